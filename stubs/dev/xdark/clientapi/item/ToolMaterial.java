// Replaces the client mod API's ToolMaterial; written from this project's callers.
package dev.xdark.clientapi.item;

public interface ToolMaterial {
    int getMaxUses();

    float getEfficiency();

    float getAttackDamage();

    int getHarvestLevel();

    int getEnchantability();
}
