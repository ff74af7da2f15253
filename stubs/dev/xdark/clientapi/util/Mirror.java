// Replaces the client mod API's Mirror; written from this project's callers.
package dev.xdark.clientapi.util;

public interface Mirror {
}
