// Replaces the client mod API's IntegerProperty; written from this project's callers.
package dev.xdark.clientapi.block.properties;

public interface IntegerProperty {
}
