// Replaces the client mod API's BlockGlass; written from this project's callers.
package dev.xdark.clientapi.block;

public interface BlockGlass {
}
