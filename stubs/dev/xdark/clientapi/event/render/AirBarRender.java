// Replaces the client mod API's AirBarRender; written from this project's callers.
package dev.xdark.clientapi.event.render;

import dev.xdark.clientapi.event.Cancellable;

public interface AirBarRender extends Cancellable {
}
