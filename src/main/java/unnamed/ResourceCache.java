/*
 * Lazily loads resources from one ResourcePack and keeps them in Guava caches: models and states
 * parsed from text, Properties files, and decoded images. It also offers a plain byte[] store
 * keyed by K. A resource the pack cannot open is recorded with a sentinel, so later lookups return
 * null without asking the pack again. getIfPresent followed by put is not atomic, so concurrent
 * misses on one id may each load it, and the later put replaces the earlier value.
 */
package unnamed;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import dev.xdark.feder.IOUtil;
import dev.xdark.feder.UnsafeAllocator;

import java.io.BufferedReader;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

public final class ResourceCache<K> {

	/**
	 * Sentinels stored for ids the pack lacks; they are compared only by identity and never
	 * returned to callers.
	 */
	private static final ResourceDescriptor EMPTY_MODEL = (ResourceDescriptor) UnsafeAllocator.tryAllocate(ResourceDescriptor.class);
	private static final ResourceFileInfo EMPTY_STATE = (ResourceFileInfo) UnsafeAllocator.tryAllocate(ResourceFileInfo.class);
	private static final ResourceProperties EMPTY_PROPERTIES = (ResourceProperties) UnsafeAllocator.tryAllocate(ResourceProperties.class);
	private static final PixelImage EMPTY_ATLAS = (PixelImage) UnsafeAllocator.tryAllocate(PixelImage.class);

	private final ResourcePack source;
	/**
	 * Raw-typed cache whose values are the byte[] arrays passed to putBytes.
	 */
	private final Cache byteCache = createCache();
	private final Cache<NamespacedId, ResourceDescriptor> modelCache = createCache();
	private final Cache<NamespacedId, ResourceFileInfo> stateCache = createCache();
	private final Cache<NamespacedId, ResourceProperties> propertiesCache = createCache();
	private final Cache<NamespacedId, PixelImage> atlasCache = createCache();

	public ResourceCache(ResourcePack source) {
		this.source = source;
	}

	public ResourceDescriptor loadModel(NamespacedId id) {
		try {
			Cache<NamespacedId, ResourceDescriptor> cache = modelCache;
			ResourceDescriptor value = cache.getIfPresent(id);
			// A known-missing id short-circuits to null.
			if (value == EMPTY_MODEL) return null;
			if (value == null) {
				// A null stream means the pack has no such resource.
				InputStream inputStream = source.openStream(id);
				if (inputStream == null) {
					cache.put(id, EMPTY_MODEL);
					return null;
				}
				// Closing the reader also closes the stream. If parsing throws, nothing is cached,
				// so the next call tries again.
				try (BufferedReader reader = IOUtil.toBufferedReader(inputStream, CharsetHolder.charset())) {
					value = ResourceDescriptor.parse(reader);
				}
				cache.put(id, value);
			}
			return value;
		} catch (Throwable t) {
			// Checked exceptions such as IOException leave unchecked, with no wrapping.
			throw sneakyThrow(t);
		}
	}

	public ResourceFileInfo loadState(NamespacedId id) {
		try {
			Cache<NamespacedId, ResourceFileInfo> cache = stateCache;
			ResourceFileInfo value = cache.getIfPresent(id);
			if (value == EMPTY_STATE) return null;
			if (value == null) {
				InputStream inputStream = source.openStream(id);
				if (inputStream == null) {
					cache.put(id, EMPTY_STATE);
					return null;
				}
				try (BufferedReader reader = IOUtil.toBufferedReader(inputStream, CharsetHolder.charset())) {
					value = ResourceFileInfo.parse(reader);
				}
				cache.put(id, value);
			}
			return value;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Lookups are keyed by id only: name is used only when the entry is built, so a later call
	 * with another name gets the value built with the first name.
	 */
	public ResourceProperties loadProperties(String name, NamespacedId id) {
		try {
			Cache<NamespacedId, ResourceProperties> cache = propertiesCache;
			ResourceProperties value = cache.getIfPresent(id);
			if (value == EMPTY_PROPERTIES) return null;
			if (value == null) {
				Properties properties;
				// try-with-resources skips close for a null resource, so the null check can return
				// inside the block.
				try (InputStream source = this.source.openStream(id)) {
					if (source == null) {
						cache.put(id, EMPTY_PROPERTIES);
						return null;
					}
					properties = new Properties();
					properties.load(source);
				}
				value = new ResourceProperties(properties, name);
				cache.put(id, value);
			}
			return value;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public PixelImage loadAtlas(NamespacedId id) {
		try {
			Cache<NamespacedId, PixelImage> cache = atlasCache;
			PixelImage value = cache.getIfPresent(id);
			if (value == EMPTY_ATLAS) return null;
			if (value == null) {
				try (InputStream source = this.source.openStream(id)) {
					if (source == null) {
						cache.put(id, EMPTY_ATLAS);
						return null;
					}
					// The image is fully decoded while the stream is still open.
					value = new PixelImage(ImageDecoder.readImage(source));
				}
				cache.put(id, value);
			}
			return value;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Returns null if the key was never stored or its value was reclaimed or expired.
	 */
	public byte[] getBytes(K key) {
		return (byte[]) byteCache.getIfPresent(key);
	}

	public void putBytes(K key, byte[] data) {
		byteCache.put(key, data);
	}

	/**
	 * Soft values may be reclaimed by the garbage collector under memory pressure, and entries
	 * expire 15 minutes after their last access, so any lookup may miss and reload.
	 */
	private static <K, V> Cache<K, V> createCache() {
		return CacheBuilder.newBuilder()
				.softValues()
				.expireAfterAccess(15L, TimeUnit.MINUTES)
				.build();
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
