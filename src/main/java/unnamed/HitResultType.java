/*
 * Kinds of ray trace outcome, usable directly as the client API RayTraceResult.Type.
 */
package unnamed;

import dev.xdark.clientapi.math.RayTraceResult;

public enum HitResultType implements RayTraceResult.Type {
    MISS,
    BLOCK,
    ENTITY
}
