// Replaces the client mod API's ItemBlock; written from this project's callers.
package dev.xdark.clientapi.item;

public interface ItemBlock {
}
