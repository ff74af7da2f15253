// Replaces the client mod API's Camera; written from this project's callers.
package dev.xdark.clientapi.renderer.culling;

public interface Camera {
}
