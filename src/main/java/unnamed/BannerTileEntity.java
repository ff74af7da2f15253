/*
 * Keeps a banner's base colour and raw NBT pattern list, and builds from them on demand the layer
 * list, colour list and texture key that the renderer reads. readFromNBT and applyStack replace
 * the raw data and clear the derived values, and the next getter rebuilds all three through
 * initializeBannerData. writeToNBT and getItemStack write the raw data back out. getPatternCount
 * reads a stack's layer count without any tile.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner block entity: base colour and up to six coloured pattern layers (the "Patterns" list
 * of {Pattern, Color}). The item renderer also fills one from a banner or shield stack.
 */
public class BannerTileEntity extends TileEntity2 {
    private EnumDyeColor baseColor = EnumDyeColor.BLACK;
    private ListTag patterns;
    /**
     * False until readFromNBT or applyStack runs. Before that, the getters give an empty key and
     * null lists.
     */
    private boolean patternDataSet;
    private List<BannerPattern> patternList;
    private List<EnumDyeColor> colorList;
    // Texture key: the base colour's dye damage and then each layer's code and colour.
    private String patternResourceLocation;

    /**
     * Fills this from a banner stack (or a shield, whose base colour is in the tag alone).
     */
    public void applyStack(ItemStack2 stack, boolean shield) {
        patterns = null;
        NBTTagCompound tag = stack.getSubTag("BlockEntityTag");
        // NBT type 9 is a list, and the list is then read as compounds (type 10).
        if (tag != null && tag.hasKey("Patterns", 9)) {
            patterns = tag.getTagList("Patterns", 10).copy();
        }
        // A shield whose tag has no Base comes out WHITE.
        baseColor = shield ? getShieldColor(stack) : ItemBanner.getBannerColor(stack);
        patternList = null;
        colorList = null;
        // Nulling the lists is what forces a rebuild on the next getter; the empty key alone would
        // not.
        patternResourceLocation = "";
        patternDataSet = true;
    }

    private static EnumDyeColor getShieldColor(ItemStack2 stack) {
        NBTTagCompound tag = stack.getSubTag("BlockEntityTag");
        return tag != null && tag.hasKey("Base") ? EnumDyeColor.fromDyeDamage(tag.getInteger("Base")) : EnumDyeColor.WHITE;
    }

    @Override
    public void readFromNBT(NBTTagCompound compound) {
        super.readFromNBT(compound);
        baseColor = EnumDyeColor.fromDyeDamage(compound.getInteger("Base"));
        // The list from the compound is stored as given, and writeToNBT puts this same list back.
        patterns = compound.getTagList("Patterns", 10);
        patternList = null;
        colorList = null;
        patternResourceLocation = null;
        patternDataSet = true;
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        super.writeToNBT(compound);
        compound.setInteger("Base", baseColor.getDyeDamage());
        // A tile with no pattern data writes no Patterns key at all.
        if (patterns != null) {
            compound.setTag("Patterns", patterns);
        }
        return compound;
    }

    public static int getPatternCount(ItemStack2 stack) {
        NBTTagCompound tag = stack.getSubTag("BlockEntityTag");
        // hasKey here takes no type, so a Patterns entry of any type passes this check before
        // being read as a compound list.
        return tag != null && tag.hasKey("Patterns") ? tag.getTagList("Patterns", 10).size() : 0;
    }

    public EnumDyeColor getColor() {
        return baseColor;
    }

    /**
     * Standing banners turn in 16 steps (the block metadata); wall banners face the metadata's
     * direction.
     */
    public int getRotation() {
        return getBlockMetadata();
    }

    public List<BannerPattern> getPatterns() {
        initializeBannerData();
        return patternList;
    }

    public List<EnumDyeColor> getPatternColors() {
        initializeBannerData();
        return colorList;
    }

    public String getPatternKey() {
        initializeBannerData();
        return patternResourceLocation;
    }

    // The base layer comes first, then the stored layers; codes that name no pattern are skipped.
    private void initializeBannerData() {
        // Rebuilds when any of the three derived values is missing; otherwise the cached values
        // are returned untouched.
        if (patternList == null || colorList == null || patternResourceLocation == null) {
            if (!patternDataSet) {
                patternResourceLocation = "";
            } else {
                patternList = new ArrayList<>();
                colorList = new ArrayList<>();
                patternList.add(BannerPattern.BASE);
                colorList.add(baseColor);
                // For example, a base with dye damage 15 and one layer {Pattern "cr", Color 3}
                // gives the key "b15cr3".
                StringBuilder key = new StringBuilder("b").append(baseColor.getDyeDamage());
                if (patterns != null) {
                    for (int i = 0; i < patterns.size(); ++i) {
                        NBTTagCompound layer = patterns.getCompound(i);
                        BannerPattern pattern = BannerPattern.byHash(layer.getString("Pattern"));
                        // Skipped layers leave no trace in the key either, so two banners that
                        // differ only in unknown codes share a key.
                        if (pattern != null) {
                            patternList.add(pattern);
                            int color = layer.getInteger("Color");
                            colorList.add(EnumDyeColor.fromDyeDamage(color));
                            key.append(pattern.getHashname()).append(color);
                        }
                    }
                }
                patternResourceLocation = key.toString();
            }
        }
    }

    /**
     * The banner item that breaking or picking this block gives, with its layers.
     */
    public ItemStack2 getItemStack() {
        ItemStack2 stack = new ItemStack2(Items.BANNER, 1, baseColor.getDyeDamage());
        // An empty or absent list gives a plain banner stack with no BlockEntityTag.
        if (patterns != null && !patterns.isEmpty()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.setTag("Patterns", patterns.copy());
            stack.setTagInfo("BlockEntityTag", tag);
        }
        return stack;
    }
}
