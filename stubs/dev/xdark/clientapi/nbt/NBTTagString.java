// Replaces the client mod API's NBTTagString; written from this project's callers.
package dev.xdark.clientapi.nbt;

public interface NBTTagString {
}
