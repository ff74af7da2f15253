// Replaces the client mod API's PacketDirection; written from this project's callers.
package dev.xdark.clientapi.network;

public interface PacketDirection {
}
