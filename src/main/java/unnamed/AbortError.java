/*
 * Memberless Error subclass; being an Error, catch (Exception) blocks never catch it.
 */
package unnamed;

public final class AbortError extends Error {
}
