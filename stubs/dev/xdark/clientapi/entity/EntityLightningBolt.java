// Replaces the client mod API's EntityLightningBolt; written from this project's callers.
package dev.xdark.clientapi.entity;

public interface EntityLightningBolt {
}
