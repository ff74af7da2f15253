// Replaces the client mod API's Vec3i; written from this project's callers.
package dev.xdark.clientapi.math;

public interface Vec3i {
}
