/*
 * Keeps nine creative hotbars in memory and mirrors them to a hotbar.nbt file in the given
 * directory. load reads one compound tag whose keys are the index strings for 0 to 8 into the
 * matching Hotbar, and save writes them back under the same keys. lastModified holds the file
 * timestamp seen at the last load or save, so reloadIfChanged reloads only after the file changes
 * on disk. Load and save failures are logged, never thrown.
 */
package unnamed;

import java.io.File;

import org.apache.logging.log4j.Logger;

public final class CreativeHotbarStorage
{
    private static final Logger LOGGER = GameClient.LOGGER;
    
    protected GameClient minecraft;
    private final File hotbarFile;
    private final Hotbar[] hotbars;
    
    private long lastModified;

    
    public CreativeHotbarStorage(GameClient minecraft, File dir) {
        this.hotbars = new Hotbar[9];
        
        this.minecraft = minecraft;
        hotbarFile = new File(dir, "hotbar.nbt");

        for (int index = 0; index < 9; ++index) {
            hotbars[index] = new Hotbar();
        }
    }

    public void reloadIfChanged()
    {
        File file = hotbarFile;

        // A missing file or a directory is skipped, and the current hotbars stay in place.
        if (file.isFile() && lastModified != file.lastModified())
        {
            load();
        }
    }
    
    public void load()
    {
        // The timestamp is taken before reading, so a failed or null read still counts as seen and
        // is not retried until the file changes again.
        lastModified = hotbarFile.lastModified();

        try
        {
            NBTTagCompound nbttagcompound = NbtIo.read(hotbarFile);
            
            // With no tag, every hotbar keeps its current contents.
            if (nbttagcompound == null) return;
            
            for (int index = 0; index < 9; ++index)
            {
                hotbars[index].fromTag(nbttagcompound.getTagList(IntCache.intToString(index), 10));
            }
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to load creative mode options", e);
        }
    }
    
    public void save()
    {
        try
        {
            NBTTagCompound nbttagcompound = new NBTTagCompound();

            for (int index = 0; index < 9; ++index)
            {
                nbttagcompound.setTag(IntCache.intToString(index), hotbars[index].toTag());
            }

            NbtIo.write(nbttagcompound, hotbarFile);
            // The timestamp is re-read after writing, so reloadIfChanged does not reload the file
            // just saved.
            lastModified = hotbarFile.lastModified();
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to save creative mode options", e);
        }
    }

    public Hotbar getHotbar(int index)
    {
        // Valid indexes are 0 to 8; any other value throws ArrayIndexOutOfBoundsException.
        return hotbars[index];
    }
}
