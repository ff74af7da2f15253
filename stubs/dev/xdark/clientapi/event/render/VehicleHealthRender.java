// Replaces the client mod API's VehicleHealthRender; written from this project's callers.
package dev.xdark.clientapi.event.render;

import dev.xdark.clientapi.event.Cancellable;

public interface VehicleHealthRender extends Cancellable {
}
