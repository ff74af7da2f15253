// Replaces the client mod API's NetworkPlayerInfo; written from this project's callers.
package dev.xdark.clientapi.network;

public interface NetworkPlayerInfo {
}
