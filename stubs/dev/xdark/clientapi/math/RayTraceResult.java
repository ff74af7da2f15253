// Replaces the client mod API's RayTraceResult; written from this project's callers.
package dev.xdark.clientapi.math;

import dev.xdark.clientapi.entity.Entity;
import dev.xdark.clientapi.util.EnumFacing;

public interface RayTraceResult {
    BlockPos getPos();

    Entity getEntity();

    Type getType();

    EnumFacing getHitSide();

    /** What a ray hit: nothing, a block or an entity. */
    interface Type {
    }
}
