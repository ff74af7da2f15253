// Replaces the client mod API's EntityLiving; written from this project's callers.
package dev.xdark.clientapi.entity;

public interface EntityLiving {
}
