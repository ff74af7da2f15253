// Replaces the client mod API's BooleanProperty; written from this project's callers.
package dev.xdark.clientapi.block.properties;

public interface BooleanProperty {
}
