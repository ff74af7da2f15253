/*
 * Only the two constants, with no fields; callers choose the work by comparing them.
 */
package unnamed;

/**
 * What a chunk compile task does: build the section's geometry anew, or only re-sort its
 * translucent faces for the new camera position.
 */
public enum TaskType {
    REBUILD_CHUNK,
    RESORT_TRANSPARENCY
}
