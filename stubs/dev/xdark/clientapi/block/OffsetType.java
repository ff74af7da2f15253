// Replaces the client mod API's OffsetType; written from this project's callers.
package dev.xdark.clientapi.block;

public interface OffsetType {
}
