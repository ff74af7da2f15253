// Replaces the client mod API's ScreenScale; written from this project's callers.
package dev.xdark.clientapi.option.client;

public interface ScreenScale {
}
