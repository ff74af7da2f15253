// Replaces the client mod API's ContainerLocalMenu; written from this project's callers.
package dev.xdark.clientapi.inventory;

public interface ContainerLocalMenu {
}
