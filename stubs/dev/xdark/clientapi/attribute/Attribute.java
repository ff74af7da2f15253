// Replaces the client mod API's Attribute; written from this project's callers.
package dev.xdark.clientapi.attribute;

public interface Attribute {
}
