// Replaces the client mod API's Rarity; written from this project's callers.
package dev.xdark.clientapi.item;

import dev.xdark.clientapi.text.TextFormatting;

public interface Rarity {
    TextFormatting getFormatting();

    String getName();
}
