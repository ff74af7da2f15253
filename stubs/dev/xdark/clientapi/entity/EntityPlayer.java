// Replaces the client mod API's EntityPlayer; written from this project's callers.
package dev.xdark.clientapi.entity;

public interface EntityPlayer {
}
