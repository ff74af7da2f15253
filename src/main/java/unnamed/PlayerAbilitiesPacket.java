/*
 * Transfers player ability state as four boolean flags packed into one byte, followed by fly speed
 * and walk speed as floats. The PlayerAbilities constructor copies state in, read decodes the
 * layout that write produces, and accept hands the packet to a GamePacketHandler.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class PlayerAbilitiesPacket implements BufferedPacket {

    private boolean invulnerable;
    private boolean flying;
    private boolean allowFlying;
    private boolean creative;
    private float flySpeed;
    private float walkSpeed;

    public PlayerAbilitiesPacket() {
    }

    /**
     * Copies the current values at construction, so later changes to that PlayerAbilities object
     * do not reach this packet.
     */
    public PlayerAbilitiesPacket(PlayerAbilities abilities) {
        setInvulnerable(abilities.invulnerable);
        setFlying(abilities.flying);
        setAllowFlying(abilities.allowFlying);
        setCreative(abilities.isCreativeMode);
        setFlySpeed(abilities.getFlySpeed());
        setWalkSpeed(abilities.getWalkSpeed());
    }

    @Override
    public void read(ByteBuf buf) {
        // Each flag is one bit: 1 invulnerable, 2 flying, 4 allow flying, 8 creative, and higher
        // bits are ignored. For example, byte 10 (8|2) decodes as creative and flying, but neither
        // invulnerable nor allowed to fly.
        byte b0 = buf.readByte();
        setInvulnerable((b0 & 1) > 0);
        setFlying((b0 & 2) > 0);
        setAllowFlying((b0 & 4) > 0);
        setCreative((b0 & 8) > 0);
        // Fly speed comes before walk speed, matching the order write uses.
        setFlySpeed(buf.readFloat());
        setWalkSpeed(buf.readFloat());
    }

    @Override
    public void write(ByteBuf buf) {
        // Pack the four ability flags into one byte
        byte b0 = 0;
        if (isInvulnerable()) {
            b0 = (byte) (b0 | 1);
        }
        if (isFlying()) {
            b0 = (byte) (b0 | 2);
        }
        if (isAllowFlying()) {
            b0 = (byte) (b0 | 4);
        }
        if (isCreative()) {
            b0 = (byte) (b0 | 8);
        }
        // The flag byte must precede both floats, because read takes the byte first.
        buf.writeByte(b0);
        buf.writeFloat(flySpeed);
        buf.writeFloat(walkSpeed);
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public boolean isAllowFlying() {
        return allowFlying;
    }

    public void setAllowFlying(boolean allowFlying) {
        this.allowFlying = allowFlying;
    }

    public boolean isCreative() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public void setFlySpeed(float flySpeed) {
        this.flySpeed = flySpeed;
    }

    public void setWalkSpeed(float walkSpeed) {
        this.walkSpeed = walkSpeed;
    }

}
