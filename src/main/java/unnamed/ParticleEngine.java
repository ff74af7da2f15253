/*
 * Holds every live client particle. Factories keyed by particle type ID build particles, and
 * addParticle stages them in newParticles. tick() advances the 4×2 layer queues, ticks entity
 * emitters, and then files the staged particles into the queue for their FX layer and blend state.
 * renderParticles draws layers 0–2 in batched quads after publishing the camera position to static
 * Particle fields, while renderLitParticles draws layer 3 without a batch. Block break and hit
 * effects build digging particles directly, and the client API's ParticleManager calls are routed
 * onto the same factory and staging path.
 */
package unnamed;

import dev.xdark.clientapi.particle.Particle;
import dev.xdark.clientapi.particle.ParticleManager;
import dev.xdark.clientapi.util.ParticleType;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;
import java.util.Random;

public final class ParticleEngine implements ParticleManager {
    /**
     * Sprite sheet bound for layers 0 and 2 in renderParticles.
     */
    private static final TypedResourceLocation particleTexture = new TypedResourceLocation("textures/particle/particles.png");
    /**
     * Passed to every factory and emitter, and replaced by setWorld.
     */
    private World2 world;
    /**
     * Indexed [fxLayer][blendState]. The first index is getFxLayer() (0–3); the second is 0 for
     * additive-blend particles and 1 for the rest. The constructor fills all eight queues.
     */
    private final ArrayDeque<unnamed.Particle>[][] particleQueues = (ArrayDeque[][]) new ArrayDeque[4][];
    /**
     * Each emitter stays here and is ticked once per engine tick until it reports not alive.
     */
    private final Queue<ParticleEmitter> pendingEmitters = new ArrayDeque();
    private final TextureManager textureManager;
    /**
     * Used only by addBlockHitEffects to place hit particles.
     */
    private final Random random = new Random();
    /**
     * Looked up by newParticle; a type ID without an entry produces no particle.
     */
    private final Int2ReferenceMap<ParticleProvider> factories = new Int2ReferenceOpenHashMap();
    /**
     * Staging queue: addParticle only appends here, and tick() moves the entries into the layer
     * queues.
     */
    private final Queue<unnamed.Particle> newParticles = new ArrayDeque();
    private final GameClient game;
    private final BlockRenderDispatcher blockColors;
    private final BlockTintRegistry blockModels;
    /**
     * Its buffer is shared by every layer 0–2 batch in renderParticles.
     */
    private final Tessellator tessellator;

    public ParticleEngine(GameClient harness, World2 worldIn, TextureManager rendererIn) {
        game = harness;
        blockColors = harness.getBlockRenderDispatcher();
        blockModels = harness.getBlockColors();
        tessellator = harness.tessellator;
        world = worldIn;
        textureManager = rendererIn;

        for (int i = 0; i < 4; ++i) {
            particleQueues[i] = (ArrayDeque[]) (new ArrayDeque[2]);

            for (int j = 0; j < 2; ++j) {
                particleQueues[i][j] = new ArrayDeque();
            }
        }

        // Runs last because it reads game, blockColors, blockModels and tessellator, so these must
        // already be assigned.
        registerFactories();
    }

    /**
     * Binds each EnumParticleTypes ID to its factory and hands rendering services to the factories
     * that take them; the FIREWORKS_SPARK factory receives this engine itself.
     */
    public void registerFactories() {
        GameClient game = this.game;
        ItemRenderer spriteTextures = game.getItemRenderer();
        BlockRenderDispatcher blockColors = this.blockColors;
        BlockTintRegistry blockModels = this.blockModels;
        RenderManager renderManager = game.getRenderManager();
        TextureManager textureManager = game.getTextureManager();
        Tessellator tessellator = this.tessellator;

        registerFactory(EnumParticleTypes.EXPLOSION_NORMAL.getId(), new DriftParticleFactory());
        registerFactory(EnumParticleTypes.SPIT.getId(), new FallingParticleFactory());
        registerFactory(EnumParticleTypes.WATER_BUBBLE.getId(), new WaterBubbleFactory());
        registerFactory(EnumParticleTypes.WATER_SPLASH.getId(), new SplashParticleFactory());
        registerFactory(EnumParticleTypes.WATER_WAKE.getId(), new WakeParticleFactory());
        registerFactory(EnumParticleTypes.WATER_DROP.getId(), new WaterDropFactory());
        registerFactory(EnumParticleTypes.SUSPENDED.getId(), new SuspendedParticleFactory());
        registerFactory(EnumParticleTypes.SUSPENDED_DEPTH.getId(), new TownAuraParticleFactory());
        registerFactory(EnumParticleTypes.CRIT.getId(), new CritFactory());
        registerFactory(EnumParticleTypes.CRIT_MAGIC.getId(), new CritMagicFactory());
        registerFactory(EnumParticleTypes.SMOKE_NORMAL.getId(), new SmokeFactory());
        registerFactory(EnumParticleTypes.SMOKE_LARGE.getId(), new LargeSmokeFactory());
        registerFactory(EnumParticleTypes.SPELL.getId(), new SpellFactory());
        registerFactory(EnumParticleTypes.SPELL_INSTANT.getId(), new InstantSpellFactory());
        registerFactory(EnumParticleTypes.SPELL_MOB.getId(), new MobSpellFactory());
        registerFactory(EnumParticleTypes.SPELL_MOB_AMBIENT.getId(), new AmbientMobSpellFactory());
        registerFactory(EnumParticleTypes.SPELL_WITCH.getId(), new WitchSpellFactory());
        registerFactory(EnumParticleTypes.DRIP_WATER.getId(), new WaterDripFactory());
        registerFactory(EnumParticleTypes.DRIP_LAVA.getId(), new LavaDripFactory());
        registerFactory(EnumParticleTypes.VILLAGER_ANGRY.getId(), new AngryVillagerFactory());
        registerFactory(EnumParticleTypes.VILLAGER_HAPPY.getId(), new HappyVillagerFactory());
        registerFactory(EnumParticleTypes.TOWN_AURA.getId(), new TownAuraParticleFactory());
        registerFactory(EnumParticleTypes.NOTE.getId(), new NoteFactory());
        registerFactory(EnumParticleTypes.PORTAL.getId(), new PortalFactory());
        registerFactory(EnumParticleTypes.ENCHANTMENT_TABLE.getId(), new EnchantmentFactory());
        registerFactory(EnumParticleTypes.FLAME.getId(), new FlameFactory());
        registerFactory(EnumParticleTypes.LAVA.getId(), new LavaParticleFactory());
        registerFactory(EnumParticleTypes.FOOTSTEP.getId(), new FootstepFactory(textureManager, tessellator));
        registerFactory(EnumParticleTypes.CLOUD.getId(), new CloudFactory());
        registerFactory(EnumParticleTypes.REDSTONE.getId(), new RedstoneFactory());
        registerFactory(EnumParticleTypes.FALLING_DUST.getId(), new FallingDustParticleFactory(blockModels));
        registerFactory(EnumParticleTypes.SNOWBALL.getId(), new SnowballParticleFactory(spriteTextures));
        registerFactory(EnumParticleTypes.SNOW_SHOVEL.getId(), new SnowShovelFactory());
        registerFactory(EnumParticleTypes.SLIME.getId(), new FixedSpriteParticleFactory(spriteTextures));
        registerFactory(EnumParticleTypes.HEART.getId(), new HeartFactory());
        registerFactory(EnumParticleTypes.BARRIER.getId(), new BarrierFactory(game));
        registerFactory(EnumParticleTypes.ITEM_CRACK.getId(), new ItemCrackFactory(spriteTextures));
        registerFactory(EnumParticleTypes.BLOCK_CRACK.getId(), new BlockCrackFactory(blockColors, blockModels));
        registerFactory(EnumParticleTypes.BLOCK_DUST.getId(), new TerrainParticleFactory(blockColors, blockModels));
        registerFactory(EnumParticleTypes.EXPLOSION_HUGE.getId(), new ExplosionBurstParticleFactory());
        registerFactory(EnumParticleTypes.EXPLOSION_LARGE.getId(), new LargeExplosionFactory(textureManager, tessellator));
        registerFactory(EnumParticleTypes.FIREWORKS_SPARK.getId(), new FireworksFactory(this));
        registerFactory(EnumParticleTypes.MOB_APPEARANCE.getId(), new MobAppearanceParticleFactory(renderManager));
        registerFactory(EnumParticleTypes.DRAGON_BREATH.getId(), new DragonBreathFactory());
        registerFactory(EnumParticleTypes.END_ROD.getId(), new EndRodParticleFactory());
        registerFactory(EnumParticleTypes.DAMAGE_INDICATOR.getId(), new DamageIndicatorFactory());
        registerFactory(EnumParticleTypes.SWEEP_ATTACK.getId(), new SweepAttackParticleFactory(textureManager, tessellator));
        registerFactory(EnumParticleTypes.TOTEM.getId(), new TotemFactory());
    }

    public void registerFactory(int particleID, ParticleProvider factory) {
        // A later registration for the same ID replaces the earlier factory.
        factories.put(particleID, factory);
    }

    public void addEmitter(Entity2 entity, EnumParticleTypes particleTypes) {
        // The emitter captures the world current at this call; setWorld discards pending emitters.
        pendingEmitters.add(new ParticleEmitter(world, entity, particleTypes));
    }

    public void addEmitter(Entity2 entity, EnumParticleTypes particleTypes, int maxOtherXpFor) {
        pendingEmitters.add(new ParticleEmitter(world, entity, particleTypes, maxOtherXpFor));
    }

    /**
     * Builds a particle without queueing it. Returns null when no factory is registered for the
     * ID, and otherwise whatever that factory returns.
     */
    public unnamed.Particle newParticle(int particleID, double xCoord, double yCoord, double zCoord, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        ParticleProvider factory = factories.get(particleID);

        if (factory != null) {
            return factory.createParticle(particleID, world, xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed, parameters);
        } else {
            return null;
        }
    }

    /**
     * The returned particle may still be dropped by the LimitedParticle check in addParticle, so a
     * non-null result doesn't prove it was queued.
     */
    public unnamed.Particle addNewParticle(int particleID, double xCoord, double yCoord, double zCoord, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        unnamed.Particle effect = newParticle(particleID, xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed, parameters);

        if (effect != null) {
            addParticle(effect);
            return effect;
        } else {
            return null;
        }
    }

    /**
     * Null is ignored, and a LimitedParticle is discarded unless Config.isLimitedAllowed();
     * accepted particles reach a layer queue at the end of the next tick().
     */
    public void addParticle(unnamed.Particle effect) {
        if (effect != null && (!(effect instanceof LimitedParticle) || Config.isLimitedAllowed())) {
            newParticles.add(effect);
        }
    }

    /**
     * Order matters: existing particles tick first, then emitters, then staged particles are
     * filed. A particle staged during this call lands in its layer queue now but is first ticked
     * on the following call.
     */
    public void tick() {
        for (int i = 0; i < 4; ++i) {
            tickLayer(i);
        }

        Queue pendingEmitters = this.pendingEmitters;

        if (!pendingEmitters.isEmpty()) {
            Iterator iterator = pendingEmitters.iterator();

            while (iterator.hasNext()) {
                ParticleEmitter emitter = (ParticleEmitter) iterator.next();
                emitter.tick();

                // Dead emitters are removed through the iterator, which ArrayDeque allows
                // mid-iteration.
                if (!emitter.isAlive())
                    iterator.remove();
            }
        }

        unnamed.Particle particle;
        Queue newParticles = this.newParticles;
        ArrayDeque particleQueues[][] = this.particleQueues;

        while ((particle = (unnamed.Particle) newParticles.poll()) != null) {
            // getFxLayer must return 0–3, or the array lookup below throws
            // ArrayIndexOutOfBoundsException.
            int layer = particle.getFxLayer();
            int state = particle.isBlendAdditive() ? 0 : 1;
            Queue queue = particleQueues[layer][state];

            // A full queue drops its oldest particle
            if (queue.size() >= 16384)
                ((ArrayDeque)queue).removeFirst();

            // Eviction happens before the merge check, so a sprite that merges into a full queue
            // still removes the oldest entry. Only SpriteParticle instances are offered to
            // tryMerge; every other particle is appended.
            if (!(particle instanceof SpriteParticle) || !tryMerge(particle, (ArrayDeque<unnamed.Particle>)queue))
                queue.add(particle);
        }
    }

    /**
     * Ticks the additive queue (0) and then the non-additive queue (1) of one layer.
     */
    private void tickLayer(int i) {
        ArrayDeque[] particleQueues = this.particleQueues[i];

        for (int j = 0; j < 2; ++j) {
            tickQueue(particleQueues[j]);
        }
    }

    /**
     * The countdown from the entry size limits the loop to the particles present when it started;
     * dead particles are removed through the iterator right after their tick.
     */
    private void tickQueue(Queue<unnamed.Particle> queue) {
        int size = queue.size();

        if (size == 0)
            return;

        for (Iterator iterator = queue.iterator(); size-- > 0; ) {
            unnamed.Particle particle = (unnamed.Particle) iterator.next();
            tickParticle(particle);

            if (!particle.isAlive())
                iterator.remove();
        }
    }

    /**
     * Any Throwable from a particle's tick is rethrown as a WrappedErrorException carrying a crash
     * report with the particle and its layer, which ends the whole tick pass.
     */
    private void tickParticle(unnamed.Particle particle) {
        try {
            particle.tick();
        } catch (Throwable throwable) {
            CrashReport crashreport = CrashReport.makeCrashReport(throwable, "Ticking Particle");
            CrashReportCategory crashreportcategory = crashreport.makeCategory("Particle being ticked");
            int layer = particle.getFxLayer();
            crashreportcategory.addDetail("Particle", new ParticleDescription(this, particle));
            crashreportcategory.addDetail("Particle Type", new TickingTextureDescription(this, layer));
            throw new WrappedErrorException(crashreport);
        }
    }

    /**
     * Draws layers 0 to 2. The interpolated camera position goes into static unnamed.Particle fields that
     * particles read to place themselves, so it must be set before any particle renders.
     */
    public void renderParticles(Entity2 entityIn, float partialTicks) {
        // These five camera values are passed to each particle's renderParticle in the order f,
        // f4, f1, f2, f3.
        float f = CameraUtil.getRotationX();
        float f1 = CameraUtil.getRotationZ();
        float f2 = CameraUtil.getOffsetX();
        float f3 = CameraUtil.getOffsetZ();
        float f4 = CameraUtil.getRotationY();
        double xOffset = entityIn.prevX;
        double yOffset = entityIn.prevY;
        double zOffset = entityIn.prevZ;
        // Linear blend between the last and current tick: partialTicks 0 gives prevX, 1 gives
        // posX, and 0.25 gives a quarter of the way.
        unnamed.Particle.cameraX = xOffset + (entityIn.posX - xOffset) * partialTicks;
        unnamed.Particle.cameraY = yOffset + (entityIn.posY - yOffset) * partialTicks;
        unnamed.Particle.cameraZ = zOffset + (entityIn.posZ - zOffset) * partialTicks;
        unnamed.Particle.cameraViewVec = entityIn.getLook(partialTicks);
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA);
        // 516 is GL_GREATER; with a threshold of about 1/255, only nearly transparent fragments
        // are discarded.
        GlStateManager.alphaFunc(516, 0.003921569F);
        ArrayDeque[][] particleQueues = this.particleQueues;
        Tessellator tessellator = this.tessellator;
        BufferBuilder buffer = tessellator.getBuffer();
        TextureManager textureManager = this.textureManager;

        // Layer 3 is drawn separately by renderLitParticles
        for (int layer = 0; layer < 3; ++layer) {
            // state equals layer, so layer 1 binds the block atlas and layers 0 and 2 fall through
            // to the particle sheet.
            int state = layer;
            ArrayDeque[] queues = particleQueues[layer];

            for (int k = 0; k < 2; ++k) {
                ArrayDeque queue = queues[k];

                // Empty queues are skipped entirely, so no texture bind or empty draw happens for
                // them.
                if (!queue.isEmpty()) {
                    // Additive particles (k = 0) are drawn without depth writes; the rest write
                    // depth.
                    switch (k) {
                        case 0:
                            GlStateManager.depthMask(false);
                            break;

                        case 1:
                            GlStateManager.depthMask(true);
                            break;
                    }

                    switch (state) {
                        case 0:
                        default:
                            textureManager.bindTexture(particleTexture);
                            break;

                        case 1:
                            textureManager.bindTexture(IconRegistry.BLOCK_ATLAS);
                            break;
                    }

                    GlStateManager.color(1f, 1f, 1f, 1f);
                    // Mode 7 is GL_QUADS. Every particle in the queue appends to this buffer, and
                    // the single draw() below flushes them together.
                    buffer.begin(7, VertexFormats.guiFormat);

                    for (Object o : queue) {
                        unnamed.Particle particle = (unnamed.Particle) o;

                        try {
                            particle.renderParticle(buffer, entityIn, partialTicks, f, f4, f1, f2, f3);
                        } catch (Throwable throwable) {
                            // A throwing particle aborts the frame with a crash report that names
                            // the particle and, through RenderingTextureDescription, the layer.
                            CrashReport crashreport = CrashReport.makeCrashReport(throwable, "Rendering Particle");
                            CrashReportCategory crashreportcategory = crashreport.makeCategory("Particle being rendered");
                            crashreportcategory.addDetail("Particle", new RenderingParticleDescription(this, particle));
                            crashreportcategory.addDetail("Particle Type", new RenderingTextureDescription(this, state));
                            throw new WrappedErrorException(crashreport);
                        }
                    }

                    tessellator.draw();
                }
            }
        }

        // Restores depth writes, disables blending and returns the alpha threshold to 0.1 for
        // later rendering.
        GlStateManager.depthMask(true);
        GlStateManager.disableBlend();
        GlStateManager.alphaFunc(516, 0.1F);
    }

    /**
     * Draws layer 3 using orientation values computed from the entity's yaw and pitch instead of
     * CameraUtil; 0.017453292 converts degrees to radians, so yaw 90° gives f = 0 and f1 = 1. No
     * buffer batch is started or drawn here. The static camera fields aren't written either, so
     * particles that read cameraX/Y/Z see the values last set by renderParticles.
     */
    public void renderLitParticles(Entity2 entity, float partialTicks) {
        float f = MathHelper.cos(entity.rotationYaw * 0.017453292F);
        float f1 = MathHelper.sin(entity.rotationYaw * 0.017453292F);
        float f2 = -f1 * MathHelper.sin(entity.rotationPitch * 0.017453292F);
        float f3 = f * MathHelper.sin(entity.rotationPitch * 0.017453292F);
        float f4 = MathHelper.cos(entity.rotationPitch * 0.017453292F);
        BufferBuilder buffer = game.tessellator.getBuffer();
        ArrayDeque[] queues = particleQueues[3];

        for (int i1 = 0; i1 < 2; ++i1) {
            ArrayDeque queue = queues[i1];

            if (!queue.isEmpty()) {
                for (Object o : queue) {
                    unnamed.Particle particle = (unnamed.Particle) o;
                    // Unlike renderParticles, an exception thrown here propagates without a crash
                    // report.
                    particle.renderParticle(buffer, entity, partialTicks, f, f4, f1, f2, f3);
                }
            }
        }
    }

    /**
     * Empties all eight layer queues and the pending emitters when the world changes.
     */
    public void setWorld(World2 worldIn) {
        world = worldIn;
        Queue[][] particleQueues = this.particleQueues;

        for (int i = 0; i < 4; ++i) {
            Queue[] queues = particleQueues[i];

            for (int j = 0; j < 2; ++j) {
                queues[j].clear();
            }
        }

        pendingEmitters.clear();
    }

    /**
     * Spawns 64 digging particles on a 4×4×4 grid of cell centres, each moving outward from the
     * block centre. For example, j = 0 gives offset 0.125 and x-velocity −0.375, and j = 3 gives
     * 0.875 and +0.375. Air produces nothing.
     */
    public void addBlockDestroyEffects(int x, int y, int z, MutableBlockState state) {
        if (state.getMaterialState() != BlockMaterial.AIR) {
            // The state is replaced by the result of getActualStateRaw for this position, and all
            // 64 particles share that result.
            state = state.getActualStateRaw(world, x, y, z);
            BlockRenderDispatcher blockColors = this.blockColors;
            BlockTintRegistry blockModels = this.blockModels;
            World2 world = this.world;

            for (int j = 0; j < 4; ++j) {
                for (int k = 0; k < 4; ++k) {
                    for (int l = 0; l < 4; ++l) {
                        double d0 = ((double) j + 0.5D) / 4.0D;
                        double d1 = ((double) k + 0.5D) / 4.0D;
                        double d2 = ((double) l + 0.5D) / 4.0D;
                        addParticle(new DiggingParticle(blockColors, blockModels, world, (double) x + d0, (double) y + d1, (double) z + d2, d0 - 0.5D, d1 - 0.5D, d2 - 0.5D, state).setBlockPos(x, y, z));
                    }
                }
            }
        }
    }

    public void addBlockDestroyEffects(BlockPos2 pos, MutableBlockState state) {
        addBlockDestroyEffects(pos.x, pos.y, pos.z, state);
    }

    /**
     * Places one digging particle just outside the struck face. It starts at a random point inside
     * the block's bounds, inset 0.1 from each edge, and then the axis of the hit side is moved 0.1
     * beyond that face. For a full cube hit on UP, x and z fall in 0.1–0.9 past the block corner
     * and y becomes y + 1.1. Blocks with the INVISIBLE render type get no particle.
     */
    public void addBlockHitEffects(BlockPos2 pos, Direction side) {
        World2 world = this.world;
        int x = pos.x;
        int y = pos.y;
        int z = pos.z;
        MutableBlockState state = world.getBlockState(x, y, z);

        if (state.getRenderTypeState() != BlockRenderType2.INVISIBLE) {
            Random random = this.random;

            AxisAlignedBB2 box = state.getBoundsRaw(world, x, y, z);
            double maxX = box.maxX;
            double minX = box.minX;
            double d0 = (double) x + random.nextDouble() * (maxX - minX - 0.20000000298023224D) + 0.10000000149011612D + minX;
            double maxY = box.maxY;
            double minY = box.minY;
            double d1 = (double) y + random.nextDouble() * (maxY - minY - 0.20000000298023224D) + 0.10000000149011612D + minY;
            double maxZ = box.maxZ;
            double minZ = box.minZ;
            double d2 = (double) z + random.nextDouble() * (maxZ - minZ - 0.20000000298023224D) + 0.10000000149011612D + minZ;

            if (side == Direction.DOWN)
                d1 = (double) y + minY - 0.10000000149011612D;
            if (side == Direction.UP)
                d1 = (double) y + maxY + 0.10000000149011612D;
            if (side == Direction.NORTH)
                d2 = (double) z + minZ - 0.10000000149011612D;
            if (side == Direction.SOUTH)
                d2 = (double) z + maxZ + 0.10000000149011612D;
            if (side == Direction.WEST)
                d0 = (double) x + minX - 0.10000000149011612D;
            if (side == Direction.EAST)
                d0 = (double) x + maxX + 0.10000000149011612D;

            addParticle((new DiggingParticle(blockColors, blockModels, world, d0, d1, d2, 0.0D, 0.0D, 0.0D, state)).setBlockPos(pos).scaleVelocity(0.2F).scaleParticle(0.6F));
        }
    }

    /**
     * Counts only particles already in the eight layer queues, so staged particles and emitters
     * are left out; the total is returned as a decimal string.
     */
    public String getParticleCount() {
        int count = 0;
        ArrayDeque[][] particleQueues = this.particleQueues;

        for (int layer = 0; layer < 4; ++layer) {
            ArrayDeque[] layerQueues = particleQueues[layer];

            for (int state = 0; state < 2; ++state) {
                count += layerQueues[state].size();
            }
        }

        return String.valueOf(count);
    }

    // Refreshes an existing sprite particle at the same previous position instead of queueing a duplicate
    private boolean tryMerge(unnamed.Particle particle, ArrayDeque<unnamed.Particle> particleQueue) {
        for (unnamed.Particle old : particleQueue) {
            // Matches on exact double equality of prevX, prevY and prevZ, takes only the first
            // match, and restarts its age at 0; the caller then discards the new particle. The
            // scan is linear over up to 16384 entries.
            if (old instanceof SpriteParticle && particle.prevX == old.prevX && particle.prevY == old.prevY && particle.prevZ == old.prevZ) {
                old.age = 0;
                return true;
            }
        }

        return false;
    }

    @Override
    public Particle createParticle(ParticleType type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... v) {
        // Builds a particle without queueing it, using the API type's ID; an unregistered ID gives
        // null from newParticle, and that null is what reaches Checks.nonNull.
        return (Particle) Checks.nonNull(newParticle(type.getId(), x, y, z, xSpeed, ySpeed, zSpeed, v));
    }

    @Override
    public Particle spawnEffectParticle(ParticleType type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... v) {
        // Same as createParticle, but the particle is staged through addNewParticle.
        return (Particle) Checks.nonNull(addNewParticle(type.getId(), x, y, z, xSpeed, ySpeed, zSpeed, v));
    }

    /**
     * Staged through addParticle, so the LimitedParticle gate applies here as well.
     */
    @Override
    public void spawnParticle(Particle particle) {
        // The cast means only unnamed.Particle instances can be passed. Any other Particle fails with
        // ClassCastException.
        addParticle((unnamed.Particle) Checks.nonNull(particle));
    }
}
