package unnamed;

/**
 * The GL texture names of one texture's base image and its normal and specular maps.
 */
public final class MultiTexture {

	public final int base;
	public final int normal;
	public final int specular;

	public MultiTexture(int base, int normal, int specular) {
		this.base = base;
		this.normal = normal;
		this.specular = specular;
	}
}
