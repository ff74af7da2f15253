/*
 * Builds entities of a given class through its public constructor that takes a world, and serves
 * as a Function from world to entity.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.function.Function;

final class EntityFactory implements Function {
	final Constructor constructor;
	final Class entityClass;

	EntityFactory(Class c) {
		entityClass = c;
		try {
			// If no such public constructor exists, this throws a RuntimeException here rather
			// than later in create.
			constructor = entityClass.getConstructor(World2.class);
			constructor.setAccessible(true);
		} catch (NoSuchMethodException ex) {
			throw new RuntimeException(ex);
		}
	}

	public Entity2 create(World2 world) {
		try {
			return (Entity2) constructor.newInstance(world);
		} catch (IllegalAccessException | InvocationTargetException | InstantiationException ex) {
			// Construction failures yield null instead of propagating, so callers must check the
			// result.
			return (Entity2) null;
		}
	}

	@Override
	public Object apply(Object o) {
		// An argument that is not a World2 throws ClassCastException.
		return create((World2) o);
	}
}
