// Replaces the client mod API's TextLiteral; written from this project's callers.
package dev.xdark.clientapi.text;

public interface TextLiteral {
    String getLiteral();
}
