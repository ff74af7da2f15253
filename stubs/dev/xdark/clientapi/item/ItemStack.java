// Replaces the client mod API's ItemStack; written from this project's callers.
package dev.xdark.clientapi.item;

public interface ItemStack {
}
