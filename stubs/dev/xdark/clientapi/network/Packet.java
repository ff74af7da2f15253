// Replaces the client mod API's Packet; written from this project's callers.
package dev.xdark.clientapi.network;

public interface Packet {
    void recycle();
}
