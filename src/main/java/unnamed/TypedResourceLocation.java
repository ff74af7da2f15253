/*
 * A NamespacedId that also carries a GlTexture, set after construction. Each constructor passes
 * its arguments to the matching NamespacedId constructor, and the one taking a NamespacedId copies
 * only its namespace and path.
 */
package unnamed;

public final class TypedResourceLocation extends NamespacedId {

	protected TypedResourceLocation(int idx, String... recycle) {
		super(idx, recycle);
	}

	public TypedResourceLocation(String id) {
		super(id);
	}

	public TypedResourceLocation(String namespace, String path) {
		super(namespace, path);
	}

	public TypedResourceLocation(Void ignored, String namespace, String path) {
		super(ignored, namespace, path);
	}

	public TypedResourceLocation(final NamespacedId id) {
		super(id.getNamespace(), id.getPath());
	}

	private GlTexture data;

	public GlTexture getData() {
		return data;
	}

	public void setData(GlTexture data) {
		this.data = data;
	}
}
