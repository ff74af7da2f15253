/*
 * Holds how one advancement is shown: title, description, icon item, optional background, frame
 * type, toast and hidden flags, and a position. Instances come either from JSON through fromJson,
 * which also parses the icon, or from a buffer through read. write emits the fields in the same
 * order that read consumes them. Position is not part of the JSON path and stays at 0,0 until
 * setPosition is called, while read restores it from the buffer.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public final class AdvancementDisplay {
    private final TextComponent2 title;
    private final TextComponent2 description;
    private final ItemStack2 icon;
    private final NamespacedId background;
    private final AdvancementFrame frame;
    private final boolean showToast;
    private final boolean hidden;
    /**
     * Unlike the other fields these are mutable, and they are set only through setPosition, so
     * both coordinates always change together.
     */
    private float posX;
    private float posY;

    public AdvancementDisplay(ItemStack2 icon, TextComponent2 title, TextComponent2 description, NamespacedId background, AdvancementFrame frame, boolean showToast, boolean hidden) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.background = background;
        this.frame = frame;
        this.showToast = showToast;
        this.hidden = hidden;
    }

    public void setPosition(float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
    }

    public TextComponent2 getTitle() {
        return title;
    }

    public TextComponent2 getDescription() {
        return description;
    }

    public ItemStack2 getIcon() {
        return icon;
    }

    public NamespacedId getBackground() {
        return background;
    }

    public AdvancementFrame getFrame() {
        return frame;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public boolean shouldShowToast() {
        return showToast;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Title and description are required. Background is optional and null when absent, frame falls
     * back to TASK, show_toast defaults to true and hidden to false. An unknown frame name fails
     * inside AdvancementFrame.fromName with IllegalArgumentException.
     */
    public static AdvancementDisplay fromJson(JsonObject jsonDisplay, JsonDeserializationContext deserializationContext) {
        TextComponent2 chatbasecomponent = JsonUtils.deserialize(jsonDisplay, "title", deserializationContext, TextComponent2.class);
        TextComponent2 chatbasecomponent1 = JsonUtils.deserialize(jsonDisplay, "description", deserializationContext, TextComponent2.class);

        if (chatbasecomponent != null && chatbasecomponent1 != null) {
            ItemStack2 itemstack = parseIcon(JsonUtils.getJsonObject(jsonDisplay, "icon"));
            NamespacedId minecraftkey = jsonDisplay.has("background") ? new NamespacedId(JsonUtils.getString(jsonDisplay, "background")) : null;
            AdvancementFrame advancementframetype = jsonDisplay.has("frame") ? AdvancementFrame.fromName(JsonUtils.getString(jsonDisplay, "frame")) : AdvancementFrame.TASK;
            boolean flag = JsonUtils.getBooleanOrDefault(jsonDisplay, "show_toast", true);
            boolean flag1 = JsonUtils.getBooleanOrDefault(jsonDisplay, "hidden", false);

            return new AdvancementDisplay(itemstack, chatbasecomponent, chatbasecomponent1, minecraftkey, advancementframetype, flag, flag1);
        } else {
            throw new JsonSyntaxException("Both title and description must be set");
        }
    }

    /**
     * Only the 'item' form is accepted; the stack always has count 1, and 'data' defaults to 0
     * when absent.
     */
    private static ItemStack2 parseIcon(JsonObject jsonicon) {
        if (!jsonicon.has("item")) {
            throw new JsonSyntaxException("Unsupported icon type, currently only items are supported (add 'item' key)");
        } else {
            BaseItem item = JsonUtils.getItem(jsonicon, "item");
            int data = JsonUtils.getIntOrDefault(jsonicon, "data", 0);

            return new ItemStack2(item, 1, data);
        }
    }

    public void write(ByteBuf buf) {
        PacketBuffer.writeTextComponent(title, buf);
        PacketBuffer.writeTextComponent(description, buf);
        PacketBuffer.writeItemStack(icon, buf);
        NetUtil.writeEnum(frame, buf);
        // bit 1: has background, bit 2: show toast, bit 4: hidden
        int i = 0;
        if (background != null) i |= 1;
        if (showToast) i |= 2;
        if (hidden) i |= 4;
        // With a background and a toast but not hidden, the mask is 1|2 = 3; it occupies a full
        // four-byte int even though only three bits are used.
        buf.writeInt(i);
        // The background follows the mask only when bit 1 is set, so a reader must check the mask
        // before trying to read it.
        if (background != null) PacketBuffer.writeResourceLocation(background, buf);
        buf.writeFloat(posX);
        buf.writeFloat(posY);
    }

    /**
     * Consumes fields in the order write produces them: two text components, the icon, the frame
     * index, the mask, an optional background, then x and y.
     */
    public static AdvancementDisplay read(ByteBuf buf) {
        TextComponent2 title = PacketBuffer.readTextComponent(buf);
        TextComponent2 description = PacketBuffer.readTextComponent(buf);
        ItemStack2 icon = PacketBuffer.readItemStack(buf);
        AdvancementFrame frame = (AdvancementFrame) NetUtil.readEnum(AdvancementFrame.VALUES, buf);
        int i = buf.readInt();
        NamespacedId background = (i & 1) != 0 ? new NamespacedId(NetUtil.readUtf8(buf)) : null;
        boolean showToast = (i & 2) != 0;
        boolean hidden = (i & 4) != 0;
        AdvancementDisplay display = new AdvancementDisplay(icon, title, description, background, frame, showToast, hidden);
        // Java evaluates arguments left to right, so the first float read becomes x and the second
        // becomes y, matching write.
        display.setPosition(buf.readFloat(), buf.readFloat());
        return display;
    }
}
