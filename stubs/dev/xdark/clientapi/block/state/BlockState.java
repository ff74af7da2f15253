// Replaces the client mod API's BlockState; written from this project's callers.
package dev.xdark.clientapi.block.state;

import dev.xdark.clientapi.block.Block;
import dev.xdark.clientapi.block.properties.Property;

public interface BlockState {
    Block getBlock();

    Comparable getValue(Property property);

    BlockState withProperty(Property property, Comparable value);

    BlockState cycleProperty(Property property);

    boolean isNormalCube();
}
