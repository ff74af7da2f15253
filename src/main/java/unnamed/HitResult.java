/*
 * Carries the outcome of a ray trace as a mutable record: a type and a hit vector, plus a block
 * position and side for block hits or an entity for entity hits. setBlock, setEntity and
 * setBlockMiss overwrite a given result in place and clear the fields of the other kind, so one
 * instance can be reused across traces. The getOrCreate helpers and setBlockMiss allocate only
 * when given null. The RayTraceResult getters convert the internal types through Adapters.
 */
package unnamed;

import dev.xdark.clientapi.entity.Entity;
import dev.xdark.clientapi.math.BlockPos;
import dev.xdark.clientapi.math.RayTraceResult;
import dev.xdark.clientapi.util.EnumFacing;

public final class HitResult implements RayTraceResult {
    public HitResultType type;
    public Vec3 hitVec;
    public Direction sideHit;
    /**
     * Private with only a getter; it is written by the constructors, copyTo and the static
     * helpers.
     */
    private BlockVector blockPos;
    public Entity2 entity;

    public HitResult() {
    }

    public HitResult(Vec3 hitVec, Direction sideHit, BlockVector blockPos) {
        this(HitResultType.BLOCK, hitVec, sideHit, blockPos);
    }

    public HitResult(Vec3 hitVec, Direction sideHit) {
        // Builds a block result at BlockVector.ORIGIN with the given vector and side.
        this(HitResultType.BLOCK, hitVec, sideHit, BlockVector.ORIGIN);
    }

    public HitResult(Entity2 entity) {
        // Uses the entity's current posX, posY and posZ as the hit vector; block position and side
        // stay null.
        this(entity, new Vec3(entity.posX, entity.posY, entity.posZ));
    }

    public HitResult(HitResultType type, Vec3 hitVec, Direction sideHit, BlockVector blockPos) {
        this.type = type;
        this.blockPos = blockPos;
        this.sideHit = sideHit;
        this.hitVec = hitVec;
    }

    public HitResult(Entity2 entity, Vec3 hitVec) {
        this.type = HitResultType.ENTITY;
        this.entity = entity;
        this.hitVec = hitVec;
    }

    /**
     * Overwrites all five fields of target with this result's references; the referenced objects
     * are shared, not cloned.
     */
    public void copyTo(HitResult target) {
        target.blockPos = this.blockPos;
        target.type = this.type;
        target.sideHit = this.sideHit;
        target.hitVec = this.hitVec;
        target.entity = this.entity;
    }

    /**
     * Copies the data of target into other and returns other.
     * Returns target when other is null, and null when target is null.
     *
     * @param target the result whose data is copied
     * @param other  the result that receives the data
     */
    public static HitResult setFrom(HitResult target, HitResult other) {
        if (other == null)
            return target;
        if (target == null) return null;

        target.copyTo(other);
        return other;
    }

    public static HitResult setBlock(HitResult result, HitResultType type, Vec3 hitVec, Direction side, BlockVector pos) {
        result.type = type;
        result.hitVec = hitVec;
        result.sideHit = side;
        result.blockPos = pos;
        // Clearing entity keeps a reused instance from still reporting an earlier entity hit.
        result.entity = null;
        return result;
    }

    public static HitResult getOrCreateBlock(HitResult target, HitResultType type, Vec3 hitVec, Direction side, BlockVector pos) {
        // Only a null target allocates; otherwise the given instance is overwritten and returned.
        if (target == null) return new HitResult(type, hitVec, side, pos);

        return setBlock(target, type, hitVec, side, pos);
    }

    public static HitResult setEntity(HitResult target, Entity2 entity, Vec3 hitVec) {
        target.type = HitResultType.ENTITY;
        target.hitVec = hitVec;
        target.entity = entity;
        // Block position and side are cleared so that a reused block result leaves nothing behind.
        target.blockPos = null;
        target.sideHit = null;
        return target;
    }

    public static HitResult getOrCreateEntity(HitResult target, Entity2 entity, Vec3 hitVec) {
        if (target == null) return new HitResult(entity, hitVec);
        return setEntity(target, entity, hitVec);
    }

    public static HitResult setBlockMiss(HitResult target, Vec3 hitVec, Direction sideHit) {
        if (target == null) return new HitResult(hitVec, sideHit);
        else {
            // Works like setBlock with BLOCK type and BlockVector.ORIGIN as the position, but
            // allocates when target is null.
            target.type = HitResultType.BLOCK;
            target.blockPos = BlockVector.ORIGIN;
            target.hitVec = hitVec;
            target.sideHit = sideHit;
            target.entity = null;
            return target;
        }
    }


    public BlockVector getBlockPos() {
        return this.blockPos;
    }

    @Override
    public String toString() {
        return "HitResult{" +
                "type=" + type +
                ", blockpos=" + blockPos +
                ", f=" + sideHit +
                ", pos=" + hitVec +
                ", entity=" + entity +
                '}';
    }

    @Override
    public BlockPos getPos() {
        return (BlockPos) Adapters.adapt(this.blockPos);
    }

    @Override
    public Entity getEntity() {
        // A null entity casts to null; a non-null entity must also implement the client API
        // Entity, or a ClassCastException is thrown.
        return (Entity) this.entity;
    }

    @Override
    public Type getType() {
        return (Type) Adapters.adapt(this.type);
    }

    @Override
    public EnumFacing getHitSide() {
        return (EnumFacing) Adapters.adapt(this.sideHit);
    }


}
