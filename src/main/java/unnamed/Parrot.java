/*
 * Defines a flying mob that rides on shoulders and whose ambient sound sometimes imitates another
 * mob, chosen from a table keyed by ClassRegistry ids. Each leash-state update first runs a
 * 1-in-50 check against nearby mobs that can be imitated. It then clears perching if the jukebox
 * target is missing or too far away, calls the parent update, and finally advances the wing
 * animation. VARIANT_ITEMS is package-visible, so VariantMobPredicate filters the nearby-mob
 * search with the same table. The variant is synced data, restored from NBT and clamped to 0..4
 * when read.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.objects.ReferenceArraySet;

import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

public final class Parrot extends ShoulderRidingMob implements FlyingMob {

    /**
     * Synced variant index, registered with default 0 in defineSynchedData; it must be registered
     * before getVariant or setVariant touch it.
     */
    private static final EntityDataParameter<Integer> DATA_VARIANT = DataManager.assignId(Parrot.class, EntityDataSerializers.VARINT);
    private static final Predicate<Mob> VARIANT_MOB_FILTER = new VariantMobPredicate();
    private static final BaseItem TAME_ITEM = Items.COOKIE;
    /**
     * A reference set compares items by identity, and with four entries lookups are a short array
     * scan.
     */
    private static final Set<BaseItem> FOOD_ITEMS = new ReferenceArraySet<>(new BaseItem[]{
            Items.WHEAT_SEEDS,
            Items.MELON_SEEDS,
            Items.PUMPKIN_SEEDS,
            Items.BEETROOT_SEEDS
    });
    /**
     * Sized for 32 expected entries, so the table filled below fits without growing.
     */
    static final Int2ObjectMap<SoundEvent2> VARIANT_ITEMS = new Int2ObjectOpenHashMap<>(32);

    static {
        // Runs once at class load, so ClassRegistry must already resolve each of these classes
        // when Parrot is first initialised.
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(Blaze.class), SoundEvents.PARROT_IMITATE_BLAZE);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(Rabbit2.class), SoundEvents.PARROT_IMITATE_SPIDER);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(FuseExploder.class), SoundEvents.PARROT_IMITATE_FUSE_EXPLODER);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(BouncingBlob.class), SoundEvents.PARROT_IMITATE_BOUNCING_BLOB);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(EntityDragon.class), SoundEvents.PARROT_IMITATE_DRAGON);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(Enderman.class), SoundEvents.PARROT_IMITATE_TELEPORTING_CARRIER);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(SmallArthropod.class), SoundEvents.PARROT_IMITATE_SMALL_ARTHROPOD);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(Evoker.class), SoundEvents.PARROT_IMITATE_RAIDER);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(ChargedBlaster.class), SoundEvents.PARROT_IMITATE_CHARGED_BLASTER);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(Husk.class), SoundEvents.PARROT_IMITATE_PROTECTED_MOB);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(IllusionIllager.class), SoundEvents.PARROT_IMITATE_CLOUD_SPELLCASTER);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(FireSlime.class), SoundEvents.PARROT_IMITATE_FIRE_SLIME);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(FuseExploder.class), SoundEvents.PARROT_IMITATE_CRAWLER);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(OpeningCreature.class), SoundEvents.PARROT_IMITATE_OPENING_CREATURE);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(EntityShulker.class), SoundEvents.PARROT_IMITATE_SHULKER);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(Silverfish.class), SoundEvents.PARROT_IMITATE_SILVERFISH);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(ActiveSoundMob.class), SoundEvents.PARROT_IMITATE_ACTIVE_SOUND_MOB);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(Slime.class), SoundEvents.PARROT_IMITATE_SLIME);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(Spider.class), SoundEvents.PARROT_IMITATE_SPIDER);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(AmbientMob.class), SoundEvents.PARROT_IMITATE_AMBIENT_MOB);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(TimedFlyingMinion.class), SoundEvents.PARROT_IMITATE_TIMED_FLYING_MINION);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(IllagerBruiser.class), SoundEvents.PARROT_IMITATE_ILLAGER_BRUISER);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(SpellcasterMob.class), SoundEvents.PARROT_IMITATE_SPELLCASTER);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(WitherBoss.class), SoundEvents.PARROT_IMITATE_WITHER);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(HeavyBrute.class), SoundEvents.PARROT_IMITATE_HEAVY_BRUTE);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(WolfEntity.class), SoundEvents.PARROT_IMITATE_WOLF);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(Zombie.class), SoundEvents.PARROT_IMITATE_UNDEAD_WALKER);
        VARIANT_ITEMS.put(ClassRegistry.INSTANCE.getId(ConvertingUndead.class), SoundEvents.PARROT_IMITATE_CONVERTING_UNDEAD);
    }

    /**
     * prev* fields hold the values from before the latest updateWings call, and wingSpeed scales
     * how fast wingRotation advances.
     */
    public float wingRotation;
    public float wingFlap;
    public float prevWingFlap;
    public float prevWingRotation;
    public float wingSpeed = 1.0f;
    /**
     * Set through setPerch and cleared by updateLeashState when the target no longer qualifies.
     */
    private boolean perched;
    private BlockPos2 perchTarget;

    public Parrot(World2 world) {
        super(world);
        setSize(0.5f, 0.9f);
        // Replaces whatever move control the parent installed.
        moveControl = new DefaultMovementControl(this);
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        getAttributeMap().registerAttribute(Attributes.FLYING_SPEED);
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(6.0);
        getEntityAttribute(Attributes.FLYING_SPEED).setBaseValue(0.4000000059604645);
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.20000000298023224);
    }

    @Override
    public float getEyeHeight() {
        // With the 0.9 height set in the constructor, the eye sits at 0.54.
        return height.get() * 0.6f;
    }

    @Override
    public void updateLeashState() {
        // The 1-in-50 nearby-mob roll runs on every update, before the perch check.
        canFrightenNearby(world, this);
        // Stop perching once the target is gone, too far away or no longer a jukebox
        if (perchTarget == null || perchTarget.distanceSq(posX, posY, posZ) > 12.0 ||
                world.getBlockState(perchTarget).getBlock() != Blocks.JUKEBOX) {
            // The distance is squared, so the 12.0 limit means about 3.46 blocks.
            perched = false;
            perchTarget = null;
        }
        // The parent update runs after perch validation and before the wing animation.
        super.updateLeashState();
        updateWings();
    }

    @Override
    public void setPerch(BlockPos2 pos, boolean f) {
        // Both values are stored as given; a null or invalid target is dropped again on the next
        // updateLeashState.
        perchTarget = pos;
        perched = f;
    }

    public boolean isPerched() {
        return perched;
    }

    /**
     * Each call saves the previous values, then moves wingFlap up by 1.2 in the air or down by 0.3
     * on the ground, clamped to [0,1]. In the air wingSpeed is lifted back to 1 and then
     * multiplied by 0.9, so it stays at 0.9; on the ground it decays geometrically. Downward
     * motion is damped by 0.6 per tick, for example -0.5 becomes -0.3. wingRotation then grows by
     * wingSpeed*2, which is 1.8 per airborne tick.
     */
    private void updateWings() {
        prevWingRotation = wingRotation;
        prevWingFlap = wingFlap;
        // The product is computed as a double and narrowed back to float by the compound
        // assignment. From 1.0 on the ground it takes four ticks to reach 0.
        wingFlap += (onGround.get() ? -1 : 4) * 0.3;
        wingFlap = MathHelper.clamp(wingFlap, 0.0f, 1.0f);
        if (!onGround.get() && wingSpeed < 1.0f) {
            wingSpeed = 1.0f;
        }
        wingSpeed *= 0.9;
        if (!onGround.get() && motionY.get() < 0.0) {
            double yVel = motionY.get();
            yVel *= 0.6;
            motionY.set(yVel);
        }
        wingRotation += wingSpeed * 2.0f;
    }

    /**
     * Returns true only if the entity is not silent, the 1-in-50 roll hits, at least one mob
     * within a box grown by 20 passes VARIANT_MOB_FILTER, and the randomly chosen one is not
     * silent.
     */
    private static boolean canFrightenNearby(World2 world, Entity2 entity) {
        if (!entity.isSilent() && world.rand.nextInt(50) == 0) {
            RecyclableArrayList list = world.getEntitiesWithinAABB(Mob.class, entity.getEntityBoundingBox().grow(20.0), VARIANT_MOB_FILTER);
            if (!list.isEmpty()) {
                // The mob reference is taken before recycling, so the isSilent call does not
                // depend on the list.
                Mob mob = (Mob) list.get(world.rand.nextInt(list.size()));
                list.recycle();
                return !mob.isSilent();
            }
            // Reached when the search found nothing; the list is recycled on both paths that
            // obtained it.
            list.recycle();
        }
        return false;
    }

    @Override
    public boolean processInteract(EntityPlayer2 entityhuman, Hand enumhand) {
        ItemStack2 itemstack = entityhuman.getHeldItem(enumhand);
        if (!isTamed() && FOOD_ITEMS.contains(itemstack.getItem())) {
            if (!entityhuman.capabilities.isCreativeMode) {
                itemstack.shrink(1);
                return true;
            }
            return true;
        } else if (itemstack.getItem() == TAME_ITEM) {
            if (!entityhuman.capabilities.isCreativeMode) {
                itemstack.shrink(1);
            }
            // Poison is applied even when the damage below is skipped.
            addPotionEffect(new PotionEffect(Potion.POISON, 900));
            if (entityhuman.isCreative() || !getIsInvulnerable()) {
                // Float.MAX_VALUE damage passes through this class's attackEntityFrom, which
                // refuses sources the entity is invulnerable to.
                attackEntityFrom(DamageSource2.causePlayerDamage(entityhuman), Float.MAX_VALUE);
            }
            return true;
        } else {
            return super.processInteract(entityhuman, enumhand);
        }
    }

    @Override
    public boolean isBreedingItem(ItemStack2 itemstack) {
        // No item counts for breeding.
        return false;
    }

    @Override
    public void handleTravel(float f, float f1) {
    }

    @Override
    protected void checkFallDamage(double d0, boolean flag, MutableBlockState iblockdata, int x, int y, int z) {
    }

    @Override
    public boolean canMateWith(BreedableAnimal other) {
        // Mating is never allowed.
        return false;
    }

    @Override
    protected boolean canFly() {
        return true;
    }

    @Override
    public SoundEvent2 getAmbientSound() {
        return pickVariant(rand);
    }

    private static SoundEvent2 pickVariant(Random rand) {
        // 1 in 1000 calls imitates another mob. The key set is copied each time so a random index
        // can be used, which requires a non-empty table because nextInt(0) throws.
        if (rand.nextInt(1000) == 0) {
            IntList keys = new IntArrayList(VARIANT_ITEMS.keySet());
            return getVariantById(keys.getInt(rand.nextInt(keys.size())));
        }
        return SoundEvents.PARROT_AMBIENT;
    }

    public static SoundEvent2 getVariantById(int id) {
        // Ids missing from the table fall back to the normal ambient sound instead of the map's
        // default return value.
        return VARIANT_ITEMS.containsKey(id) ? VARIANT_ITEMS.get(id) : SoundEvents.PARROT_AMBIENT;
    }

    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.PARROT_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.PARROT_DEATH;
    }

    @Override
    protected void playStepSound(int i, int j, int k, Block2 block) {
    }

    @Override
    protected float adjustEyeHeight(float eh) {
        // Raises the eye by half the wing flap, so by up to 0.5 when wingFlap is 1.
        return eh + wingFlap / 2.0f;
    }

    @Override
    protected float getSoundPitch() {
        return randomSoundPitch(rand);
    }

    private static float randomSoundPitch(Random rand) {
        // The difference of two uniform floats lies in (-1,1), so the pitch falls in (0.8,1.2) and
        // clusters around 1.0.
        return (rand.nextFloat() - rand.nextFloat()) * 0.2f + 1.0f;
    }

    @Override
    public SoundCategory getSoundCategory() {
        return SoundCategory.NEUTRAL;
    }

    @Override
    public boolean isFlapping() {
        return true;
    }

    @Override
    public boolean attackEntityFrom(DamageSource2 ds, float damage) {
        // Sources the entity is invulnerable to are rejected before the parent sees them.
        return !isEntityInvulnerable(ds) && super.attackEntityFrom(ds, damage);
    }

    public int getVariant() {
        // The stored value is not clamped by setVariant, so reads clamp it: 7 becomes 4 and -2
        // becomes 0.
        return MathHelper.clamp(dataManager.get2(DATA_VARIANT), 0, 4);
    }

    public void setVariant(int variant) {
        dataManager.set(DATA_VARIANT, variant);
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        dataManager.register(DATA_VARIANT, 0);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        super.readEntityFromNBT(nbt);
        // Goes through setVariant, so whatever is saved is stored as is and clamped only on read.
        setVariant(nbt.getInteger("Variant"));
    }

    public boolean isInAir() {
        // True whenever the onGround flag is false, including while swimming or mid-jump.
        return !onGround.get();
    }
}
