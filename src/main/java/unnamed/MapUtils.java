package unnamed;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Just some utility methods for building and working with maps.
 */
public final class MapUtils {

	/**
	 * Builds a map from two iterables.
	 * 
	 * @param <K>
	 *            Key type.
	 * @param <V>
	 *            Value type.
	 * @param keys
	 *            Keys.
	 * @param values
	 *            Values.
	 * 
	 * @return Map.
	 * 
	 * @throws NoSuchElementException
	 *             Values size does not match keys size.
	 */
	public static <K, V> Map<K, V> zip(Iterable<K> keys, Iterable<V> values) {
		// Load factor 1 with an initial capacity of 16; insertion order follows the key order.
		return zipInto(keys, values, new LinkedHashMap<>(16, 1f));
	}

	/**
	 * Builds a map from two iterables.
	 * 
	 * @param <K>
	 *            Key type.
	 * @param <V>
	 *            Value type.
	 * @param keys
	 *            Keys.
	 * @param values
	 *            Values.
	 * @param map
	 *            Map to modify.
	 * 
	 * @return Map.
	 * 
	 * @throws NoSuchElementException
	 *             Values size does not match keys size.
	 */
	public static <K, V> Map<K, V> zipInto(Iterable<K> keys,
			Iterable<V> values, Map<K, V> map) {
		// With no keys, the given map is left untouched and an immutable empty map is returned,
		// even if values are left over.
		Iterator<K> it = keys.iterator();
		if (!it.hasNext()) {
			return Collections.emptyMap();
		}
		Iterator<V> iv = values.iterator();
		// If values run out first, iv.next throws NoSuchElementException and the map keeps the
		// entries already put.
		map.put(it.next(), iv.next());
		while (it.hasNext()) {
			map.put(it.next(), iv.next());
		}
		// Extra values are caught only after every key has been put; for example, 2 keys and 3
		// values fill 2 entries, then throw.
		if (iv.hasNext()) {
			throw new NoSuchElementException();
		}
		return map;
	}

	/**
	 * Builds a map from collection and list.
	 * 
	 * @param <K>
	 *            Key type.
	 * @param <V>
	 *            Value type.
	 * @param keys
	 *            Keys.
	 * @param values
	 *            Values.
	 * 
	 * @return Map.
	 * 
	 * @throws NoSuchElementException
	 *             Values size does not match keys size.
	 */
	public static <K, V> Map<K, V> zipList(Collection<K> keys,
			List<V> values) {
		return zipListInto(keys, values, new LinkedHashMap<>(keys.size(), 1f));
	}

	/**
	 * Builds a map from collection and list.
	 * 
	 * @param <K>
	 *            Key type.
	 * @param <V>
	 *            Value type.
	 * @param keys
	 *            Keys.
	 * @param values
	 *            Values.
	 * @param map
	 *            Map to modify.
	 * 
	 * @return Map.
	 * 
	 * @throws NoSuchElementException
	 *             Values size does not match keys size.
	 */
	public static <K, V> Map<K, V> zipListInto(Collection<K> keys,
			List<V> values, Map<K, V> map) {
		if (keys.isEmpty()) {
			return Collections.emptyMap();
		}
		int i = 0;
		// Duplicate keys overwrite earlier values but still count toward i, so the check compares
		// the key count, not the map size.
		for (K key : keys) {
			map.put(key, values.get(i++));
		}
		if (i != values.size()) {
			throw new NoSuchElementException();
		}
		return map;
	}

	/**
	 * Builds an immutable single element map.
	 * 
	 * @param <K>
	 *            Key type.
	 * @param <V>
	 *            Value type.
	 * @param key
	 *            Key.
	 * @param value
	 *            Value.
	 * 
	 * @return Map.
	 */
	public static <K, V> Map<K, V> singletonMap(K key, V value) {
		return Collections.singletonMap(key, value);
	}

	/**
	 * Builds an immutable single element map from the first array value.
	 * 
	 * @param <K>
	 *            Key type.
	 * @param <V>
	 *            Value type.
	 * @param key
	 *            Key.
	 * @param value
	 *            Array holding the value.
	 * 
	 * @return Map.
	 * 
	 * @throws NoSuchElementException
	 *             Array length is not one.
	 */
	public static <K, V> Map<K, V> singletonArrayMap(K key,
			V[] value) {
		// Exactly one element is accepted; a longer array throws NoSuchElementException.
		Map<K, V> map = Collections.singletonMap(key, value[0]);
		if (1 != value.length) {
			throw new NoSuchElementException();
		}
		return map;
	}

	/**
	 * Builds a map from collection and array.
	 * 
	 * @param <K>
	 *            Key type.
	 * @param <V>
	 *            Value type.
	 * @param keys
	 *            Keys.
	 * @param values
	 *            Values.
	 * @param map
	 *            Map to modify.
	 * 
	 * @return Map.
	 * 
	 * @throws NoSuchElementException
	 *             Values size does not match keys size.
	 */
	public static <K, V> Map<K, V> zipArrayIntoFastMap(Collection<K> keys,
			V[] values, Object2ObjectLinkedOpenHashMap<K, V> map) {
		// l counts down the keys and i counts the values used; 3 keys with 4 values put 3 entries,
		// then throw.
		int i = 0, l = keys.size();
		if (l == 0) {
			return Collections.emptyMap();
		}
		Iterator<K> it = keys.iterator();
		while (l-- > 0) {
			K key = it.next();
			map.put(key, values[i++]);
		}
		if (i != values.length) {
			throw new NoSuchElementException();
		}
		return map;
	}

	/**
	 * Builds a map from collection and array.
	 * 
	 * @param <K>
	 *            Key type.
	 * @param <V>
	 *            Value type.
	 * @param keys
	 *            Keys.
	 * @param values
	 *            Values.
	 * @param map
	 *            Map to modify.
	 * 
	 * @return Map.
	 * 
	 * @throws NoSuchElementException
	 *             Values size does not match keys size.
	 */
	public static <K, V> Map<K, V> zipArrayInto(Collection<K> keys,
			V[] values, Map<K, V> map) {
		// Same counting as zipArrayIntoFastMap, but into any Map.
		int i = 0, l = keys.size();
		if (l == 0) {
			return Collections.emptyMap();
		}
		Iterator<K> it = keys.iterator();
		while (l-- > 0) {
			K key = it.next();
			map.put(key, values[i++]);
		}
		if (i != values.length) {
			throw new NoSuchElementException();
		}
		return map;
	}
}
