// Replaces the client mod API's EntityLivingBase; written from this project's callers.
package dev.xdark.clientapi.entity;

public interface EntityLivingBase {
}
