// Replaces the client mod API's Vec3d; written from this project's callers.
package dev.xdark.clientapi.math;

public interface Vec3d {
}
