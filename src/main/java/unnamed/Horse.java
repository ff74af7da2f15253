/*
 * Models a horse whose coat variant and armor id are synced through the data manager. A texture
 * key and three texture layer paths are built lazily from these values and cached. Any change to
 * the variant or armor, or any dirty synced data seen in the tick hook, clears the cache through
 * playHorseSound, so the next read rebuilds it. Armor comes from chest slot 1 and is pushed into
 * ARMOR by onInventoryChanged. processInteract sends a player's click down an ordered chain: spawn
 * eggs, sneaking on a tame horse, riding, feeding, item interaction, rearing, equipment, and
 * finally the fallback.
 */
package unnamed;

public final class Horse extends TameableHorse {
    /**
     * Packed coat data: the low byte selects the color and the second byte selects the markings
     * (see updateTextureCache).
     */
    private static final EntityDataParameter<Integer> VARIANT = DataManager.assignId(Horse.class, EntityDataSerializers.VARINT);
    private static final EntityDataParameter<Integer> ARMOR = DataManager.assignId(Horse.class, EntityDataSerializers.VARINT);
    /**
     * TEXTURE_PATHS and TYPE_CODES are indexed in parallel by the color index 0 to 6.
     */
    public static final String[] TEXTURE_PATHS = new String[]{"textures/entity/horse/horse_white.png", "textures/entity/horse/horse_creamy.png", "textures/entity/horse/horse_chestnut.png", "textures/entity/horse/horse_brown.png", "textures/entity/horse/horse_black.png", "textures/entity/horse/horse_gray.png", "textures/entity/horse/horse_darkbrown.png"};
    public static final String[] TYPE_CODES = new String[]{"hwh", "hcr", "hch", "hbr", "hbl", "hgr", "hdb"};
    /**
     * Marking index 0 has a null texture and an empty code, so an unmarked horse has a null layer
     * 1 and adds nothing to the key.
     */
    private static final String[] MARKING_TEXTURES = new String[]{null, "textures/entity/horse/horse_markings_white.png", "textures/entity/horse/horse_markings_whitefield.png", "textures/entity/horse/horse_markings_whitedots.png", "textures/entity/horse/horse_markings_blackdots.png"};
    private static final String[] MARKING_CODES = new String[]{"", "wo_", "wmo", "wdo", "bdo"};
    /**
     * A null value means the key and layers are stale; getTexture and getTextureLayers rebuild
     * both when they see null.
     */
    private String cachedTexture;
    /**
     * Layer array that is reused and returned as is by getTextureLayers, so callers see later
     * rebuilds in the same array.
     */
    private final String[] textureLayers = new String[3];

    public Horse(World2 worldIn) {
        super(worldIn);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataManager.register2(VARIANT, 0);
        this.dataManager.register2(ARMOR, Integer.valueOf(HorseArmorType.NONE.getId()));
    }

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
        // setVariant also clears the texture cache.
        this.setVariant(compound.getInteger("Variant"));

        // Type 10 is the NBT compound tag id, so only a stored compound is read as an item.
        if (compound.hasKey("ArmorItem", 10)) {
            ItemStack2 itemstack = new ItemStack2(compound.getCompoundTag("ArmorItem"));

            // Empty or non-armor saved items are ignored, leaving slot 1 as it was.
            if (!itemstack.isEmpty() && HorseArmorType.isArmor(itemstack.getItem())) {
                this.horseChest.setInventorySlotContentsRaw(1, itemstack);
            }
        }

        // Pushes whatever is now in slot 1 into the synced ARMOR value.
        this.onInventoryChanged();
    }

    public void setVariant(int variantData) {
        this.dataManager.set2(VARIANT, variantData);
        this.playHorseSound();
    }

    public int getVariant() {
        return this.dataManager.get2(VARIANT);
    }

    /**
     * Despite its name, this only clears the texture cache so that it is rebuilt on the next read.
     */
    private void playHorseSound() {
        this.cachedTexture = null;
    }

    /**
     * Update horse type cache
     *  
     * Uses variant, and armor data from the data manager to determine what texture files
     * to generate a texture path representing this horse.
     * Updates {@link Horse#textureLayers} with a string path for each texture layer.
     */
    private void updateTextureCache() {
        int typeIndex = this.getVariant();
        // The modulo keeps out-of-range values valid; for example, variant 770 (0x0302) gives
        // texNum 2 and markingNum 3, so the key becomes "horse/hch" + "wdo" + the armor hash.
        int texNum = (typeIndex & 255) % 7;
        int markingNum = ((typeIndex & '\uff00') >> 8) % 5;
        HorseArmorType armortype = this.getArmorType();
        this.textureLayers[0] = TEXTURE_PATHS[texNum];
        this.textureLayers[1] = MARKING_TEXTURES[markingNum];
        this.textureLayers[2] = armortype.getTextureName();
        // The cache key joins the color code, the marking code and the armor hash; the layers
        // above are filled from the same indices.
        this.cachedTexture = "horse/" + TYPE_CODES[texNum] + MARKING_CODES[markingNum] + armortype.getHash();
    }

    /**
     * Gets the horse texture to use for the model.
     *
     * A horse texture path is generated using the data from
     * {@link Horse#getVariant} and {@link Horse#getArmorType}
     *
     * Returns the pre-generated texture path from the variant and armor type, or
     * generates a new one if the cache is absent.
     */
    public String getTexture() {
        if (this.cachedTexture == null) {
            this.updateTextureCache();
        }

        return this.cachedTexture;
    }

    /**
     * Gets an array of texture paths for each layer of the horse.
     *  
     * Texture layers represent the color, the markings and the armour.
     * A layer may be null when there is no texture for it.
     */
    public String[] getTextureLayers() {
        if (this.cachedTexture == null) {
            this.updateTextureCache();
        }

        return this.textureLayers;
    }

    @Override
    protected void onInventoryChanged() {
        super.onInventoryChanged();
        // Every inventory change re-reads slot 1, so removing the armor resets ARMOR to whatever
        // fromStack gives for that slot.
        this.setArmorItem(this.horseChest.getStackInSlotRaw(1));
    }

    /**
     * Sets the horse armor from the given stack.
     */
    public void setArmorItem(ItemStack2 stack) {
        HorseArmorType armortype = HorseArmorType.fromStack(stack);
        this.dataManager.set2(ARMOR, Integer.valueOf(armortype.getId()));
        this.playHorseSound();
    }

    public HorseArmorType getArmorType() {
        return HorseArmorType.byId(this.dataManager.get2(ARMOR).intValue());
    }

    @Override
    public void onInventoryChanged(ItemInventory invBasic) {
        super.onInventoryChanged(invBasic);
    }

    @Override
    protected void onFootstepBlock(BlockSoundType soundTypeIn) {
        super.onFootstepBlock(soundTypeIn);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(this.randomMaxHealth());
        this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(this.randomSpeed());
        this.getEntityAttribute(JUMP_STRENGTH).setBaseValue(this.randomJumpStrength());
    }

    @Override
    public void updateDespawnTimer() {
        super.updateDespawnTimer();

        // Any dirty synced entry clears both the dirty flag and the texture cache, so the textures
        // follow values changed from elsewhere.
        if (this.dataManager.isDirty()) {
            this.dataManager.clearDirty();
            this.playHorseSound();
        }
    }

    /**
     * Returns the sound this mob makes while it's alive.
     */
    @Override
    protected SoundEvent2 getLivingSound() {
        super.getLivingSound();
        return SoundEvents.ENTITY_HORSE_AMBIENT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        super.getDeathSound();
        return SoundEvents.ENTITY_HORSE_DEATH;
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 damageSourceIn) {
        super.getHurtSound(damageSourceIn);
        return SoundEvents.ENTITY_HORSE_HURT;
    }

    @Override
    protected SoundEvent2 getRearSound() {
        super.getRearSound();
        return SoundEvents.ENTITY_HORSE_ANGRY;
    }

    @Override
    public boolean processInteract(EntityPlayer2 player, Hand hand) {
        ItemStack2 itemstack = player.getHeldItem(hand);
        boolean flag = !itemstack.isEmpty();

        // Spawn eggs bypass all the horse-specific handling.
        if (flag && itemstack.getItem() == Items.SPAWN_EGG) {
            return super.processInteract(player, hand);
        } else {
            if (!this.isChild()) {
                // For an adult, sneaking on a tame horse goes to onPlayerInteraction, whatever is
                // held.
                if (this.isTame() && player.isSneaking()) {
                    this.onPlayerInteraction(player);
                    return true;
                }

                // An adult that already has a rider hands the click to the superclass.
                if (this.isBeingRidden()) {
                    return super.processInteract(player, hand);
                }
            }

            if (flag) {
                // Food that is accepted uses one item unless the player is in creative mode.
                if (this.feedItem(player, itemstack)) {
                    if (!player.capabilities.isCreativeMode) {
                        itemstack.shrink(1);
                    }

                    return true;
                }

                if (itemstack.interactWithEntity(player, this, hand)) {
                    return true;
                }

                // An untamed horse given any other non-empty item rears if it can and uses up the
                // click.
                if (!this.isTame()) {
                    this.rearUpIfAble();
                    return true;
                }

                boolean flag1 = HorseArmorType.fromStack(itemstack) != HorseArmorType.NONE;
                // Chests count only for an adult tame horse that has no chest yet.
                boolean flag2 = !this.isChild() && !this.isChested() && itemstack.getItem() == Items.CHEST;

                if (flag1 || flag2) {
                    this.onPlayerInteraction(player);
                    return true;
                }
            }

            // Empty hands and items not handled above end here: foals go to the superclass, while
            // adults call copyEntityState and report success.
            if (this.isChild()) {
                return super.processInteract(player, hand);
            }
            else {
                this.copyEntityState(player);
                return true;
            }
        }
    }

    @Override
    public boolean canMateWith(BreedableAnimal otherAnimal) {
        if (otherAnimal == this) {
            return false;
        }
        else if (!(otherAnimal instanceof Donkey) && !(otherAnimal instanceof Horse)) {
            return false;
        }
        else {
            return this.isReadyToBreed() && ((TameableHorse)otherAnimal).isReadyToBreed();
        }
    }

    @Override
    public boolean hasChestSlot() {
        return true;
    }

    @Override
    public boolean canEquipChestItem(ItemStack2 chest) {
        // Only horse armor is accepted as a chest item.
        return HorseArmorType.isArmor(chest.getItem());
    }
}
