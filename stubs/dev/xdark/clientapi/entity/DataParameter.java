// Replaces the client mod API's DataParameter; written from this project's callers.
package dev.xdark.clientapi.entity;

public interface DataParameter {
    DataSerializer getSerializer();
}
