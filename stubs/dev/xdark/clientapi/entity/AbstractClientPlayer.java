// Replaces the client mod API's AbstractClientPlayer; written from this project's callers.
package dev.xdark.clientapi.entity;

public interface AbstractClientPlayer {
}
