// Replaces the client mod API's AxisAlignedBB; written from this project's callers.
package dev.xdark.clientapi.math;

public interface AxisAlignedBB {
}
