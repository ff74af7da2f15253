// Replaces the client mod API's Property; written from this project's callers.
package dev.xdark.clientapi.block.properties;

public interface Property<T extends Comparable<T>> {
}
