/*
 * Marker type for texture metadata sections that adds no members to the client API metadata
 * section.
 */
package unnamed;

import dev.xdark.clientapi.resource.data.MetadataSection;

public interface TextureMetadataSection extends MetadataSection {
}
