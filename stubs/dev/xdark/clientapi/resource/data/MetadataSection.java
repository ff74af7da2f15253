// Replaces the client mod API's MetadataSection; written from this project's callers.
package dev.xdark.clientapi.resource.data;

public interface MetadataSection {
}
