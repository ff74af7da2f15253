/*
 * A skull block's type, 16-step rotation and owner profile. The owner applies to type 3, and type
 * 5 animates while powered. Type and rotation are stored as single bytes. The owner comes from an
 * Owner compound or, failing that, from an ExtraType name turned into a profile with no UUID.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public final class SkullTileEntity extends TileEntity2 implements Tickable2 {
    private int skullType;
    private int rotation;
    private GameProfile owner;
    private int animationTicks;
    private boolean animating;

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        super.writeToNBT(compound);
        // Both values are masked to their low 8 bits before being stored as bytes.
        compound.setByte("SkullType", (byte) (skullType & 255));
        compound.setByte("Rot", (byte) (rotation & 255));
        if (owner != null) {
            NBTTagCompound nbt = new NBTTagCompound();
            NbtUtils.writeProfile(nbt, owner);
            compound.setTag("Owner", nbt);
        }
        return compound;
    }

    @Override
    public void readFromNBT(NBTTagCompound compound) {
        super.readFromNBT(compound);
        this.skullType = compound.getByte("SkullType");
        this.rotation = compound.getByte("Rot");
        // The owner is read only for type 3. An Owner compound (type 10) wins over an ExtraType
        // string (type 8), and an empty name is skipped.
        if (skullType == 3) {
            if (compound.hasKeyOfType("Owner", 10)) {
                NBTTagCompound ownerTag = compound.getCompoundTag("Owner");
                ClientUtil.fixSkullTextures(ownerTag);
                owner = NbtUtils.readProfile(ownerTag);
            } else if (compound.hasKeyOfType("ExtraType", 8)) {
                String name = compound.getString("ExtraType");
                if (!TextUtils.isNullOrEmpty(name)) {
                    owner = new GameProfile((UUID) null, name);
                    // Passes the name-only profile through sanitizeProfile and marks the block
                    // entity changed.
                    updateOwner();
                }
            }
        }
    }

    @Override
    public void tick() {
        // Only type 5 counts ticks, and only while the block is powered. The count keeps its value
        // when power stops.
        if (this.skullType == 5) {
            if (world.isBlockPowered(x, y, z)) {
                animating = true;
                ++this.animationTicks;
            } else {
                animating = false;
            }
        }
    }

    public float getAnimationProgress(float partialTicks) {
        // partialTicks is added only while animating, so an unpowered skull shows a fixed frame.
        return animating ? this.animationTicks + partialTicks : this.animationTicks;
    }

    public GameProfile getOwner() {
        return owner;
    }

    @Override
    public NBTTagCompound getUpdateTag() {
        return writeToNBT(new NBTTagCompound());
    }

    public void setSkullType(int skullType) {
        this.skullType = skullType;
        // Changing the type drops any owner, and setOwner forces the type back to 3.
        this.owner = null;
    }

    public void setOwner(GameProfile owner) {
        this.skullType = 3;
        this.owner = owner;
        updateOwner();
    }

    private void updateOwner() {
        owner = sanitizeProfile(owner);
        markDirty();
    }

    public static GameProfile sanitizeProfile(GameProfile profile) {
        // Currently returns the profile unchanged.
        return profile;
    }

    public int getSkullType() {
        return skullType;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public void mirror(Mirror mirror) {
        // Changes the rotation only for a skull whose FACING is UP, using 16 rotation steps.
        if (this.world != null && world.getBlockState(x, y, z).getPropertyValue(BlockSkull.FACING) == Direction.UP) {
            rotation = mirror.mirrorRotation(rotation, 16);
        }
    }

    @Override
    public void rotate(Rotation2 rotation) {
        if (this.world != null && world.getBlockState(x, y, z).getPropertyValue(BlockSkull.FACING) == Direction.UP) {
            this.rotation = rotation.rotate(this.rotation, 16);
        }
    }
}
