/*
 * Holds a structure block's settings: name, author, metadata, a position and size, mirror,
 * rotation, mode, display flags, integrity and seed. These go to and from NBT. Reading clamps the
 * position to -32..32 and the size to 0..32, and replaces unrecognised enum names with defaults.
 * It then copies the mode onto the block's MODE property. setMode and cycleMode keep that property
 * in step at run time.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public final class StructureBlockEntity extends TileEntity2 {
    private String name = "";
    private String author = "";
    private String metadata = "";
    /**
     * A vector kept separately from the block's own coordinates, which getStructurePos returns.
     */
    private BlockVector position = new BlockVector(0, 1, 0);
    private BlockVector size = BlockVector.ORIGIN;
    private Mirror mirror = Mirror.NONE;
    private Rotation2 rotation = Rotation2.NONE;
    private StructureMode mode = StructureMode.DATA;
    private boolean ignoreEntities = true;
    private boolean powered;
    private boolean showAir;
    private boolean showBoundingBox = true;
    private float integrity = 1.f;
    private long seed;

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        super.writeToNBT(compound);
        compound.setString("name", this.name);
        compound.setString("author", this.author);
        compound.setString("metadata", this.metadata);
        compound.setInteger("posX", this.position.x);
        compound.setInteger("posY", this.position.y);
        compound.setInteger("posZ", this.position.z);
        compound.setInteger("sizeX", this.size.x);
        compound.setInteger("sizeY", this.size.y);
        compound.setInteger("sizeZ", this.size.z);
        // Enums are written with toString and read back with valueOf. Stored text that is not a
        // constant name falls back to the default.
        compound.setString("rotation", this.rotation.toString());
        compound.setString("mirror", this.mirror.toString());
        compound.setString("mode", this.mode.toString());
        compound.setBoolean("ignoreEntities", this.ignoreEntities);
        compound.setBoolean("powered", this.powered);
        compound.setBoolean("showair", this.showAir);
        compound.setBoolean("showboundingbox", this.showBoundingBox);
        compound.setFloat("integrity", this.integrity);
        compound.setLong("seed", this.seed);
        return compound;
    }

    @Override
    public void readFromNBT(NBTTagCompound compound) {
        super.readFromNBT(compound);
        // Goes through setName, so forbidden characters are replaced on load as well.
        this.setName(compound.getString("name"));
        this.author = compound.getString("author");
        this.metadata = compound.getString("metadata");
        // Out-of-range values are clamped, not rejected; for example, posX 100 becomes 32 and
        // sizeY -5 becomes 0.
        int i = MathHelper.clamp(compound.getInteger("posX"), -32, 32);
        int j = MathHelper.clamp(compound.getInteger("posY"), -32, 32);
        int k = MathHelper.clamp(compound.getInteger("posZ"), -32, 32);
        this.position = new BlockVector(i, j, k);
        int l = MathHelper.clamp(compound.getInteger("sizeX"), 0, 32);
        int i1 = MathHelper.clamp(compound.getInteger("sizeY"), 0, 32);
        int j1 = MathHelper.clamp(compound.getInteger("sizeZ"), 0, 32);
        this.size = new BlockVector(l, i1, j1);

        try {
            this.rotation = Rotation2.valueOf(compound.getString("rotation"));
        } catch (IllegalArgumentException illegalargumentexception) {
            this.rotation = Rotation2.NONE;
        }

        try {
            this.mirror = Mirror.valueOf(compound.getString("mirror"));
        } catch (IllegalArgumentException illegalargumentexception1) {
            this.mirror = Mirror.NONE;
        }

        try {
            this.mode = StructureMode.valueOf(compound.getString("mode"));
        } catch (IllegalArgumentException illegalargumentexception2) {
            this.mode = StructureMode.DATA;
        }

        this.ignoreEntities = compound.getBoolean("ignoreEntities");
        this.powered = compound.getBoolean("powered");
        this.showAir = compound.getBoolean("showair");
        this.showBoundingBox = compound.getBoolean("showboundingbox");
        // Integrity defaults to 1.0 when the key is absent. The booleans and seed take whatever
        // the getters return.
        if (compound.hasKey("integrity")) {
            this.integrity = compound.getFloat("integrity");
        } else {
            this.integrity = 1.0F;
        }

        this.seed = compound.getLong("seed");
        // Runs after mode is loaded, so the block's MODE property matches it.
        this.updateBlockState();
    }

    private void updateBlockState() {
        // Does nothing when there is no world or the block is not a structure block. Flag 2 is
        // passed to setBlockState.
        if (this.world != null) {
            BlockVector pos = getPos();
            MutableBlockState state = world.getBlockState(pos);
            if (state.getOwnerBlock() == Blocks.STRUCTURE_BLOCK) {
                world.setBlockState(pos, state.withPropertyValue(StructureBlock.MODE, this.mode), 2);
            }
        }

    }

    @Override
    public NBTTagCompound getUpdateTag() {
        return writeToNBT(new NBTTagCompound());
    }

    public boolean sendToPlayer(EntityPlayer2 player) {
        // Without editing permission nothing opens and the method returns false.
        if (!player.canEditStructure()) {
            return false;
        } else {
            player.openStructureBlock(this);
            return true;
        }
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        String s = name;
        char[] chars = ForbiddenCharacters.chars;
        // Replaces every occurrence of each forbidden character with an underscore.
        for (char c : chars) {
            s = s.replace(c, '_');
        }

        this.name = s;
    }

    public void setAuthor(EntityLivingBase2 entity) {
        // An entity with a null or empty name leaves the previous author in place.
        if (!TextUtils.isNullOrEmpty(entity.getName())) {
            this.author = entity.getName();
        }

    }

    public BlockVector getPosition() {
        return this.position;
    }

    public BlockVector getStructurePos() {
        // Returns the block's own coordinates, not the position field.
        return this.getPos();
    }

    public void setPosition(BlockVector position) {
        this.position = position;
    }

    public BlockVector getSize() {
        return this.size;
    }

    public void setSize(BlockVector size) {
        this.size = size;
    }

    public Mirror getMirror() {
        return this.mirror;
    }

    public void setMirror(Mirror mirror) {
        this.mirror = mirror;
    }

    public Rotation2 getRotation() {
        return this.rotation;
    }

    public void setRotation(Rotation2 rotation) {
        this.rotation = rotation;
    }

    public String getMetadata() {
        return this.metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public StructureMode getMode() {
        return this.mode;
    }

    public void setMode(StructureMode mode) {
        this.mode = mode;
        MutableBlockState state = world.getBlockState(x, y, z);
        if (state.getOwnerBlock() == Blocks.STRUCTURE_BLOCK) {
            // Keeps the block's MODE property equal to the entity's mode; flag 2 as in
            // updateBlockState.
            world.setBlockState(x, y, z, state.withPropertyValue(StructureBlock.MODE, mode), 2);
        }
    }

    public void cycleMode() {
        // Cycles SAVE, LOAD, CORNER, DATA and back to SAVE, each step through setMode.
        switch (this.getMode()) {
            case SAVE:
                this.setMode(StructureMode.LOAD);
                break;
            case LOAD:
                this.setMode(StructureMode.CORNER);
                break;
            case CORNER:
                this.setMode(StructureMode.DATA);
                break;
            case DATA:
                this.setMode(StructureMode.SAVE);
        }

    }

    public boolean isIgnoreEntities() {
        return this.ignoreEntities;
    }

    public void setIgnoreEntities(boolean ignoreEntities) {
        this.ignoreEntities = ignoreEntities;
    }

    public float getIntegrity() {
        return this.integrity;
    }

    public void setIntegrity(float integrity) {
        this.integrity = integrity;
    }

    public long getSeed() {
        return this.seed;
    }

    public void setSeed(long seed) {
        this.seed = seed;
    }

    public void writePosition(ByteBuf buf) {
        // The block coordinates are written in x, y, z order as three ints.
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
    }

    public boolean isPowered() {
        return this.powered;
    }

    public void setPowered(boolean powered) {
        this.powered = powered;
    }

    public boolean isShowAir() {
        return this.showAir;
    }

    public void setShowAir(boolean showAir) {
        this.showAir = showAir;
    }

    public boolean isShowBoundingBox() {
        return this.showBoundingBox;
    }

    public void setShowBoundingBox(boolean showBoundingBox) {
        this.showBoundingBox = showBoundingBox;
    }

    @Override
    public TextComponent2 getDisplayName() {
        // The hover key uses the mode's name. DATA mode shows the metadata, and every other mode
        // shows the structure name.
        return new TranslatableComponent("structure_block.hover." + this.mode.modeName, this.mode == StructureMode.DATA ? this.metadata : this.name);
    }
}
