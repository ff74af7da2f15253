/*
 * Gives illager entities one flag byte and spell counters. Subclasses read and write single bits
 * with getFlag and setFlag, and may override getArmPose, which otherwise always answers crossed.
 */
package unnamed;

/**
 * Base of the illagers: monsters of the illager type with a synced byte of flags (bit 1 tells
 * the model how to hold the arms).
 */
public abstract class IllagerBase extends CreatureBase {
    protected static final EntityDataParameter<Byte> ILLAGER_FLAGS = DataManager.assignId(IllagerBase.class, EntityDataSerializers.BYTE);
    /** Ticks into the current spell, counting up to maxSpellStage. */
    protected int spellStage;
    /**
     * Default spell length in ticks; it is protected and not final, so a subclass can change it.
     */
    protected int maxSpellStage = 40;

    public IllagerBase(World2 world) {
        super(world);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Registered with 0, so every flag starts cleared.
        this.dataManager.register2(ILLAGER_FLAGS, (byte) 0);
    }

    protected boolean getFlag(int mask) {
        return (this.dataManager.get2(ILLAGER_FLAGS) & mask) != 0;
    }

    /**
     * Reads the whole byte, changes only the masked bits and writes it back: with flags 0b11,
     * setFlag(1, false) stores 0b10.
     */
    protected void setFlag(int mask, boolean value) {
        int flags = this.dataManager.get2(ILLAGER_FLAGS);
        this.dataManager.set2(ILLAGER_FLAGS, (byte) (value ? flags | mask : flags & ~mask));
    }

    @Override
    public MobType getMobType() {
        return MobType.ILLAGER;
    }

    public ArmPose getArmPose() {
        return ArmPose.CROSSED;
    }
}
