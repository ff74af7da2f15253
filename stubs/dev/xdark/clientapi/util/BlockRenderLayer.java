// Replaces the client mod API's BlockRenderLayer; written from this project's callers.
package dev.xdark.clientapi.util;

public interface BlockRenderLayer {
}
