// Replaces the client mod API's TextField; written from this project's callers.
package dev.xdark.clientapi.gui;

public interface TextField {
}
