/*
 * Converts game data to and from NBT compounds: profiles as name, id and signed properties, UUIDs
 * as two longs, block positions as X/Y/Z integers, and block states as a registry name plus
 * property value names. Each write method stores the keys its matching read method reads back.
 * nbtMatches tests whether an actual tag contains a partial expected one. A profile that fails to
 * parse becomes null, while an unreadable block-state property value is logged and skipped.
 */
package unnamed;

import com.google.common.annotations.VisibleForTesting;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import dev.xdark.feder.UUIDConversionUtil;

import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.Logger;

public final class NbtUtils {
    private static final Logger LOGGER = GameClient.LOGGER;

    /**
     * Each of Name, Id and Properties is optional: a missing key leaves that part null or empty.
     */
    public static GameProfile readProfile(NBTTagCompound compound) {
        String name = null;
        String id = null;

        if (compound.hasKey("Name", 8)) {
            name = compound.getString("Name");
        }
        if (compound.hasKey("Id", 8)) {
            id = compound.getString("Id");
        }

        try {
            UUID uuid = null;
            if (id != null) {
                try {
                    // A malformed id prints its stack trace and leaves uuid null, so the profile
                    // is still built with only its name.
                    uuid = UUIDConversionUtil.fromString(id);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            GameProfile profile = new GameProfile(uuid, name);

            if (compound.hasKey("Properties", 10)) {
                NBTTagCompound properties = compound.getCompoundTag("Properties");

                // Every list entry becomes its own property under the same name, so one name can
                // hold several values.
                for (String propertyName : properties.getKeySet()) {
                    ListTag list = properties.getTagList(propertyName, 10);

                    for (int i = 0; i < list.tagCount(); ++i) {
                        NBTTagCompound propertyTag = list.getCompoundTagAt(i);
                        String value = propertyTag.getString("Value");

                        if (propertyTag.hasKey("Signature", 8)) {
                            profile.getProperties().put(propertyName, new Property(propertyName, value, propertyTag.getString("Signature")));
                        } else {
                            profile.getProperties().put(propertyName, new Property(propertyName, value));
                        }
                    }
                }
            }
            return profile;
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return null;
    }

    /**
     * Fills the given compound with the keys readProfile reads and returns that same compound; an
     * empty or null name, a null id or an empty property map leaves its key out.
     */
    public static NBTTagCompound writeProfile(NBTTagCompound compound, GameProfile profile) {
        if (!TextUtils.isNullOrEmpty(profile.getName())) {
            compound.setString("Name", profile.getName());
        }

        if (profile.getId() != null) {
            compound.setString("Id", profile.getId().toString());
        }

        if (!profile.getProperties().isEmpty()) {
            NBTTagCompound properties = new NBTTagCompound();

            for (String key : profile.getProperties().keySet()) {
                ListTag list = new ListTag();

                // All properties of one name share one list of Value compounds, with Signature
                // added only when the property is signed.
                for (Property property : profile.getProperties().get(key)) {
                    NBTTagCompound propertyTag = new NBTTagCompound();
                    propertyTag.setString("Value", property.getValue());
                    if (property.hasSignature()) {
                        propertyTag.setString("Signature", property.getSignature());
                    }

                    list.appendTag(propertyTag);
                }

                properties.setTag(key, list);
            }

            compound.setTag("Properties", properties);
        }

        return compound;
    }

    /**
     * Compounds match when every expected key matches, so extra keys in actual are ignored:
     * expected {a:1} matches actual {a:1,b:2}, but not the reverse.
     */
    @VisibleForTesting
    public static boolean nbtMatches(NbtTag expected, NbtTag actual, boolean compareLists) {
        if (expected == actual) {
            return true;
        } else if (expected == null) {
            // A null expected works as a wildcard and matches anything, including a key that
            // actual lacks.
            return true;
        } else if (actual == null) {
            return false;
        } else if (expected.getClass() != actual.getClass()) {
            return false;
        } else if (expected instanceof NBTTagCompound) {
            NBTTagCompound expectedCompound = (NBTTagCompound) expected;
            NBTTagCompound actualCompound = (NBTTagCompound) actual;

            for (String key : expectedCompound.getKeySet()) {
                NbtTag expectedTag = expectedCompound.getTag(key);
                if (!nbtMatches(expectedTag, actualCompound.getTag(key), compareLists)) {
                    return false;
                }
            }

            return true;
        } else {
            // With compareLists set, lists are compared as unordered subsets; otherwise they fall
            // through to plain equals below.
            if (expected instanceof ListTag && compareLists) {
                ListTag expectedList = (ListTag) expected;
                ListTag actualList = (ListTag) actual;

                // An empty expected list matches only an empty actual list, not any list as the
                // subset rule would allow.
                if (expectedList.isEmpty()) {
                    return actualList.isEmpty();
                }

                // every element of the expected list must match some element of the actual list
                for (int i = 0; i < expectedList.tagCount(); ++i) {
                    NbtTag expectedElement = expectedList.get(i);
                    boolean flag = false;

                    for (int j = 0; j < actualList.tagCount(); ++j) {
                        // One actual element may satisfy several expected ones, so expected [x, x]
                        // matches actual [x], and order is ignored, so [a] matches [b, a].
                        if (nbtMatches(expectedElement, actualList.get(j), compareLists)) {
                            flag = true;
                            break;
                        }
                    }

                    if (!flag) {
                        return false;
                    }
                }

                return true;
            } else {
                // Primitive tags, and lists when compareLists is false, need full equality.
                return expected.equals(actual);
            }
        }
    }

    /**
     * Stores the UUID's high and low 64 bits under M and L, the keys readUuid rebuilds it from.
     */
    public static NBTTagCompound writeUuid(UUID uuid) {
        NBTTagCompound compound = new NBTTagCompound();
        compound.setLong("M", uuid.getMostSignificantBits());
        compound.setLong("L", uuid.getLeastSignificantBits());
        return compound;
    }

    public static UUID readUuid(NBTTagCompound compound) {
        return new UUID(compound.getLong("M"), compound.getLong("L"));
    }

    public static BlockVector readBlockPos(NBTTagCompound compound) {
        return new BlockVector(compound.getInteger("X"), compound.getInteger("Y"), compound.getInteger("Z"));
    }

    public static NBTTagCompound writeBlockPos(BlockVector v) {
        NBTTagCompound compound = new NBTTagCompound();
        compound.setInteger("X", v.x);
        compound.setInteger("Y", v.y);
        compound.setInteger("Z", v.z);
        return compound;
    }

    public static MutableBlockState readBlockState(NBTTagCompound compound) {
        // A compound without a Name string decodes as air instead of failing.
        if (!compound.hasKey("Name", 8)) {
            return ChunkColumn.AIR_STATE;
        }

        // Starting from the default state means any property absent from the compound keeps its
        // default value.
        Block2 block = (Block2) BaseBlock.REGISTRY.get(new NamespacedId(compound.getString("Name")));
        MutableBlockState blockstate = block.getDefaultState();

        if (compound.hasKey("Properties", 10)) {
            NBTTagCompound properties = compound.getCompoundTag("Properties");
            StateContainer blockstatecontainer = block.getStateContainer();

            for (String s : properties.getKeySet()) {
                // Names the block has no property for are skipped without a warning.
                StateProperty<?> iproperty = blockstatecontainer.getPropertyByName(s);

                if (iproperty != null) {
                    // Each applied property yields the state the next one builds on.
                    blockstate = applyProperty(blockstate, iproperty, s, properties, compound);
                }
            }
        }

        return blockstate;
    }

    /**
     * Binding T lets parseComparable and withProperty agree on the value type of a wildcard property. A
     * value that fails to parse is logged, and the state is returned unchanged.
     */
    private static <T extends Comparable<T>> MutableBlockState applyProperty(MutableBlockState state, StateProperty<T> property, String key, NBTTagCompound propertyCompound, NBTTagCompound stateCompound) {
        T value = property.parseComparable(propertyCompound.getString(key));

        if (value != null) {
            return state.withProperty(property, value);
        } else {
            LOGGER.warn("Unable to read property: {} with value: {} for blockstate: {}", key, propertyCompound.getString(key), stateCompound.toString());
            return state;
        }
    }

    /**
     * Writes the block's registry name plus each property value in its name form, which
     * readBlockState parses back; a state with no properties gets no Properties tag.
     */
    public static NBTTagCompound writeBlockState(NBTTagCompound compound, MutableBlockState state) {
        compound.setString("Name", state.getBlock().getRegistryName().toString());
        if (!state.getProperties().isEmpty()) {
            NBTTagCompound properties = new NBTTagCompound();

            for (Map.Entry<StateProperty<?>, Comparable<?>> entry : state.getProperties().entrySet()) {
                StateProperty<?> iproperty = entry.getKey();
                properties.setString(iproperty.getName(), propertyValueName(iproperty, entry.getValue()));
            }

            compound.setTag("Properties", properties);
        }

        return compound;
    }

    private static <T extends Comparable<T>> String propertyValueName(StateProperty<T> property, Comparable<?> value) {
        // The unchecked cast binds the wildcard value to T so the property can name it, which
        // relies on the value coming from that same property's entry.
        return property.getName((T) value);
    }
}
