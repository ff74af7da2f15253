// Replaces the client mod API's EnumFacing; written from this project's callers.
package dev.xdark.clientapi.util;

public interface EnumFacing {
    /** A coordinate axis. */
    interface Axis {
    }
}
