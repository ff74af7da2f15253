// Replaces feder's Recyclable; written from this project's callers.
package dev.xdark.feder;

/**
 * An object that can go back to its pool once its user is done with it. It must not be used after
 * recycle().
 */
public interface Recyclable {
	void recycle();
}
