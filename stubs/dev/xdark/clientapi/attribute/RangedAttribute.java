// Replaces the client mod API's RangedAttribute; written from this project's callers.
package dev.xdark.clientapi.attribute;

public interface RangedAttribute {
}
