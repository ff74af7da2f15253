// Replaces the client mod API's WindowClick; written from this project's callers.
package dev.xdark.clientapi.event.inventory;

import dev.xdark.clientapi.event.Cancellable;

public interface WindowClick extends Cancellable {
}
