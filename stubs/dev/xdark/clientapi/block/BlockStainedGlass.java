// Replaces the client mod API's BlockStainedGlass; written from this project's callers.
package dev.xdark.clientapi.block;

public interface BlockStainedGlass {
}
