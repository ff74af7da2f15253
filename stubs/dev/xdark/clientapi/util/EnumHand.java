// Replaces the client mod API's EnumHand; written from this project's callers.
package dev.xdark.clientapi.util;

public interface EnumHand {
}
