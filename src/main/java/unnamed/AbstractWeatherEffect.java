/*
 * Entity base for weather effects that adds only the client API weather-effect interface.
 */
package unnamed;

import dev.xdark.clientapi.entity.EntityWeatherEffect;

public abstract class AbstractWeatherEffect extends Entity2 implements EntityWeatherEffect {
	public AbstractWeatherEffect(World2 world2) {
		super(world2);
	}
}
