// Replaces the client mod API's BlockRenderType; written from this project's callers.
package dev.xdark.clientapi.util;

public interface BlockRenderType {
}
