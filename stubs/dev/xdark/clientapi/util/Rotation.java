// Replaces the client mod API's Rotation; written from this project's callers.
package dev.xdark.clientapi.util;

public interface Rotation {
}
