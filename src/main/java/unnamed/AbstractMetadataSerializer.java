/*
 * Abstract base for metadata section serializers that adds no members to the interface contract.
 */
package unnamed;

public abstract class AbstractMetadataSerializer implements MetadataSectionSerializer {
}
