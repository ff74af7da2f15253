/*
 * Keeps the saved server addresses in memory as PingResponse entries, backed by an NBT file. The
 * file is read once at construction and again on each load. save writes the whole list back, and
 * the index methods edit the list in between.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved servers (servers.dat in the program's folder, an NBT list of addresses), in the order
 * the server list shows them.
 */
public class ServerList {
    private final File file;
    private final List<PingResponse> servers = new ArrayList<>();

    public ServerList(GameClient client) {
        this.file = new File(client.gameDir, "servers.dat");
        // Loads at construction, so the list reflects the file as soon as it exists.
        this.load();
    }

    public void load() {
        // Clearing first means a reload replaces the entries instead of appending to them. A
        // missing file then leaves the list empty.
        this.servers.clear();
        if (!this.file.isFile()) {
            return;
        }
        try {
            NBTTagCompound root = NbtIo.read(this.file);
            if (root == null) {
                return;
            }
            ListTag list = root.getTagList("servers", 10);
            for (int i = 0; i < list.tagCount(); ++i) {
                String address = list.getCompoundTagAt(i).getString("ip");
                // Entries with an empty "ip" are dropped, so the indices here can differ from
                // those in the file.
                if (!address.isEmpty()) {
                    this.servers.add(new PingResponse(address));
                }
            }
        } catch (IOException e) {
            // The IOException can only come from NbtIo.read, before any entry is added, so a
            // failed read leaves the list empty.
            GameClient.LOGGER.error("Reading {} failed", this.file, e);
        }
    }

    public void save() {
        ListTag list = new ListTag();
        for (PingResponse server : this.servers) {
            NBTTagCompound entry = new NBTTagCompound();
            // Only the address is stored. Status, player count and ping are not saved.
            entry.setString("ip", server.address);
            list.appendTag(entry);
        }
        NBTTagCompound root = new NBTTagCompound();
        root.setTag("servers", list);
        try {
            NbtIo.write(root, this.file);
        } catch (IOException e) {
            // A failed write is only logged. The in-memory list is left as it was.
            GameClient.LOGGER.error("Writing {} failed", this.file, e);
        }
    }

    public PingResponse get(int index) {
        // Out-of-range indices throw IndexOutOfBoundsException, as ArrayList does. The same holds
        // for remove.
        return this.servers.get(index);
    }

    public int size() {
        return this.servers.size();
    }

    public void add(PingResponse server) {
        this.servers.add(server);
    }

    public void remove(int index) {
        this.servers.remove(index);
    }
}
