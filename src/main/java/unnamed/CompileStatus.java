package unnamed;

/**
 * Where a chunk compile task is: waiting, being built on a worker, or finished.
 */
public enum CompileStatus {
	PENDING,
	COMPILING,
	DONE
}
