/*
 * Four temperature categories, exposed through the client API's TemperatureCategory interface.
 */
package unnamed;

import dev.xdark.clientapi.biome.TemperatureCategory;

public enum BiomeTemperature implements TemperatureCategory {
	OCEAN, COLD, MEDIUM, WARM;
}
