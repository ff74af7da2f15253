// Replaces the client mod API's BlockLeftClick; written from this project's callers.
package dev.xdark.clientapi.event.block;

import dev.xdark.clientapi.event.Cancellable;

public interface BlockLeftClick extends Cancellable {
}
