/*
 * Implements a stationary cloud entity that ignores pushing and fire. It holds a potion type plus
 * extra effects, and keeps its radius, color, particle type and two particle parameters in synced
 * data. Each update spawns particles: with the radius ignored, a small puff near the center;
 * otherwise about pi times radius squared particles over a disc of that radius. The color is
 * recomputed from the merged potion and effects whenever either changes, until an explicit color
 * is set. setRadius resizes the box, and a radius arriving through data sync is routed through it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AreaEffectCloud extends Entity2 {
    /**
     * Synced keys. Each one gets its default in entityInit.
     */
    private static final EntityDataParameter<Float> radius = DataManager.<Float>assignId(AreaEffectCloud.class, EntityDataSerializers.FLOAT);
    private static final EntityDataParameter<Integer> color = DataManager.<Integer>assignId(AreaEffectCloud.class, EntityDataSerializers.VARINT);
    private static final EntityDataParameter<Boolean> ignoreRadius = DataManager.<Boolean>assignId(AreaEffectCloud.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataParameter<Integer> particleType = DataManager.<Integer>assignId(AreaEffectCloud.class, EntityDataSerializers.VARINT);
    private static final EntityDataParameter<Integer> particleParam1 = DataManager.<Integer>assignId(AreaEffectCloud.class, EntityDataSerializers.VARINT);
    private static final EntityDataParameter<Integer> particleParam2 = DataManager.<Integer>assignId(AreaEffectCloud.class, EntityDataSerializers.VARINT);
    /**
     * Base potion. It starts as EMPTY, which together with no effects means color 0.
     */
    private PotionType potion;
    /**
     * Extra effects merged with the potion when the color is computed.
     */
    private final List<PotionEffect> effects;
    private int duration;
    /**
     * Once true, setPotion and addEffect stop recomputing the color.
     */
    private boolean colorSet;
    private EntityLivingBase2 source;

    public AreaEffectCloud(World2 worldIn) {
        super(worldIn);
        this.potion = PotionTypes.EMPTY;
        this.effects = new ArrayList<>();
        this.duration = 600;
        this.noClip.set(true);
        this.fireImmune = true;
        // A radius of 3 gives a box 6 wide and 0.5 tall.
        this.setRadius(3.0F);
    }

    public AreaEffectCloud(World2 worldIn, double x, double y, double z) {
        this(worldIn);
        this.setPosition(x, y, z);
    }

    @Override
    protected void entityInit() {
        this.getDataManager().register2(color, Integer.valueOf(0));
        this.getDataManager().register2(radius, Float.valueOf(0.5F));
        this.getDataManager().register2(ignoreRadius, Boolean.valueOf(false));
        // Defaults: color 0 and the SPELL_MOB particle with both parameters at 0.
        this.getDataManager().register2(particleType, Integer.valueOf(EnumParticleTypes.SPELL_MOB.getId()));
        this.getDataManager().register2(particleParam1, Integer.valueOf(0));
        this.getDataManager().register2(particleParam2, Integer.valueOf(0));
    }

    public void setRadius(float radiusIn) {
        // The position is captured before resizing and written back afterwards, so the cloud stays
        // where it was.
        double d0 = this.posX;
        double d1 = this.posY;
        double d2 = this.posZ;
        // The width is the diameter, for example radius 2.5 gives 5.0 wide. The height is fixed at
        // 0.5.
        this.setSize(radiusIn * 2.0F, 0.5F);
        this.setPosition(d0, d1, d2);
    }

    public float getRadius() {
        return this.getDataManager().get2(radius).floatValue();
    }

    public void setPotion(PotionType potionIn) {
        this.potion = potionIn;

        if (!this.colorSet) {
            this.updateColor();
        }
    }

    private void updateColor() {
        // No potion and no effects gives color 0.
        if (this.potion == PotionTypes.EMPTY && this.effects.isEmpty()) {
            this.getDataManager().set2(color, Integer.valueOf(0));
        } else {
            // The color comes from the potion's effects merged with the extra effects.
            this.getDataManager().set2(color, Integer.valueOf(PotionUtils.getPotionColor(PotionUtils.mergeEffects(this.potion, this.effects))));
        }
    }

    public void addEffect(PotionEffect effect) {
        this.effects.add(effect);

        if (!this.colorSet) {
            this.updateColor();
        }
    }

    public int getColor() {
        return this.getDataManager().get2(color).intValue();
    }

    public void setColorValue(int colorIn) {
        // Locks the color against later potion or effect changes.
        this.colorSet = true;
        this.getDataManager().set2(color, Integer.valueOf(colorIn));
    }

    public EnumParticleTypes getParticleType() {
        // Stored as an integer id and decoded with byId on each read.
        return EnumParticleTypes.byId(this.getDataManager().get2(particleType).intValue());
    }

    public void setParticleType(EnumParticleTypes particleIn) {
        this.getDataManager().set2(particleType, Integer.valueOf(particleIn.getId()));
    }

    public int getParticleParam1() {
        return this.getDataManager().get2(particleParam1).intValue();
    }

    public void setParticleParam1(int param) {
        this.getDataManager().set2(particleParam1, Integer.valueOf(param));
    }

    public int getParticleParam2() {
        return this.getDataManager().get2(particleParam2).intValue();
    }

    public void setParticleParam2(int param) {
        this.getDataManager().set2(particleParam2, Integer.valueOf(param));
    }

    public void setIgnoreRadius(boolean ignoreRadiusIn) {
        this.getDataManager().set2(ignoreRadius, Boolean.valueOf(ignoreRadiusIn));
    }

    public boolean ignoresRadius() {
        return this.getDataManager().get2(ignoreRadius).booleanValue();
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int durationIn) {
        this.duration = durationIn;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        boolean flag = this.ignoresRadius();
        float f = this.getRadius();
        EnumParticleTypes particletype = this.getParticleType();
        // The array is sized by the particle's argument count. Only the first two slots are
        // filled, from the two synced parameters.
        int[] aint = new int[particletype.getArgumentCount()];

        if (aint.length > 0) {
            aint[0] = this.getParticleParam1();
        }

        if (aint.length > 1) {
            aint[1] = this.getParticleParam2();
        }

        if (flag) {
            // This branch spawns on about half of the updates, two particles each time, within 0.2
            // of the center.
            if (this.rand.nextBoolean()) {
                World2 iWorld = this.world;

                for (int i = 0; i < 2; ++i) {
                    float f1 = this.rand.nextFloat() * ((float) Math.PI * 2F);
                    // Taking the square root of a uniform value spreads points evenly over the
                    // disc's area instead of bunching them at the center.
                    float f2 = MathHelper.sqrt(this.rand.nextFloat()) * 0.2F;
                    float f3 = MathHelper.cos(f1) * f2;
                    float f4 = MathHelper.sin(f1) * f2;

                    if (particletype == EnumParticleTypes.SPELL_MOB) {
                        // 16777215 is 0xFFFFFF, full white. Each particle is either white or the
                        // cloud's color, and the color is unpacked into 8-bit channels.
                        int j = this.rand.nextBoolean() ? 16777215 : this.getColor();
                        int k = j >> 16 & 255;
                        int l = j >> 8 & 255;
                        int i1 = j & 255;
                        // For SPELL_MOB the channels go in the velocity slots, scaled to 0..1. For
                        // example, 0xFF8000 gives 1.0, about 0.502 and 0.0.
                        iWorld.spawnParticleById(EnumParticleTypes.SPELL_MOB.getId(), this.posX + (double) f3, this.posY, this.posZ + (double) f4, (double) ((float) k / 255.0F), (double) ((float) l / 255.0F), (double) ((float) i1 / 255.0F), new int[0]);
                    } else {
                        iWorld.spawnParticleById(particletype.getId(), this.posX + (double) f3, this.posY, this.posZ + (double) f4, 0.0D, 0.0D, 0.0D, aint);
                    }
                }
            }
        } else {
            // The particle count follows the disc area. For radius 3, the bound is about 28.27, so
            // the loop runs 29 times.
            float f5 = (float) Math.PI * f * f;
            World2 iWorld1 = this.world;

            for (int j = 0; j < f5; ++j) {
                float f6 = this.rand.nextFloat() * ((float) Math.PI * 2F);
                // Same square-root spread, scaled to the full radius.
                float f7 = MathHelper.sqrt(this.rand.nextFloat()) * f;
                float f8 = MathHelper.cos(f6) * f7;
                float f9 = MathHelper.sin(f6) * f7;

                if (particletype == EnumParticleTypes.SPELL_MOB) {
                    int k1 = this.getColor();
                    int l1 = k1 >> 16 & 255;
                    int i2 = k1 >> 8 & 255;
                    int j2 = k1 & 255;
                    iWorld1.spawnParticleById(EnumParticleTypes.SPELL_MOB.getId(), this.posX + (double) f8, this.posY, this.posZ + (double) f9, (double) ((float) l1 / 255.0F), (double) ((float) i2 / 255.0F), (double) ((float) j2 / 255.0F), new int[0]);
                } else {
                    // Other particle types get a random horizontal drift within plus or minus
                    // 0.075 and a slight upward speed of 0.01.
                    iWorld1.spawnParticleById(particletype.getId(), this.posX + (double) f8, this.posY, this.posZ + (double) f9, (0.5D - this.rand.nextDouble()) * 0.15D, 0.009999999776482582D, (0.5D - this.rand.nextDouble()) * 0.15D, aint);
                }
            }
        }
    }

    public void setSource(EntityLivingBase2 sourceIn) {
        this.source = sourceIn;
    }

    public EntityLivingBase2 getSource() {
        return this.source;
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound compound) {
        // The saved Age becomes the tick counter.
        this.ticksExisted = compound.getInteger("Age");
        this.duration = compound.getInteger("Duration");
        this.setRadius(compound.getFloat("Radius"));

        // Type 8 is the NBT string tag. The parameters are read only when the name resolves to a
        // known particle.
        if (compound.hasKey("Particle", 8)) {
            EnumParticleTypes particletype = EnumParticleTypes.byName(compound.getString("Particle"));

            if (particletype != null) {
                this.setParticleType(particletype);
                this.setParticleParam1(compound.getInteger("ParticleParam1"));
                this.setParticleParam2(compound.getInteger("ParticleParam2"));
            }
        }

        if (compound.hasKey("Color", 99)) {
            // Loading a color sets colorSet before the potion and effects are read, so the saved
            // color is kept over a computed one.
            this.setColorValue(compound.getInteger("Color"));
        }

        if (compound.hasKey("Potion", 8)) {
            this.setPotion(PotionUtils.getPotionTypeFromNBT(compound));
        }

        if (compound.hasKey("Effects", 9)) {
            // Type 9 is an NBT list and 10 a compound. Existing effects are cleared first, and
            // entries that read as null are skipped.
            ListTag nbttaglist = compound.getTagList("Effects", 10);
            this.effects.clear();

            for (int i = 0; i < nbttaglist.tagCount(); ++i) {
                PotionEffect potioneffect = PotionEffect.readFromNbt(nbttaglist.getCompoundAt(i));

                if (potioneffect != null) {
                    this.addEffect(potioneffect);
                }
            }
        }
    }

    @Override
    public void onDataChanged(EntityDataParameter<?> key) {
        if (radius.equals(key)) {
            // A radius changed through sync is re-applied so the local box matches it.
            this.setRadius(this.getRadius());
        }

        super.onDataChanged(key);
    }

    @Override
    public PushMode getPushMode() {
        return PushMode.IGNORE;
    }
}
