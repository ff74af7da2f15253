// Replaces the client mod API's NetHandler; written from this project's callers.
package dev.xdark.clientapi.network;

public interface NetHandler {
}
