/*
 * Places a painting on a wall, with width and height taken from its PaintingType. KEBAB is the
 * picture until a title says otherwise. The spawn constructor and the NBT load both look the title
 * up with PaintingType.byTitle.
 */
package unnamed;

/**
 * A painting on a wall: a hanging entity whose size is its picture's.
 */
public class Painting extends HangingEntity {
    public PaintingType motive;

    public Painting(World2 world) {
        super(world);
        // KEBAB until the saved motive is read.
        this.motive = PaintingType.KEBAB;
    }

    public Painting(World2 world, BlockVector pos, Direction facing) {
        super(world, pos);
        this.motive = PaintingType.KEBAB;
        this.setFacing(facing);
    }

    public Painting(World2 world, BlockVector pos, Direction facing, String title) {
        super(world, pos);
        // An unknown title falls back to KEBAB through byTitle.
        this.motive = PaintingType.byTitle(title);
        this.setFacing(facing);
    }

    @Override
    public int getWidthPixels() {
        return this.motive.sizeX;
    }

    @Override
    public int getHeightPixels() {
        return this.motive.sizeY;
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        // The motive is set first and the shared hanging-entity fields are read afterwards; a
        // missing or unknown "Motive" gives KEBAB.
        this.motive = PaintingType.byTitle(compound.getString("Motive"));
        super.readEntityFromNBT(compound);
    }
}
