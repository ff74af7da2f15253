// Replaces the client mod API's TileEntity; written from this project's callers.
package dev.xdark.clientapi.tile;

public interface TileEntity {
}
