// Replaces the client mod API's EntitySleepingRotate; written from this project's callers.
package dev.xdark.clientapi.event.render;

import dev.xdark.clientapi.event.Cancellable;

public interface EntitySleepingRotate extends Cancellable {
}
