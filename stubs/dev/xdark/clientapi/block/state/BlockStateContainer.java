// Replaces the client mod API's BlockStateContainer; written from this project's callers.
package dev.xdark.clientapi.block.state;

public interface BlockStateContainer {
}
