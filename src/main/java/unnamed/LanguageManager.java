package unnamed;

import com.google.common.base.Splitter;

import dev.xdark.feder.IOUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The client's languages and the current one. On each resource reload the languages are English
 * and those the chosen packs declare in their metadata; the current language's lang files are
 * read from every pack (over the default language's), and the translations go to the translation
 * helpers.
 */
public class LanguageManager implements ResourceReloadListener {
    private static final String DEFAULT_CODE = "en_us";
    private static final Splitter SPLITTER = Splitter.on('=').limit(2);

    private final SortedSet<Language> languages = new TreeSet<>();
    private final Map<String, Language> byCode = new HashMap<>();
    private final PackRepository packRepository;
    private final SectionSerializerRegistry metadataSerializer;
    private String currentCode;
    private boolean unicode;

    public LanguageManager(PackRepository packRepository, SectionSerializerRegistry metadataSerializer, String currentCode) {
        this.packRepository = packRepository;
        this.metadataSerializer = metadataSerializer;
        this.currentCode = currentCode;
    }

    private Language addLanguage(Language language) {
        Language known = this.byCode.putIfAbsent(language.getCode(), language);
        if (known != null) {
            return known;
        }
        this.languages.add(language);
        return language;
    }

    @Override
    public void onResourceManagerReload(GameResourceManager resourceManager) {
        this.languages.clear();
        this.byCode.clear();
        this.addLanguage(new Language(DEFAULT_CODE, "US", "English", false));
        for (ResourcePack pack : this.packRepository.getSelectedPacks()) {
            try {
                LanguageMetadataSection section = pack.getPackMetadata(this.metadataSerializer, "language");
                if (section != null) {
                    for (Language language : section.getLanguages()) {
                        this.addLanguage(language);
                    }
                }
            } catch (RuntimeException e) {
                GameClient.LOGGER.warn("Could not read the languages of {}", pack.getPackName(), e);
            }
        }
        Map<String, String> translations = new HashMap<>();
        this.loadLangFiles(resourceManager, DEFAULT_CODE, translations);
        if (!DEFAULT_CODE.equals(this.currentCode)) {
            this.loadLangFiles(resourceManager, this.currentCode, translations);
        }
        if (!this.byCode.containsKey(this.currentCode)) {
            this.addLanguage(new Language(this.currentCode, translations.getOrDefault("language.region", this.currentCode),
                    translations.getOrDefault("language.name", this.currentCode), Boolean.parseBoolean(translations.get("language.bidi"))));
        }
        this.unicode = isMostlyUnicode(translations);
        LanguageMap.setTranslations(translations);
        PatternHolder holder = new PatternHolder();
        holder.translations.putAll(translations);
        LanguageHelper.setLanguage(holder);
    }

    private void loadLangFiles(GameResourceManager resourceManager, String code, Map<String, String> out) {
        String path = "lang/" + code + ".lang";
        for (String namespace : resourceManager.getNamespaces()) {
            NamespacedId location = new NamespacedId(namespace, path);
            if (!resourceManager.hasResource(location)) {
                continue;
            }
            for (Resource resource : resourceManager.getResources(location)) {
                try (InputStream in = resource.getInputStream()) {
                    readLangFile(in, out);
                } catch (IOException e) {
                    GameClient.LOGGER.warn("Could not read {} from {}", location, resource.getName(), e);
                }
            }
        }
    }

    private static void readLangFile(InputStream in, Map<String, String> out) throws IOException {
        for (String line : IOUtil.readLines(in, CharsetHolder.charset())) {
            if (line.isEmpty() || line.charAt(0) == '#') {
                continue;
            }
            String[] parts = SPLITTER.splitToList(line).toArray(new String[0]);
            if (parts.length == 2) {
                out.put(parts[0], LanguageMap.placeholderPattern.matcher(parts[1]).replaceAll("%$1s"));
            }
        }
    }

    /** More than a tenth of the translated characters lie outside Latin-1. */
    private static boolean isMostlyUnicode(Map<String, String> translations) {
        int total = 0;
        int wide = 0;
        for (String value : translations.values()) {
            total += value.length();
            for (int i = 0; i < value.length(); ++i) {
                if (value.charAt(i) >= 256) {
                    ++wide;
                }
            }
        }
        return total > 0 && (float) wide / (float) total > 0.1F;
    }

    public boolean isCurrentLocaleUnicode() {
        return this.unicode;
    }

    public boolean isCurrentLanguageBidirectional() {
        return this.getCurrentLanguage().isBidirectional();
    }

    public void setCurrentLanguage(Language language) {
        this.currentCode = this.addLanguage(language).getCode();
    }

    public Language getCurrentLanguage() {
        Language language = this.byCode.get(this.currentCode);
        return language != null ? language : this.byCode.get(DEFAULT_CODE);
    }

    /** The language with this code, known from now on. */
    public Language getLanguage(String code) {
        Language language = this.byCode.get(code);
        return language != null ? language : this.addLanguage(new Language(code, code, code, false));
    }

    public SortedSet<Language> getLanguages() {
        return this.languages;
    }
}
