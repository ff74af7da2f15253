/*
 * Every helper returns the very object it was given, so both sides share the same object and its
 * state, and none copies or wraps it. A call fails only with a NullPointerException from the null
 * checks or a ClassCastException from the downcasts, and nothing is caught here.
 */
package unnamed;

import dev.xdark.clientapi.entity.Entity;
import dev.xdark.clientapi.entity.EntityLivingBase;
import dev.xdark.clientapi.entity.EntityPlayerSP;
import dev.xdark.clientapi.gui.ChatOverlay;
import dev.xdark.clientapi.inventory.ContainerLocalMenu;
import dev.xdark.clientapi.render.ScaledResolution;
import dev.xdark.clientapi.text.ClickEvent;
import dev.xdark.clientapi.text.HoverEvent;
import dev.xdark.clientapi.text.Text;

import java.util.Objects;

/**
 * Checks a value on its way between the client and the mod API. The nonNull/checkNotNull forms
 * reject null with a NullPointerException naming the type; the conversions are the object itself
 * (the client classes implement their API types) or a cast that throws ClassCastException for an
 * API object the client did not make.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * This compiles only because ClientPlayer is an EntityPlayerSP; a null player passes through
     * as null.
     */
    public static EntityPlayerSP adapt(ClientPlayer player) {
        return player;
    }

    public static ItemInventory adapt(ContainerLocalMenu menu) {
        // The client's local menus are inventories; a foreign menu can't be shown.
        return (ItemInventory) menu;
    }

    /**
     * Unlike the nonNull and checkNotNull forms, these casts let null pass through as null, since
     * casting null always succeeds.
     */
    public static ChatOverlay cast(ChatHistory history) {
        return (ChatOverlay) history;
    }

    public static ChatHistory cast(ChatOverlay overlay) {
        return (ChatHistory) overlay;
    }

    /**
     * A plain widening, so a null resolution comes back as null.
     */
    public static ScaledResolution cast(AutoScaledResolution resolution) {
        return resolution;
    }

    /**
     * Rejects null and otherwise only widens the type, using the EntityLivingBase2 as an
     * EntityLivingBase.
     */
    public static EntityLivingBase checkLivingEntity(EntityLivingBase2 entity) {
        return Objects.requireNonNull(entity, "entity");
    }

    public static ClickEvent.Action checkNotNull(ClickEventType action) {
        return Objects.requireNonNull(action, "action");
    }

    public static HoverEvent.Action checkNotNull(HoverEventType action) {
        return Objects.requireNonNull(action, "action");
    }

    public static Text checkNotNull(TextComponent2 text) {
        return Objects.requireNonNull(text, "text");
    }

    public static Entity nonNull(Entity2 entity) {
        return Objects.requireNonNull(entity, "entity");
    }

    public static dev.xdark.clientapi.particle.Particle nonNull(Particle particle) {
        return Objects.requireNonNull(particle, "particle");
    }

    public static Particle nonNull(dev.xdark.clientapi.particle.Particle particle) {
        // Only the client's own particles can be added; another implementation throws
        // ClassCastException.
        return (Particle) Objects.requireNonNull(particle, "particle");
    }

    public static dev.xdark.clientapi.util.BlockRenderLayer nonNull(BlockRenderLayer layer) {
        return Objects.requireNonNull(layer, "layer");
    }
}
