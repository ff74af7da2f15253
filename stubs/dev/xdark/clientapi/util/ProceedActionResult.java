// Replaces the client mod API's ProceedActionResult; written from this project's callers.
package dev.xdark.clientapi.util;

public interface ProceedActionResult {
    ActionResult getResult();

    Object getValue();
}
