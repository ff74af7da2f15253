// Replaces the client mod API's CloudRender; written from this project's callers.
package dev.xdark.clientapi.option.client;

public interface CloudRender {
}
