// Replaces the client mod API's MapColor; written from this project's callers.
package dev.xdark.clientapi.block.material;

public interface MapColor {
    int getColor(int brightness);
}
