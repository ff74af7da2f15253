// Replaces the client mod API's AttributeModifier; written from this project's callers.
package dev.xdark.clientapi.attribute;

public interface AttributeModifier {
}
