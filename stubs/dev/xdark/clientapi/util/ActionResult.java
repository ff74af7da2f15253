// Replaces the client mod API's ActionResult; written from this project's callers.
package dev.xdark.clientapi.util;

public interface ActionResult {
}
