// Replaces the client mod API's HealthRender; written from this project's callers.
package dev.xdark.clientapi.event.render;

import dev.xdark.clientapi.event.Cancellable;

public interface HealthRender extends Cancellable {
}
