/*
 * Describes one model kind for custom models: the class it applies to, its name, its default
 * shadow size, and how to make a model, find a part by name and build a renderer for a given
 * model. Subclasses supply the four abstract methods, and the base class only stores the
 * constructor values. createRenderer takes its own shadow size, so a caller may pass getShadowSize
 * or a different value.
 */
package unnamed;

/**
 * Adapts one entity (or block entity) model to custom models: names its parts, makes a fresh
 * model and a renderer that draws with a given model.
 */
public abstract class EntityRenderer2 {

	protected final GameClient client;
	/**
	 * Only stored; getEntityClass hands it out and nothing here checks it against the models made.
	 */
	private final Class<?> entityClass;
	private final String name;
	private final float shadowSize;

	public EntityRenderer2(GameClient client, Class<?> entityClass, String name, float shadowSize) {
		this.client = client;
		this.entityClass = entityClass;
		this.name = name;
		this.shadowSize = shadowSize;
	}

	public Class<?> getEntityClass() {
		return this.entityClass;
	}

	/** The model's name in custom model files. */
	public String getName() {
		return this.name;
	}

	public float getShadowSize() {
		return this.shadowSize;
	}

	/** A new model of the kind this adapter handles. */
	public abstract ModelBase createModelState();

	/** The named part of the model, or null. */
	public abstract ModelPart getModelPart(ModelBase model, String partName);

	/**
	 * The part names this adapter lists; getModelPart answers by name.
	 */
	public abstract String[] getPartNames();

	/** A renderer that draws with the given model, or null when none can. */
	public abstract Renderer createRenderer(ModelBase model, float shadowSize);
}
