/*
 * Identifier made of a namespace and a path, written "namespace:path", with "minecraft" as the
 * default namespace. Constructors lowercase both parts, except the Void one, which stores them
 * unchanged. Equality, hashing and ordering all go by the two strings, and toString and hashCode
 * are cached after first use.
 */
package unnamed;

import dev.xdark.clientapi.resource.ResourceLocation;

import java.util.Locale;

public class NamespacedId implements ResourceLocation, Comparable {

  protected final String namespace;
  protected final String path;

  protected int cachedHash;

  protected String cachedString;

  protected NamespacedId(int _provider, String... strings) {
    // A null or empty namespace becomes "minecraft"; strings must hold at least two elements.
    this.namespace = TextUtils.isNullOrEmpty(strings[0]) ? "minecraft" : strings[0].toLowerCase(Locale.ROOT);
    this.path = strings[1].toLowerCase(Locale.ROOT);
  }

  public NamespacedId(String location) {
    String namespace = "minecraft";
    String path = location;

    // Examples: "mod:item" gives mod and item, ":stone" gives minecraft and stone, and "stone"
    // with no colon keeps the default namespace.
    int i = location.indexOf(':');

    if (i >= 0) {
      path = location.substring(i + 1);
      if (i > 1) {
        namespace = location.substring(0, i).toLowerCase(Locale.ROOT);
      }
    }

    path = path.toLowerCase(Locale.ROOT);
    this.namespace = namespace;
    this.path = path;
  }

  public NamespacedId(String namespace, String path) {
    this(0, namespace, path);
  }

  /**
   * Stores both parts unchanged, so mixed-case input does not equal its lowercased form.
   */
  public NamespacedId(Void ignored, String namespace, String path) {
    this.namespace = namespace;
    this.path = path;
  }

  /**
   * Splits like the String constructor but returns {namespace, path} without lowercasing.
   */
  protected static String[] splitLocation(String location) {
    String[] strings = {"minecraft", location};
    int i = location.indexOf(':');

    if (i >= 0) {
      strings[1] = location.substring(i + 1);

      if (i > 1) {
        strings[0] = location.substring(0, i);
      }
    }

    return strings;
  }

  @Override
  public String getPath() {
    return path;
  }

  @Override
  public String getNamespace() {
    return namespace;
  }

  @Override
  public final String toString() {
    String t = this.cachedString;
    if (t == null) {
      return this.cachedString = buildString();
    }
    return t;
  }

  protected String buildString() {
    return namespace + ':' + path;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // An instance of any subclass with the same parts counts as equal.
    return (obj instanceof NamespacedId)
      && namespace.equals(((NamespacedId) obj).namespace)
      && path.equals(((NamespacedId) obj).path);
  }

  @Override
  public final int hashCode() {
    int t = this.cachedHash;
    // Zero marks the hash as not yet computed, so a hash that computes to zero is recomputed on
    // every call.
    if (t == 0) {
      return this.cachedHash = computeHash();
    }
    return t;
  }

  protected int computeHash() {
    return 31 * namespace.hashCode() + path.hashCode();
  }

  public int compareLocation(NamespacedId other) {
    int i = namespace.compareTo(other.namespace);
    if (i == 0) {
      i = path.compareTo(other.path);
    }
    return i;
  }

  @Override
  public int compareTo(Object object) {
    // Throws ClassCastException for anything that is not a NamespacedId.
    return compareLocation((NamespacedId) object);
  }

  @Override
  public ResourceLocation changeNamespace(String ns) {
    // Goes through the two-string constructor, so the result is lowercased and an empty namespace
    // becomes "minecraft".
    return (ResourceLocation) new NamespacedId(ns, path);
  }

  @Override
  public ResourceLocation changePath(String path) {
    return (ResourceLocation) new NamespacedId(this.namespace, path);
  }
}
