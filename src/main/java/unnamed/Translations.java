/*
 * Static access to two LanguageMaps: the shared instance, which setTranslations replaces, and a
 * separate fallback that is loaded once from the bundled file. TranslatableComponent parses the
 * shared map first and uses the fallback when that fails.
 */
package unnamed;

@Deprecated
public class Translations {
	private static final LanguageMap current = LanguageMap.getInstance();
	private static final LanguageMap fallback = new LanguageMap();

	@Deprecated
	public static String translate(String key) {
		return current.translate(key);
	}

	@Deprecated
	public static String translate(String key, Object... args) {
		return current.translate(key, args);
	}

	@Deprecated
	public static String translateFallback(String key) {
		return fallback.translate(key);
	}

	@Deprecated
	public static boolean hasTranslation(String key) {
		return current.hasTranslation(key);
	}

	/**
	 * Only the shared map's stamp is reported; the fallback map's stamp is not used here.
	 */
	public static long getLastUpdate() {
		return current.getLastUpdate();
	}
}
