// Replaces the client mod API's EnumProperty; written from this project's callers.
package dev.xdark.clientapi.block.properties;

public interface EnumProperty<T extends Comparable<T>> {
}
