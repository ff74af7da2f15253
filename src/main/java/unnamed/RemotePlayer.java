/*
 * Client-side copy of another player that follows position updates instead of simulating its own
 * movement. setPositionAndRotationDirect stores a target pose and a step count, and onLivingUpdate
 * moves a share of the remaining way on each call. onUpdate derives limb swing from the distance
 * moved, and onLivingUpdate also eases camera bob and tilt. Damage calls change nothing, command
 * use is refused, and names come from the custom tag, the player info or the team.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class RemotePlayer extends ClientPlayerBase {
    private int lerpSteps;
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    private double lerpYaw;
    private double lerpPitch;

    public RemotePlayer(GameClient client, World2 world, GameProfile profile) {
        super(client, world, profile);
        this.stepHeight.set(1.0F);
        this.noClip.set(true);
        // This offset is reset to 0 on the first update.
        this.renderOffsetY = 0.25F;
    }

    @Override
    public boolean isInRangeToRender(double distance) {
        // The argument is compared with range squared, so it is a squared distance; an average
        // edge of 1.0 with weight 1 gives a range of 640 and a limit of 409600.
        double range = this.getEntityBoundingBox().getAverageEdgeLength() * 10.0D;
        if (Double.isNaN(range)) {
            range = 1.0D;
        }

        range = range * 64.0D * this.getRenderDistanceWeight();
        return distance < range * range;
    }

    @Override
    public boolean attackEntityFrom(DamageSource2 src, float amount) {
        // Reports success without touching health or any other state.
        return true;
    }

    @Override
    public void setPositionAndRotationDirect(double x, double y, double z, float yaw, float pitch, int posRotationIncrements, boolean teleport) {
        // Only stores the target here; the teleport flag is ignored, and onLivingUpdate applies
        // the movement.
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpYaw = yaw;
        this.lerpPitch = pitch;
        this.lerpSteps = posRotationIncrements;
    }

    @Override
    public void onUpdate() {
        this.renderOffsetY = 0.0F;
        super.onUpdate();
        this.prevLimbSwingAmount = this.limbSwingAmount;
        double dx = this.posX - this.prevPosX;
        double dz = this.posZ - this.prevPosZ;
        // Horizontal distance times 4, capped at 1, and the swing amount eases 40% toward it;
        // moving 0.1 per update targets 0.4.
        float swing = MathHelper.sqrt(dx * dx + dz * dz) * 4.0F;
        if (swing > 1.0F) {
            swing = 1.0F;
        }

        this.limbSwingAmount += (swing - this.limbSwingAmount) * 0.4F;
        this.limbSwing += this.limbSwingAmount;
    }

    @Override
    public void onLivingUpdate() {
        if (this.lerpSteps > 0) {
            // Moves 1/lerpSteps of the remaining gap and then decrements, so the target is reached
            // exactly when the steps reach 0; x going from 0 to 3 over 3 steps passes 1, 2, 3.
            double newX = this.posX + (this.lerpX - this.posX) / (double)this.lerpSteps;
            double newY = this.posY + (this.lerpY - this.posY) / (double)this.lerpSteps;
            double newZ = this.posZ + (this.lerpZ - this.posZ) / (double)this.lerpSteps;

            double yawDelta;
            // Wraps the yaw difference into [-180, 180) so the turn goes the short way; from 10 to
            // 350 the delta becomes -20, not 340.
            for(yawDelta = this.lerpYaw - (double)this.rotationYaw; yawDelta < -180.0D; yawDelta += 360.0D) {
            }

            while(yawDelta >= 180.0D) {
                yawDelta -= 360.0D;
            }

            float newYaw = (float)((double)this.rotationYaw + yawDelta / (double)this.lerpSteps);
            float newPitch = (float)((double)this.rotationPitch + (this.lerpPitch - (double)this.rotationPitch) / (double)this.lerpSteps);
            --this.lerpSteps;
            this.setPosition(newX, newY, newZ);
            this.setRotation(newYaw, newPitch);
        }

        this.prevCameraYaw = this.cameraYaw;
        this.updateArmSwingProgress();
        float horizontalSpeed = MathHelper.sqrt(this.motionX.get() * this.motionX.get() + this.motionZ.get() * this.motionZ.get());
        float tilt = (float)Math.atan(-this.motionY.get() * 0.20000000298023224D) * 15.0F;
        if (horizontalSpeed > 0.1F) {
            horizontalSpeed = 0.1F;
        }

        // View bob uses horizontal speed capped at 0.1 only while alive on the ground, and tilt
        // from vertical motion applies only while alive in the air.
        if (!this.onGround.get() || this.getHealth() <= 0.0F) {
            horizontalSpeed = 0.0F;
        }

        if (this.onGround.get() || this.getHealth() <= 0.0F) {
            tilt = 0.0F;
        }

        this.cameraYaw += (horizontalSpeed - this.cameraYaw) * 0.4F;
        this.cameraPitch += (tilt - this.cameraPitch) * 0.8F;
    }

    @Override
    public void sendMessage(TextComponent2 component) {
        this.client.ingameGui.getChatGui().printChatMessage(component);
    }

    @Override
    public boolean canCommandSenderUseCommand(int permLevel, String commandName) {
        return false;
    }

    @Override
    public BlockVector getPosition() {
        // Offsets each axis by half a block before building the block position.
        return new BlockVector(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D);
    }

    @Override
    public TextComponent2 getDisplayName() {
        // The custom name tag wins. With no team, the player info's raw display name is used if
        // set. Otherwise the team-formatted name is built with a click-to-message suggestion,
        // hover data and insertion text.
        String name = this.getCustomNameTag();
        if (!name.isEmpty()) {
            return new TextComponent(name);
        } else {
            Team team = this.getTeam();
            PlayerTextureHolder info;
            if (team == null && (info = this.findPlayerInfo()) != null) {
                TextComponent2 rawName;
                if ((rawName = info.getRawDisplayName()) != null) {
                    return rawName;
                }
            }

            name = ScorePlayerTeam.formatTeamName(team, this.getName());
            TextComponent2 component = new TextComponent(name);
            ComponentStyle style = component.getStyleData();
            style.setClickEvent(new ClickEventImpl(ClickEventType.SUGGEST_COMMAND, "/msg " + this.getName() + ' '));
            style.setHoverEvent(this.getHoverEvent());
            style.setInsertion(this.getName());
            return component;
        }
    }

    public String getDisplayNameForRendering() {
        String name = this.getCustomNameTag();
        if (!name.isEmpty()) {
            return name;
        } else {
            Team team = this.getTeam();
            PlayerTextureHolder info;
            String displayName;
            // Same order as getDisplayName, but returns a plain formatted string with no click or
            // hover data.
            if (team == null && (info = this.findPlayerInfo()) != null && (displayName = info.getFormattedDisplayName()) != null) {
               return displayName;
            }

            return ScorePlayerTeam.formatTeamName(team, this.getName());
        }
    }
}
