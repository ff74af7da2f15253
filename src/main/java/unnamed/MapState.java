/*
 * A mutable holder for one map's client state. There is one color byte per pixel (16384 in all),
 * and the markers are keyed by string.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Client copy of one map: its 128x128 color grid, scale and markers, filled from map data packets.
 */
public class MapState {
	public final String id;
	public int scale;
	public boolean trackingPosition;
	public final byte[] colors = new byte[128 * 128];
	/**
	 * A LinkedHashMap, so iterating returns the markers in the order they were put.
	 */
	public final Map<String, MapDecoration> markers = new LinkedHashMap<>();

	public MapState(String id) {
		this.id = id;
	}
}
