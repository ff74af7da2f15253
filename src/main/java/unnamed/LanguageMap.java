/*
 * Loads key=value translations from the bundled en_us.lang resource into a map and answers
 * lookups, returning the key itself when no translation exists. setTranslations replaces the whole
 * map of the shared instance and sets a new lastUpdate stamp, which TranslatableComponent compares
 * to decide when to parse again. The translate and hasTranslation methods are synchronized on the
 * instance.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import dev.xdark.feder.IOUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class LanguageMap {
	public static final Pattern placeholderPattern = PatternHolder.PLACEHOLDER_PATTERN;

	/**
	 * limit(2) splits only at the first '=', so "a=b=c" gives key "a" and value "b=c"; a line
	 * without '=' gives one part and is dropped.
	 */
	private static final Splitter splitter = Splitter.on('=').limit(2);
	private static final LanguageMap INSTANCE = new LanguageMap();

	private final Map<String, String> translations = new HashMap<>();
	private long lastUpdate;

	public LanguageMap() {
		try {
			for (String line : IOUtil.readLines(LanguageMap.class
					.getResourceAsStream("/assets/minecraft/lang/en_us.lang"), StandardCharsets.UTF_8)) {
				if (!line.isEmpty() && line.charAt(0) != '#') {
					String[] parts = Iterables.toArray(splitter.split(line), String.class);
					if (parts != null && parts.length == 2) {
						String key = parts[0];
						// Each placeholderPattern match becomes % followed by its first group and
						// s, which turns the value into a String.format pattern.
						String value = placeholderPattern.matcher(parts[1]).replaceAll("%$1s");
						translations.put(key, value);
					}
				}
			}
			// If reading throws, the IOException is swallowed and lastUpdate stays 0.
			lastUpdate = System.currentTimeMillis();
		} catch (IOException ignored) {
		}
	}

	static LanguageMap getInstance() {
		return INSTANCE;
	}

	public static void setTranslations(Map<String, String> map) {
		LanguageMap instance = INSTANCE;
		instance.translations.clear();
		instance.translations.putAll(map);
		instance.lastUpdate = System.currentTimeMillis();
	}

	public synchronized String translate(String key) {
		return lookup(key);
	}

	public synchronized String translate(String key, Object... args) {
		String value = lookup(key);
		try {
			// An unknown key is used as the format itself, so translate("x", 1) returns "x"; a bad
			// pattern yields a "Format error:" string instead of an exception.
			return String.format(value, args);
		} catch (IllegalFormatException error) {
			return "Format error: " + value;
		}
	}

	private String lookup(String key) {
		String value = translations.get(key);
		return value == null ? key : value;
	}

	public synchronized boolean hasTranslation(String key) {
		return translations.containsKey(key);
	}

	public long getLastUpdate() {
		return lastUpdate;
	}
}
