// Replaces the client mod API's TooltipFlag; written from this project's callers.
package dev.xdark.clientapi.item;

public interface TooltipFlag {
}
