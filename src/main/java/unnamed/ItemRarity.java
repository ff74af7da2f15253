/*
 * Four item rarities, each pairing a chat color with a display name and exposing both to the
 * client API as Rarity.
 */
package unnamed;

import dev.xdark.clientapi.item.Rarity;
import dev.xdark.clientapi.text.TextFormatting;

public enum ItemRarity implements Rarity {
	COMMON(ChatFormatting.WHITE, "Common"), UNCOMMON(ChatFormatting.YELLOW, "Uncommon"), RARE(ChatFormatting.AQUA, "Rare"), EPIC(ChatFormatting.LIGHT_PURPLE, "Epic");

	public final ChatFormatting color;
	public final String rarityName;

	ItemRarity(ChatFormatting color, String rarityName) {
		this.color = color;
		this.rarityName = rarityName;
	}

	@Override
	public TextFormatting getFormatting() {
		// Converts the internal color to the API's TextFormatting through Adapters.
		return (TextFormatting) Adapters.adapt(color);
	}

	@Override
	public String getName() {
		return rarityName;
	}
}
