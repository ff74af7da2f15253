// Replaces the client mod API's StringSerializable; written from this project's callers.
package dev.xdark.clientapi.util;

public interface StringSerializable {
}
