// Replaces the client mod API's TextFormatting; written from this project's callers.
package dev.xdark.clientapi.text;

public interface TextFormatting {
}
