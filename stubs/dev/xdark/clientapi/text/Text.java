// Replaces the client mod API's Text; written from this project's callers.
package dev.xdark.clientapi.text;

public interface Text {
}
