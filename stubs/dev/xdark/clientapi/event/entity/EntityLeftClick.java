// Replaces the client mod API's EntityLeftClick; written from this project's callers.
package dev.xdark.clientapi.event.entity;

import dev.xdark.clientapi.event.Cancellable;

public interface EntityLeftClick extends Cancellable {
}
