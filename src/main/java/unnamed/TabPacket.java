/*
 * Reports either an opened advancement tab, carrying that tab's NamespacedId, or a closed screen
 * with no id. The static factories build each case, and read and write include the id only for
 * OPENED_TAB.
 */
package unnamed;

import dev.xdark.feder.NetUtil;

import io.netty.buffer.ByteBuf;

public final class TabPacket implements BufferedPacket {

    private TabAction action;
    private NamespacedId tabId;

    public TabPacket() {
    }

    public TabPacket(TabAction action, NamespacedId tabId) {
        this.action = action;
        this.tabId = tabId;
    }

    public static TabPacket ofOpenedTab(Advancement advancement) {
        return new TabPacket(TabAction.OPENED_TAB, advancement.getId());
    }

    public static TabPacket closedScreen() {
        // tabId stays null here, and write skips it because the action is CLOSED_SCREEN.
        return new TabPacket(TabAction.CLOSED_SCREEN, (NamespacedId) null);
    }

    @Override
    public void read(ByteBuf buf) {
        action = (TabAction) NetUtil.readEnum(TabAction.VALUES, buf);
        // For CLOSED_SCREEN nothing follows the action, so tabId keeps whatever it held before,
        // which is null on a fresh packet.
        if (action == TabAction.OPENED_TAB) {
            tabId = new NamespacedId(NetUtil.readUtf8(buf));
        }
    }

    @Override
    public void write(ByteBuf buf) {
        NetUtil.writeEnum(action, buf);
        if (action == TabAction.OPENED_TAB) {
            PacketBuffer.writeTextComponent(tabId, buf);
        }
    }

    @Override
    public void accept(GamePacketHandler handler) {
        handler.visit(this);
    }

    public NamespacedId getTabId() {
        return tabId;
    }

    public TabAction getAction() {
        return action;
    }
}
