// Replaces the client mod API's EntityPlayerSP; written from this project's callers.
package dev.xdark.clientapi.entity;

public interface EntityPlayerSP {
}
