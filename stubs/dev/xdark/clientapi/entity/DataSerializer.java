// Replaces the client mod API's DataSerializer; written from this project's callers.
package dev.xdark.clientapi.entity;

public interface DataSerializer {
}
