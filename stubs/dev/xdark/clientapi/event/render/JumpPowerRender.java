// Replaces the client mod API's JumpPowerRender; written from this project's callers.
package dev.xdark.clientapi.event.render;

import dev.xdark.clientapi.event.Cancellable;

public interface JumpPowerRender extends Cancellable {
}
