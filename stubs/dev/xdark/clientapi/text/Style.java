// Replaces the client mod API's Style; written from this project's callers.
package dev.xdark.clientapi.text;

public interface Style {
}
