// Replaces the client mod API's ResourceLocation; written from this project's callers.
package dev.xdark.clientapi.resource;

public interface ResourceLocation {
    String getPath();

    String getNamespace();

    ResourceLocation changeNamespace(String namespace);

    ResourceLocation changePath(String path);
}
