// Replaces the client mod API's EntityArmorStand; written from this project's callers.
package dev.xdark.clientapi.entity;

public interface EntityArmorStand {
}
