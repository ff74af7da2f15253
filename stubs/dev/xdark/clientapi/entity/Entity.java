// Replaces the client mod API's Entity; written from this project's callers.
package dev.xdark.clientapi.entity;

public interface Entity {
}
