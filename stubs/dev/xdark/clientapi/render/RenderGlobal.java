// Replaces the client mod API's RenderGlobal; written from this project's callers.
package dev.xdark.clientapi.render;

public interface RenderGlobal {
}
