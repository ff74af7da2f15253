// Replaces the client mod API's EntityDataManager; written from this project's callers.
package dev.xdark.clientapi.entity;

public interface EntityDataManager {
    void set(DataParameter parameter, Object value);
}
