/*
 * Turns light-emitting entities into dynamic light sources and light levels. update runs at most
 * once per 50 ms: it scans the world's entities, keeps one LightSource per entity id whose
 * computed level is positive, and drops the rest. Removal through entityRemoved, updateEntities or
 * tickLightSources calls update on the dropped source. getNearbyLightStrength reads the sources to
 * give a distance-weighted strength at a block, and mergeLight folds that into a packed light
 * value. All access to the shared source map holds its monitor.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EntityLighting {
    /**
     * Every access in this class runs inside a synchronized block on this object, including the
     * whole of updateEntities.
     */
    private static final LightSourceMap sources = new LightSourceMap();
    /**
     * Per-class levels that override the fixed entity checks in getEntityLightLevel; the lookup is
     * skipped while the map is empty.
     */
    private static final Map<Class, Integer> classLightLevels = new HashMap();
    private static final Map<BaseItem, Integer> blockLightLevels = new HashMap();
    private static long lastUpdateTime = 0;
    private static final EntityDataParameter<ItemStack2> lightCache = new EntityDataParameter(6,
            EntityDataSerializers.ITEM_STACK);
    /**
     * Only reset writes this, and it sets it to true, so the two override maps are cleared on the
     * first accepted update pass and never again.
     */
    private static boolean cleared;

    /**
     * Does nothing when the id has no source; otherwise the removed source gets one final update
     * against the world.
     */
    public static void entityRemoved(Entity2 ent, WorldRenderer world) {
        synchronized(sources) {
            LightSource ls = sources.removeSource(ent.getEntityId());
            if(ls != null) {
                ls.update(world);
            }
        }
    }

    public static void update(WorldRenderer world) {
        long now = System.currentTimeMillis();
        // lastUpdateTime advances only on accepted passes, so with the last pass at t, a call at t
        // + 30 ms does nothing and one at t + 50 ms runs.
        if(now >= lastUpdateTime + 50) {
            lastUpdateTime = now;
            if(!cleared) {
                reset();
            }

            synchronized(sources) {
                updateEntities(world);
                if(sources.size() > 0) {
                    List list = sources.getSources();

                    for(int i = 0; i < list.size(); ++i) {
                        LightSource source = (LightSource)list.get(i);
                        source.tick(world);
                    }

                }
            }
        }
    }

    private static void reset() {
        cleared = true;
        classLightLevels.clear();
        blockLightLevels.clear();
    }

    /**
     * A null level skips the pass. Entities missing from the set are not visited, so their sources
     * stay until entityRemoved, clear or tickLightSources drops them.
     */
    private static void updateEntities(WorldRenderer world) {
        World2 level = world.getWorld();
        if(level != null) {
            Set entities = level.getEntities();
            int count = 0;

            for (Entity2 entity : (Set<Entity2>) entities) {
                int lightLevel = getEntityLightLevel(world.minecraft, entity);
                if (lightLevel > 0) {
                    int entityId = entity.getEntityId();
                    LightSource source = sources.getSource(entityId);
                    if (source == null) {
                        source = new LightSource(entity);
                        sources.addSource(entityId, source);
                    }
                } else {
                    int entityId = entity.getEntityId();
                    LightSource source = sources.removeSource(entityId);
                    if (source != null) {
                        source.update(world);
                    }
                }
            }

        }
    }

    public static int getLightLevel(int x, int y, int z, int light) {
        double strength = getNearbyLightStrength(x, y, z);
        int merged = mergeLight(strength, light);
        return merged;
    }

    public static int getLightLevel(BlockVector pos, int light) {
        return getLightLevel(pos.x, pos.y, pos.z, light);
    }

    public static int getLightLevel(GameClient client, Entity2 entity, int light) {
        double strength = getEntityLightLevel(client, entity);
        int merged = mergeLight(strength, light);
        return merged;
    }

    // Raises the block light stored in the low byte when the dynamic light is brighter
    public static int mergeLight(double strength, int light) {
        // The strength is scaled by 16 before it is compared with the low byte: 9.3 gives 148, so
        // a low byte of 120 is replaced by 148 with the upper 24 bits kept, while a low byte of
        // 200 is left alone.
        if(strength > 0.0D) {
            int level = (int)(strength * 16.0D);
            if(level > (light & 255)) {
                light &= -256;
                light |= level;
            }
        }

        return light;
    }

    /**
     * Takes the strongest contribution of any source with a positive level, where a contribution
     * is level × (1 − distance / 7.5): a level-15 source 3 blocks away gives 9.0, one 7.5 or more
     * away gives nothing, and the best value is clamped to 0–15.
     */
    public static double getNearbyLightStrength(int x, int y, int z) {
        double best = 0.0D;
        synchronized(sources) {
            List list = sources.getSources();

            for(int i = 0; i < list.size(); ++i) {
                LightSource source = (LightSource)list.get(i);
                int level = source.getLevel();
                if(level > 0) {
                    double sourceX = source.getX();
                    double sourceY = source.getY();
                    double sourceZ = source.getZ();
                    double dx = (double)x - sourceX;
                    double dy = (double)y - sourceY;
                    double dz = (double)z - sourceZ;
                    double distSq = dx * dx + dy * dy + dz * dz;
                    // Submerged sources outside clear water lose 2 levels and have the squared
                    // distance doubled: level 15 at 3 blocks becomes 13 × (1 − √18 / 7.5) ≈ 5.6.
                    if (source.isSubmerged() && !CollectionUtil.isClearWater()) {
                        level -= 2;
                        level = CollectionUtil.clamp(level, 0, 15);
                        distSq *= 2.0D;
                    }

                    // 56.25 is 7.5 squared, the maximum light radius
                    if(distSq <= 56.25D) {
                        double falloff = 1.0D - Math.sqrt(distSq) / 7.5D;
                        double strength = falloff * (double)level;
                        if(strength > best) {
                            best = strength;
                        }
                    }
                }
            }
        }

        return CollectionUtil.clamp(best, 0.0D, 15.0D);
    }

    public static double getNearbyLightStrength(BlockVector pos) {
        return getNearbyLightStrength(pos.x, pos.y, pos.z);
    }

    /**
     * A null stack gives 0. A block item with a placed block returns that block's default-state
     * light value, even when it is 0. The listed items return fixed values, and anything else
     * falls back to blockLightLevels, then 0.
     */
    public static int getItemLightLevel(ItemStack2 stack) {
        if(stack == null) {
            return 0;
        } else {
            BaseItem item = stack.getItem();
            if(item instanceof BlockItemWrapper) {
                BlockItemWrapper wrapper = (BlockItemWrapper)item;
                Block2 block = wrapper.getPlacedBlock();
                if(block != null) {
                    return block.getLightValue(block.getDefaultState());
                }
            }

            if (item == Items.lightBlockItem) {
                return Blocks.lightBlockA.getLightValue(Blocks.lightBlockA.getDefaultState());
            } else if (item == Items.lightItemA || item == Items.lightItemB) {
                return 10;
            } else if (item == Items.lightItemC) {
                return 8;
            } else if (item == Items.lightItemD) {
                return 8;
            } else if (item == Items.lightItemE) {
                return 8;
            } else if (item == Items.lightItemF) {
                return Blocks.lightBlockB.getLightValue(Blocks.lightBlockB.getDefaultState()) / 2;
            } else {
                if(!blockLightLevels.isEmpty()) {
                    Integer level = (Integer)blockLightLevels.get(item);
                    if(level != null) {
                        return level;
                    }
                }

                return 0;
            }
        }
    }

    /**
     * Checks run in priority order. The local player without the first-person option and
     * spectating players give 0, and burning beats any class override with 15. Then come
     * classLightLevels, then fixed entity types. Last, living entities take the brightest of main
     * hand, off hand and head slot, and dropped items take their carried stack.
     */
    public static int getEntityLightLevel(GameClient client, Entity2 entity) {
        if(entity == client.getPlayer() && !CollectionUtil.isFirstPersonLightEnabled()) {
            return 0;
        } else if(entity instanceof EntityPlayer2 && ((EntityPlayer2)entity).isSpectator()) {
            return 0;
        } else if(entity.isBurning()) {
            return 15;
        } else {
            if(!classLightLevels.isEmpty()) {
                Integer level = (Integer)classLightLevels.get(entity.getClass());
                if(level != null) {
                    return level.intValue();
                }
            }

            if(entity instanceof AbstractFireball) {
                return 15;
            } else if(entity instanceof PrimedTnt) {
                return 15;
            } else if(entity instanceof Blaze) {
                Blaze blaze = (Blaze)entity;
                return blaze.isFireActive() ? 15 : 10;
            } else if(entity instanceof FireSlime) {
                FireSlime slime = (FireSlime)entity;
                return slime.squishAmount > 0.6D ? 13 : 8;
            } else if(entity instanceof FuseExploder && ((FuseExploder)entity).getFuseProgress(0.0F) > 0.001) {
                return 15;
            } else if (entity instanceof EntityLivingBase2) {
                EntityLivingBase2 living = (EntityLivingBase2) entity;
                int mainLevel = getItemLightLevel(living.getHeldItemMainhand());
                int offhandLevel = getItemLightLevel(living.getOffhandItem());
                return Math.max(Math.max(mainLevel, offhandLevel), getItemLightLevel(living.getItemStackFromSlot(EquipmentSlot.HEAD)));
            } else {
                return entity instanceof DroppedItemEntity ? getItemLightLevel(getMainHandItem((DroppedItemEntity) entity)) : 0;
            }
        }
    }

    /**
     * Unlike clear, gives each source a final update before emptying the map; the next accepted
     * update pass recreates sources for entities that are still bright.
     */
    public static void tickLightSources(WorldRenderer world) {
        synchronized(sources) {
            List list = sources.getSources();

            for(int i = 0; i < list.size(); ++i) {
                LightSource source = (LightSource)list.get(i);
                source.update(world);
            }

            sources.clear();
        }
    }

    public static void clear() {
        synchronized(sources) {
            sources.clear();
        }
    }

    public static int countLightSources() {
        synchronized(sources) {
            return sources.size();
        }
    }

    public static ItemStack2 getMainHandItem(DroppedItemEntity itemEntity) {
        return itemEntity.getDataManager().get2(lightCache);
    }
}
