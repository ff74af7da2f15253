package unnamed;

import java.util.Collection;

/**
 * The "language" section of a pack's metadata: the languages whose lang files the pack brings.
 */
public class LanguageMetadataSection implements TextureMetadataSection {
    private final Collection<Language> languages;

    public LanguageMetadataSection(Collection<Language> languages) {
        this.languages = languages;
    }

    public Collection<Language> getLanguages() {
        return this.languages;
    }
}
