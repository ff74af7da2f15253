// Replaces the client mod API's BufferBuilder; written from this project's callers.
package dev.xdark.clientapi.render;

public interface BufferBuilder {
    /** A snapshot of the builder's vertex data. */
    interface State {

        int getVertexCount();
    }
}
