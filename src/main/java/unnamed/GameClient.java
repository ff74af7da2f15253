/*
 * Runs the whole client on the thread that built it. run calls init, which opens the window, sets
 * the GL defaults and then builds resources, textures, sound, fonts, renderers and the framebuffer
 * in dependency order before connecting or showing the server list; a failure there becomes a
 * crash report and a shutdown. Each loop pass drains tasks queued from other threads, runs up to
 * ten ticks, renders one frame into the framebuffer, copies it to the window, swaps and limits the
 * frame rate. Ticks handle input, screens, the controller and the world, and rendering reads the
 * same world, player and hit fields.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftSessionService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.PixelFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The client: the window, the settings, the resources, the world and the player, the connection,
 * the renderers, the screens and the sound engine. {@link #run()} drives everything from the main
 * thread: 20 ticks a second and one frame per pass of the loop.
 */
public class GameClient implements ClientHook, UiContextHolder {
    public static final Logger LOGGER = LogManager.getLogger();
    /**
     * Set by the constructor, so the last client built wins; the static helpers read it and treat
     * null as not started.
     */
    private static GameClient instance;

    public final File gameDir;
    public final GameSession session;
    /**
     * Null means start on the server list instead of connecting.
     */
    private final String serverHost;
    private final int serverPort;

    /** True while the loop runs; clearing it ends the loop after the current pass. */
    public volatile boolean enabledFlag;
    /**
     * 20 ticks a second, so one tick is 50 ms of system time.
     */
    public final Timer timer = new Timer(20.0F);
    public final ModLoader modLoader = new ModLoader();
    public final StatusMonitor statusMonitor = new StatusMonitor();
    public final SilentModeManager silentModeManager = new SilentModeManager();
    /** The packet handler of the current connection (for crash reports). */
    public Object handler;
    public String serverBrand;

    public int displayWidth = 854;
    public int displayHeight = 480;
    public GameSettings gameSettings;
    public final Tessellator tessellator = new Tessellator(2097152);
    public FontRenderer fontRenderer;
    /** The font of the enchanting table's glyphs. */
    public FontRenderer glyphFontRenderer;
    /**
     * The game renderer despite its name: it renders each frame, ticks once per game tick, owns
     * the held-item renderer and takes the new size on resize.
     */
    public GameRenderer particles;
    public WorldRenderer renderGlobal;
    public ParticleEngine particleManager;
    public BlockEntityRenderDispatcher blockEntityDispatcher;
    public HudOverlay ingameGui;
    public ShaderManager shaderManager;
    public ClientInteractionManager playerController;
    public AdvancementTracker advancementTracker;
    public ClientWorld world;
    public ClientPlayer player;
    public Entity2 renderViewEntity;
    public Entity2 pointedEntity;
    public HitResult hitResult;
    public BaseScreen currentScreen;
    public boolean fancyMode = true;
    public boolean showAlternates;
    /**
     * Refreshed from the settings at the end of every tick.
     */
    public double viewDistance;

    private final UiRenderContext uiContext = new UiRenderContext();
    private final SectionSerializerRegistry metadataSerializer = new SectionSerializerRegistry();
    private MultiResourceManager resourceManager;
    private PackRepository packRepository;
    private LanguageManager languageManager;
    private TextureManager textureManager;
    private IconRegistry iconRegistry;
    private SkinManagerImpl skinManager;
    private SoundEngine soundEngine;
    private ItemRenderer itemRenderer;
    private RenderManager renderManager;
    private BlockTintRegistry blockColors;
    private BlockRenderDispatcher blockRenderDispatcher;
    private ToastManager toastManager;
    private SearchIndexRegistry searchRegistry;
    private final CreativeHotbarStorage creativeSettings;
    private AmbientSoundScheduler ambientSounds;
    private NetworkConnection connection;
    private Framebuffer framebuffer;
    private AutoScaledResolution scaledResolution;
    /**
     * A concurrent queue, so any thread may add while the main thread drains it at the start of
     * each loop pass.
     */
    private final Queue<Runnable> scheduledTasks = new ConcurrentLinkedQueue<>();
    /**
     * Captured in the constructor, so the thread that builds the client is the one scheduleTask
     * treats as main and the one that must call run.
     */
    private final Thread mainThread = Thread.currentThread();

    /**
     * Recomputed at the end of each loop pass, so ticks and the frame in one pass see the value
     * from the pass before.
     */
    private boolean isGamePaused;
    private boolean inGameHasFocus;
    /**
     * While above zero, clickMouse does nothing; it is set to 10000 while a screen is open or
     * focus is taken so the click that closes a screen or grabs the mouse doesn't attack, falls by
     * one per tick, and releasing attack resets it to 0.
     */
    private int leftClickCounter;
    /**
     * Ticks until holding use may fire again; rightClickMouse sets it to 4, so a held use key
     * repeats every fourth tick.
     */
    private int rightClickDelayTimer;
    /**
     * Start of the current one-second window over which frames are counted.
     */
    private long debugUpdateTime = getSystemTime();
    private int fpsCounter;
    /**
     * Frames counted in the last full second, written once a second by runGameLoop.
     */
    public static int debugFPS;

    public GameClient(GameSession session, File gameDir, String serverHost, int serverPort) {
        instance = this;
        this.session = session;
        this.gameDir = gameDir;
        this.serverHost = serverHost;
        this.serverPort = serverPort;
        this.creativeSettings = new CreativeHotbarStorage(this, gameDir);
    }

    public static GameClient getInstance() {
        return instance;
    }

    public static long getSystemTime() {
        // Converts LWJGL timer ticks to milliseconds: with a resolution of 1,000,000 ticks a
        // second, a time of 5,000,000 gives 5000. Multiplying before dividing keeps sub-second
        // precision.
        return Sys.getTime() * 1000L / Sys.getTimerResolution();
    }

    public static boolean isAmbientOcclusionEnabled() {
        // Same test as isSmoothLighting below, but false before any client exists.
        return instance != null && GameSettings.ambientOcclusion != AmbientOcclusionOption.OFF.ordinal();
    }

    public static boolean isSmoothLighting() {
        return GameSettings.ambientOcclusion != AmbientOcclusionOption.OFF.ordinal();
    }

    public static boolean isFancyGraphics() {
        return GameSettings.fancyGraphics;
    }

    public static boolean isIngame() {
        // Both a world and a player are needed, since loadWorld sets them together.
        return instance != null && instance.world != null && instance.player != null;
    }

    public void run() {
        // Set before init, so the loop starts unless shutdown() clears it first.
        this.enabledFlag = true;
        try {
            this.init();
        } catch (Throwable t) {
            // An init failure is reported and the window closed without entering the loop.
            CrashReport report = CrashReport.makeCrashReport(t, "Initializing game");
            report.makeCategory("Initialization");
            this.displayCrashReport(this.addGraphicsAndWorldToCrashReport(report));
            this.shutdownGame();
            return;
        }
        this.statusMonitor.status = Status.RUNNING;
        try {
            while (this.enabledFlag) {
                this.runGameLoop();
            }
        } catch (WrappedErrorException e) {
            LOGGER.fatal("The game stopped on an error with a crash report", e);
            this.displayCrashReport(this.addGraphicsAndWorldToCrashReport(e.getDetail()));
        } catch (Throwable t) {
            CrashReport report = CrashReport.makeCrashReport(t, "Unexpected error");
            LOGGER.fatal("The game stopped on an error", t);
            this.displayCrashReport(this.addGraphicsAndWorldToCrashReport(report));
        } finally {
            // Runs however the loop ended: a cleared flag, a crash report or any other throwable.
            this.shutdownGame();
        }
    }

    private void init() throws LWJGLException {
        this.statusMonitor.status = Status.STARTING;
        // Read first because the pack repository, language manager, fonts, mipmaps and the
        // framebuffer choice below all read these settings.
        this.gameSettings = new GameSettings(this, this.gameDir);
        this.viewDistance = GameSettings.getRenderDistance();
        // The window must exist before the GL calls below, which need a current context; it also
        // replaces the requested size with the window's actual size.
        this.createDisplay();
        GlStateManager.enableTexture2D();
        GlStateManager.clearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.enableDepth();
        GlStateManager.depthFunc(515);
        GlStateManager.enableAlpha();
        GlStateManager.alphaFunc(516, 0.1F);
        GlStateManager.viewport(0, 0, this.displayWidth, this.displayHeight);

        this.resourceManager = new MultiResourceManager(this.metadataSerializer);
        this.packRepository = new PackRepository(this, new File(this.gameDir, "resourcepacks"), new File(this.gameDir, "server-resource-packs"), this.metadataSerializer, this.gameSettings);
        this.languageManager = new LanguageManager(this.packRepository, this.metadataSerializer, this.gameSettings.language);
        this.resourceManager.addReloadListener(this.languageManager);
        // textureManager and renderGlobal are still null here, so this only reloads the packs and
        // the locale; the texture, sound, font and renderer reloads are skipped.
        this.refreshResources();

        this.textureManager = new TextureManager(this.resourceManager);
        this.skinManager = new SkinManagerImpl(this, this.textureManager, new File(this.gameDir, "skins"), new MinecraftSessionService());
        this.soundEngine = new SoundEngine();
        this.soundEngine.reload(this.resourceManager);
        this.ambientSounds = new AmbientSoundScheduler(this);
        this.fontRenderer = new FontRenderer(new NamespacedId("textures/font/ascii.png"), this.textureManager, false);
        // The unicode font is used when the settings force it or the locale needs it.
        if (GameSettings.forceUnicodeFont || this.languageManager.isCurrentLocaleUnicode()) {
            this.fontRenderer.setUnicodeFlag(true);
        }
        this.fontRenderer.setBidiFlag(this.languageManager.isCurrentLanguageBidirectional());
        this.fontRenderer.reload(this.resourceManager);
        this.glyphFontRenderer = new FontRenderer(new NamespacedId("textures/font/ascii_sga.png"), this.textureManager, false);
        this.glyphFontRenderer.reload(this.resourceManager);

        // Registers the ten block-breaking stage sprites, destroy_stage_0 to destroy_stage_9, into
        // the block atlas.
        this.iconRegistry = new IconRegistry("textures", registry -> {
            for (int i = 0; i < 10; ++i) {
                registry.createSprite(new NamespacedId("blocks/destroy_stage_" + i));
            }
        });
        // The mipmap level is set before the atlas is handed to the texture manager.
        this.iconRegistry.setMipmapLevels(GameSettings.mipmapLevels);
        this.textureManager.loadTexture(IconRegistry.BLOCK_ATLAS, this.iconRegistry);
        this.blockColors = new BlockTintRegistry();
        this.blockColors.registerHandlers();
        this.itemRenderer = new ItemRenderer(this.textureManager, this.blockColors);
        this.renderManager = new RenderManager(this, this.textureManager, this.itemRenderer);
        this.blockEntityDispatcher = new BlockEntityRenderDispatcher(this);
        this.blockRenderDispatcher = new BlockRenderDispatcher(this.iconRegistry, new BlockModelShapesImpl(), this.blockColors, new ItemStackRenderer(this), this.tessellator);
        // Built before the shader manager, which applies the loaded shader pack to it.
        this.particles = new GameRenderer(this);
        // Off-screen when asked, so post chains can read the frame drawn.
        this.framebuffer = GameSettings.fboEnable ? new Framebuffer(this.displayWidth, this.displayHeight, true) : new Framebuffer(this.displayWidth, this.displayHeight);
        this.shaderManager = new ShaderManager(this.gameDir);
        this.shaderManager.loadOptions();
        this.shaderManager.applyShaderPack(this.particles);
        this.renderGlobal = new WorldRenderer(this);
        this.resourceManager.addReloadListener(this.renderGlobal);
        this.resourceManager.addReloadListener(this.blockRenderDispatcher);
        this.searchRegistry = new SearchIndexRegistry();
        this.populateSearchIndexes();
        this.resourceManager.addReloadListener(this.searchRegistry);
        // Built while world is still null; loadWorld hands it the world later.
        this.particleManager = new ParticleEngine(this, this.world, this.textureManager);
        this.ingameGui = new HudOverlay(this);
        this.toastManager = new ToastManager(this);

        // A host given at launch connects at once; otherwise the server list is shown, and with no
        // world displayGuiScreen keeps a screen open.
        if (this.serverHost != null) {
            this.connectToServer(this.serverHost, this.serverPort);
        } else {
            this.displayGuiScreen(new MultiplayerScreen(null));
        }
    }

    /**
     * The item and recipe indexes searched by name, or by registry id for a query with ':'.
     */
    private void populateSearchIndexes() {
        // Stacks are found by display name or, for the second function, by registry key.
        SearchIndex<ItemStack2> items = new SearchIndex<>(stack -> List.of(((ItemStack2) stack).getDisplayName()), stack -> List.of(((ItemStack2) stack).getItem().getKey()));
        FilledList<ItemStack2> stacks = FilledList.create();
        // Every item adds its variants for the all-items tab to one shared list, which is then
        // indexed.
        for (Object item : BaseItem.REGISTRY) {
            ((BaseItem) item).getSubItems(CreativeTabs.ALL, stacks);
        }
        stacks.forEach(items::add);
        this.searchRegistry.register(SearchIndexRegistry.itemKey, items);
        // A recipe list is indexed by the names and keys of all its results, so a query matching
        // any result finds the whole list.
        SearchIndex<RecipeList> recipes = new SearchIndex<>(list -> ((RecipeList) list).getEntries().stream().map(recipe -> recipe.getCraftingResult().getDisplayName()).toList(),
                list -> ((RecipeList) list).getEntries().stream().map(recipe -> recipe.getCraftingResult().getItem().getKey()).toList());
        RecipeLookup.allRecipes.forEach(recipes::add);
        this.searchRegistry.register(SearchIndexRegistry.recipeKey, recipes);
    }

    private void createDisplay() throws LWJGLException {
        Display.setDisplayMode(new DisplayMode(this.displayWidth, this.displayHeight));
        Display.setTitle("Client");
        Display.setResizable(true);
        try {
            // A 24-bit depth buffer is asked for first; without it, a default-format window is
            // created.
            Display.create(new PixelFormat().withDepthBits(24));
        } catch (LWJGLException e) {
            LOGGER.error("No window with a depth buffer; trying the default format", e);
            Display.create();
        }
        // The window may not match the requested size, so the fields take its real size.
        this.displayWidth = DisplayState.getWidth();
        this.displayHeight = DisplayState.getHeight();
    }

    private void runGameLoop() {
        // A close request only clears enabledFlag; the rest of this pass still runs and the loop
        // ends after it.
        if (DisplayState.isWindowCreated() && DisplayState.isCloseRequested()) {
            this.shutdown();
        }
        Runnable task;
        // Drained before ticking, so work handed over from other threads takes effect before this
        // pass's ticks.
        while ((task = this.scheduledTasks.poll()) != null) {
            task.run();
        }

        this.timer.updateTimer();
        // At most ten ticks a pass: after a two-second stall (40 ticks) only ten run, and
        // updateTimer has already dropped the other thirty.
        int ticks = Math.min(10, this.timer.elapsedTicks);
        for (int i = 0; i < ticks; ++i) {
            this.runTick();
        }

        this.soundEngine.tick(this.getRenderViewEntity(), this.timer.partialTicks);
        // Mouse look runs per frame, not per tick, so turning follows the frame rate.
        this.updateMouseLook();
        GlStateManager.pushMatrix();
        // Binding also sets the viewport to the framebuffer's size; for the window target it binds
        // framebuffer 0.
        this.framebuffer.bindFramebuffer(true);
        GL11.glClear(16640);
        // While paused, partialTicks of 0 holds every interpolated position at the last tick.
        this.particles.updateCameraAndRender(this.isGamePaused ? 0.0F : this.timer.partialTicks, System.nanoTime());
        GlStateManager.popMatrix();
        this.framebuffer.unbindFramebuffer();
        // Blending is off for the copy, so the frame replaces what is on the window; for the
        // window target this does nothing.
        this.framebuffer.framebufferRenderExt(this.displayWidth, this.displayHeight, true);
        this.updateDisplay();

        ++this.fpsCounter;
        // Moves the window forward in whole seconds: after a 2.5-second stall the first step
        // stores the frames counted and the second stores 0, leaving debugFPS 0 and the window
        // 2000 ms later.
        while (getSystemTime() >= this.debugUpdateTime + 1000L) {
            debugFPS = this.fpsCounter;
            this.fpsCounter = 0;
            this.debugUpdateTime += 1000L;
        }
        // Pauses only with a world loaded, an open screen that pauses and no connection.
        this.isGamePaused = this.world != null && this.currentScreen != null && this.currentScreen.doesGuiPauseGame() && this.connection == null;
    }

    /** Turns the player by the mouse movement since the last frame while the mouse is captured. */
    private void updateMouseLook() {
        // Deltas are consumed even when they are not applied, so moving the mouse while a screen
        // is open doesn't jump the view once play resumes.
        int dx = MouseInput.consumeDx();
        int dy = MouseInput.consumeDy();
        if (!this.inGameHasFocus || this.player == null || !DisplayState.isActive()) {
            return;
        }
        // Sensitivity 0 gives 0.05 degrees per pixel and 1 gives 0.5; at 0.5 it is 0.275, so 20
        // pixels turn the yaw 5.5 degrees.
        float degreesPerPixel = 0.05F + GameSettings.sensitivity * 0.45F;
        float yawChange = dx * degreesPerPixel;
        float pitchChange = (GameSettings.invertMouse ? dy : -dy) * degreesPerPixel;
        ClientPlayer player = this.player;
        float oldPitch = player.rotationPitch;
        player.rotationYaw += yawChange;
        player.rotationPitch = MathHelper.clamp(player.rotationPitch + pitchChange, -90.0F, 90.0F);
        // The previous angles move by the same amount, so interpolation between ticks shows the
        // turn at once; pitch uses the clamped change, so nothing drifts at plus or minus 90.
        player.prevRotationYaw += yawChange;
        player.prevRotationPitch += player.rotationPitch - oldPitch;
    }

    private void updateDisplay() {
        DisplayState.swapAndUpdate();
        if (DisplayState.wasResized()) {
            // At least 1, so a minimized window never gives a zero-sized viewport or framebuffer.
            int width = Math.max(1, DisplayState.getWidth());
            int height = Math.max(1, DisplayState.getHeight());
            if (width != this.displayWidth || height != this.displayHeight) {
                this.resize(width, height);
            }
        }
        // Menus without a world are held to 30 frames a second; a limit of 0 or 260 and above
        // means no limit.
        int limit = this.world == null && this.currentScreen != null ? 30 : GameSettings.framerateLimit;
        if (limit > 0 && limit < 260) {
            FrameLimiter.sync(limit);
        }
    }

    private void resize(int width, int height) {
        this.displayWidth = width;
        this.displayHeight = height;
        GlStateManager.viewport(0, 0, width, height);
        // Recomputed from the new size before the open screen is laid out with it.
        this.scaledResolution = new AutoScaledResolution(this);
        this.framebuffer.resize(width, height);
        this.particles.updateShaderGroupSize(width, height);
        this.renderGlobal.onResize(width, height);
        if (this.currentScreen != null) {
            AutoScaledResolution resolution = this.scaledResolution;
            this.currentScreen.setWorldAndResolution(this, resolution.getScaledWidth(), resolution.getScaledHeight());
        }
    }

    /**
     * One game tick: screens and input, the player's controller, the world and its entities,
     * the renderers' per-tick state, particles, sounds and the connection.
     */
    private void runTick() {
        // Counts down even while paused.
        if (this.rightClickDelayTimer > 0) {
            --this.rightClickDelayTimer;
        }
        if (!this.isGamePaused) {
            this.ingameGui.tick();
        }
        if (this.world != null) {
            // Updated with a world loaded, even while paused, so hitResult is current for the
            // clicks handled in processInput below.
            this.updateMouseOver(1.0F);
        }
        if (!this.isGamePaused && this.world != null) {
            this.playerController.tick();
        }
        if (!this.isGamePaused) {
            this.iconRegistry.tick();
        }

        // Opens once: after this the screen is no longer null, so later ticks don't open another.
        if (this.currentScreen == null && this.player != null && this.player.getHealth() <= 0.0F) {
            // Respawn asks the server for a new life; the other button leaves for the server list.
            this.displayGuiScreen(new ConfirmScreen((respawn, id) -> {
                if (respawn) {
                    this.player.performRespawn();
                    // Clearing the screen with a world loaded gives focus back to the game.
                    this.displayGuiScreen(null);
                } else {
                    this.connection.closeChannel(new TranslatableComponent("disconnect.quitting", new Object[0]));
                    // loadWorld(null) drops the player and connection, and with no world
                    // displayGuiScreen opens the server list.
                    this.loadWorld(null);
                }
            }, LanguageHelper.formatMessage("deathScreen.title"), "", LanguageHelper.formatMessage("deathScreen.respawn"), LanguageHelper.formatMessage("menu.disconnect"), 0));
        }
        if (this.currentScreen != null) {
            // Kept high the whole time a screen is open, so the click that closes it can't attack.
            this.leftClickCounter = 10000;
            this.currentScreen.updateScreen();
        }
        // Input runs after the screen update and before the world ticks, so actions made this tick
        // are seen by the world tick below.
        this.processInput();
        if (this.leftClickCounter > 0) {
            --this.leftClickCounter;
        }

        if (this.world != null) {
            if (!this.isGamePaused) {
                this.particles.tick();
                this.renderGlobal.tick();
                this.world.tick();
                this.tickEntities();
                this.particleManager.tick();
            }
        }
        // Ambient sounds and packets go on even while paused or with no world.
        this.ambientSounds.tick();
        if (this.connection != null) {
            this.connection.processReceivedPackets();
        }
        this.viewDistance = GameSettings.getRenderDistance();
    }

    /**
     * What the view entity looks at, within the controller's reach: the nearest entity whose box
     * the look ray crosses before any block, else the block the ray hits.
     */
    private void updateMouseOver(float partialTicks) {
        Entity2 view = this.renderViewEntity;
        this.pointedEntity = null;
        if (view == null) {
            this.hitResult = null;
            return;
        }
        // Squared distances are compared throughout, so no square roots are needed; with reach 4.5
        // and no block hit the limit starts at 20.25.
        double reach = this.playerController.getBlockReachDistance();
        Vec3 eyes = view.getVec(partialTicks).add(0.0D, view.getEyeHeight(), 0.0D);
        Vec3 look = view.getLook(partialTicks);
        Vec3 end = eyes.add(look.x * reach, look.y * reach, look.z * reach);
        this.hitResult = this.world.rayTraceBlocks(eyes, end, false, false, true);
        double nearest = this.hitResult != null ? eyes.squareDistanceTo(this.hitResult.hitVec) : reach * reach;
        Entity2 closest = null;
        Vec3 closestHit = null;
        // The view's box stretched along the look by reach and grown one block; only entities
        // inside it are tested.
        AxisAlignedBB2 sweep = view.getBoundingBox().expand(look.x * reach, look.y * reach, look.z * reach).grow(1.0D);
        for (Entity2 entity : this.world.getEntitiesWithinAABBExcludingEntity(view, sweep)) {
            if (!entity.canBeCollidedWith()) {
                continue;
            }
            // Each box is grown by the entity's collision border before the ray test.
            AxisAlignedBB2 box = entity.getBoundingBox().grow(entity.getCollisionBorderSize());
            HitResult hit = box.calculateIntercept(eyes, end);
            if (hit != null) {
                double distance = eyes.squareDistanceTo(hit.hitVec);
                // Strictly nearer only: an entity exactly at the block's distance loses, and of
                // two equally near entities the first found is kept.
                if (distance < nearest) {
                    nearest = distance;
                    closest = entity;
                    closestHit = hit.hitVec;
                }
            }
        }
        if (closest != null) {
            // An entity hit replaces the block hit entirely.
            this.hitResult = new HitResult(closest, closestHit);
            this.pointedEntity = closest;
        }
    }

    private void tickEntities() {
        // Iterates a copy, so entities added or removed during updates don't disturb the loop.
        List<Entity2> entities = new ArrayList<>(this.world.loadedEntities);
        for (Entity2 entity : entities) {
            // Dead and riding entities are not updated, but their chunk placement still is.
            if (!entity.isDead && !entity.isRiding()) {
                entity.onUpdate();
            }
            this.world.updateEntityChunk(entity);
        }
    }

    private void processInput() {
        while (MouseInput.readNextEvent()) {
            int button = MouseInput.getEventButton();
            // Mouse buttons become key codes of button - 100, so button 0 is -100 and mouse
            // bindings use negative codes.
            KeyBinding.setKeyBindState(button - 100, MouseInput.isEventButtonDown());
            if (MouseInput.isEventButtonDown() && this.currentScreen == null) {
                KeyBinding.onTick(button - 100);
            }
            if (this.currentScreen == null) {
                // The first button press with no screen open takes focus and grabs the mouse.
                if (!this.inGameHasFocus && MouseInput.isEventButtonDown()) {
                    this.setIngameFocus();
                }
                int wheel = MouseInput.getEventDwheel();
                if (wheel != 0 && this.player != null) {
                    if (this.player.isSpectator()) {
                        this.ingameGui.getPlayerStatusRenderer().onMouseScroll(wheel > 0 ? -1 : 1);
                    } else {
                        this.changeCurrentItem(wheel);
                    }
                }
            } else {
                this.currentScreen.handleMouseInput();
            }
        }

        while (KeyboardInput.nextEventSkippingRepeats()) {
            // Events with key 0 are keyed by their character plus 256, which keeps them clear of
            // the keyboard codes.
            int key = KeyboardInput.getEventKey() == 0 ? KeyboardInput.getEventCharacter() + 256 : KeyboardInput.getEventKey();
            boolean pressed = KeyboardInput.isEventPressed();
            KeyBinding.setKeyBindState(key, pressed);
            if (pressed && this.currentScreen == null) {
                KeyBinding.onTick(key);
            }
            if (this.currentScreen != null) {
                this.currentScreen.handleKeyboardInput();
            } else if (pressed) {
                // Escape, F1 and F3 act only when no screen is open; an open screen gets the key
                // event instead.
                this.processFunctionKey(key);
            }
        }

        // Bindings are read only with no screen and a player, since every action below uses the
        // player.
        if (this.currentScreen == null && this.player != null) {
            this.processKeyBinds();
        }
    }

    /**
     * In creative mode, the save-toolbar key with a hotbar key keeps the hotbar as that snapshot
     * in hotbar.nbt; the load-toolbar key puts the snapshot back, through the creative slot packets.
     */
    void handleHotbarSnapshots(int index, boolean load, boolean save) {
        // The snapshot file is read again if it changed on disk before a slot is used.
        this.creativeSettings.reloadIfChanged();
        Hotbar hotbar = this.creativeSettings.getHotbar(index);
        // When both keys are held, loading wins.
        if (load) {
            for (int i = 0; i < Hotbar.SLOT_COUNT; ++i) {
                ItemStack2 stack = ((ItemStack2) hotbar.get(i)).copy();
                this.player.playerInventory.setInventorySlotContentsRaw(i, stack);
                // Hotbar slot i is container slot 36 + i, so slot 0 is sent as 36.
                this.playerController.sendCreativeSetSlot(stack, 36 + i);
            }
        } else if (save) {
            for (int i = 0; i < Hotbar.SLOT_COUNT; ++i) {
                hotbar.set(i, this.player.playerInventory.getStackInSlot(i).copy());
            }
            // The saved hotbar is written back to the file at once.
            this.creativeSettings.save();
        }
    }

    private void processFunctionKey(int key) {
        if (key == Keyboard.KEY_ESCAPE) {
            // The menu of options and Disconnect; it releases the mouse.
            this.displayGuiScreen(new GameMenuScreen(null));
        } else if (key == Keyboard.KEY_F1) {
            GameSettings.hideGUI = !GameSettings.hideGUI;
        } else if (key == Keyboard.KEY_F3) {
            GameSettings.showDebugInfo = !GameSettings.showDebugInfo;
        }
    }

    private void processKeyBinds() {
        GameSettings settings = this.gameSettings;
        while (settings.keyBindTogglePerspective.isPressed()) {
            // Cycles 0, 1, 2, 0; each while drains every press queued since the last tick.
            GameSettings.thirdPersonView = (GameSettings.thirdPersonView + 1) % 3;
        }
        // Save and load are read as held keys, combined with a hotbar press below.
        boolean save = settings.keyBindSaveToolbar.isKeyDown();
        boolean load = settings.keyBindLoadToolbar.isKeyDown();
        for (int i = 0; i < 9; ++i) {
            while (settings.keyBindsHotbar[i].isPressed()) {
                if (this.player.isSpectator()) {
                    this.ingameGui.getPlayerStatusRenderer().onHotbarSelected(i);
                } else if (this.playerController.isCreative() && (save || load)) {
                    this.handleHotbarSnapshots(i, load, save);
                } else {
                    this.player.playerInventory.currentItem = i;
                }
            }
        }
        while (settings.keyInventory.isPressed()) {
            this.displayGuiScreen(new InventoryRecipeScreen(this.player));
        }
        while (settings.keyBindAdvancements.isPressed()) {
            this.displayGuiScreen(new AdvancementsGui(this.advancementTracker));
        }
        while (settings.keyBindSwapHands.isPressed()) {
            if (!this.player.isSpectator()) {
                // The swap is sent as a digging action with a placeholder position and side.
                this.connection.sendPacket(new PlayerDiggingPacket(DiggingAction.SWAP_HELD_ITEMS, new BlockPos2(0, 0, 0), Direction.DOWN));
            }
        }
        while (settings.keyDrop.isPressed()) {
            if (!this.player.isSpectator()) {
                this.player.dropItem(BaseScreen.isCtrlKeyDown());
            }
        }
        while (settings.keyBindChat.isPressed()) {
            this.displayGuiScreen(new ChatInputScreen());
        }
        // An if rather than a while: at most one command screen per tick, and only if chat hasn't
        // just opened one.
        if (this.currentScreen == null && settings.keyBindCommand.isPressed()) {
            this.displayGuiScreen(new ChatInputScreen("/"));
        }

        // While the hand is in use, presses are drained and dropped so they don't fire once it
        // stops.
        if (this.player.isHandActive()) {
            if (!settings.keyBindUseItem.isKeyDown()) {
                this.playerController.releaseUsingItem(this.player);
            }
            while (settings.keyBindAttack.isPressed()) {
            }
            while (settings.keyBindUseItem.isPressed()) {
            }
            while (settings.keyPickItem.isPressed()) {
            }
        } else {
            while (settings.keyBindAttack.isPressed()) {
                this.clickMouse();
            }
            while (settings.keyBindUseItem.isPressed()) {
                this.rightClickMouse();
            }
            while (settings.keyPickItem.isPressed()) {
                if (this.player.isSpectator()) {
                    this.ingameGui.getPlayerStatusRenderer().onMiddleClick();
                } else {
                    this.middleClickMouse();
                }
            }
        }
        // Holding use repeats every fourth tick through rightClickDelayTimer.
        if (settings.keyBindUseItem.isKeyDown() && this.rightClickDelayTimer == 0 && !this.player.isHandActive()) {
            this.rightClickMouse();
        }
        // Breaking continues only while attack is held with no screen and the mouse grabbed.
        this.sendClickBlockToController(this.currentScreen == null && settings.keyBindAttack.isKeyDown() && this.inGameHasFocus);
    }

    private void changeCurrentItem(int wheel) {
        InventoryPlayer inventory = this.player.playerInventory;
        int step = wheel > 0 ? -1 : 1;
        // Wheel up moves to the previous slot; floorMod wraps, so slot 0 going back gives 8.
        inventory.currentItem = Math.floorMod(inventory.currentItem + step, 9);
    }

    private void clickMouse() {
        // No attack during the cooldown or without a ray result.
        if (this.leftClickCounter > 0 || this.hitResult == null) {
            return;
        }
        switch (this.hitResult.type) {
            case ENTITY:
                this.playerController.attackEntity(this.player, this.hitResult.entity);
                break;
            case BLOCK:
                BlockVector pos = this.hitResult.getBlockPos();
                // A block hit on air falls through to MISS and gets the ten-tick cooldown.
                if (this.world.getBlockState(pos).getMaterial() != BlockMaterial.AIR) {
                    this.playerController.startDestroyBlock(pos, this.hitResult.sideHit);
                    break;
                }
            case MISS:
            default:
                this.leftClickCounter = 10;
                break;
        }
        // Every click that gets past the first check swings the main hand.
        this.player.swingArm(Hand.MAIN_HAND);
    }

    private void rightClickMouse() {
        // No use while a block is being broken.
        if (this.playerController.isHittingBlock()) {
            return;
        }
        // The repeat delay starts even if nothing below succeeds.
        this.rightClickDelayTimer = 4;
        if (this.player.isRowingBoat()) {
            return;
        }
        // Hands are tried in Hand.VALUES order, and the first success ends the whole click.
        for (Hand hand : Hand.VALUES) {
            ItemStack2 stack = this.player.getHeldItem(hand);
            if (this.hitResult != null) {
                switch (this.hitResult.type) {
                    case ENTITY:
                        // The interaction at the hit point is tried first, then the general one.
                        if (this.playerController.interactWithEntityAt(this.player, this.hitResult.entity, this.hitResult, hand) == ActionResultType.SUCCESS
                                || this.playerController.interactWithEntity(this.player, this.hitResult.entity, hand) == ActionResultType.SUCCESS) {
                            return;
                        }
                        break;
                    case BLOCK:
                        BlockVector pos = this.hitResult.getBlockPos();
                        if (this.world.getBlockState(pos).getMaterial() != BlockMaterial.AIR) {
                            // The count before the click tells whether the item was used up; the
                            // equip animation restarts when it changed, or always in creative.
                            int count = stack.getCount();
                            ActionResultType result = this.playerController.processRightClickBlock(this.player, this.world, pos, this.hitResult.sideHit, this.hitResult.hitVec, hand);
                            if (result == ActionResultType.SUCCESS) {
                                this.player.swingArm(hand);
                                if (!stack.isEmpty() && (stack.getCount() != count || this.playerController.isCreative())) {
                                    this.particles.getItemInHandRenderer().resetEquipProgress(hand);
                                }
                                return;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            // Using the item in the air is the last thing tried for each hand.
            if (!stack.isEmpty() && this.playerController.processRightClick(this.player, this.world, hand) == ActionResultType.SUCCESS) {
                this.particles.getItemInHandRenderer().resetEquipProgress(hand);
                return;
            }
        }
    }

    private void middleClickMouse() {
        if (this.hitResult == null || this.hitResult.type != HitResultType.BLOCK) {
            return;
        }
        BlockVector pos = this.hitResult.getBlockPos();
        MutableBlockState state = this.world.getBlockState(pos);
        if (state.getMaterial() == BlockMaterial.AIR) {
            return;
        }
        ItemStack2 picked = state.getOwnerBlock().getPickBlock(this.world, pos.x, pos.y, pos.z, state);
        if (picked.isEmpty()) {
            return;
        }
        InventoryPlayer inventory = this.player.playerInventory;
        // The first main-inventory stack with the same item and metadata wins: a hotbar slot is
        // selected, any other slot is pulled through the controller.
        for (int slot = 0; slot < inventory.mainInventory.size(); ++slot) {
            ItemStack2 stack = inventory.mainInventory.get(slot);
            if (!stack.isEmpty() && stack.getItem() == picked.getItem() && stack.getMetadata() == picked.getMetadata()) {
                if (InventoryPlayer.isHotbar(slot)) {
                    inventory.currentItem = slot;
                } else {
                    this.playerController.pickItem(slot);
                }
                return;
            }
        }
        // Only creative may create the picked stack, putting it in the held slot and sending it as
        // slot 36 plus the held index.
        if (this.playerController.isCreative()) {
            inventory.mainInventory.set(inventory.currentItem, picked);
            this.playerController.sendCreativeSetSlot(picked, 36 + inventory.currentItem);
        }
    }

    private void sendClickBlockToController(boolean leftClick) {
        if (!leftClick) {
            // Releasing attack clears the cooldown, so the next press acts at once.
            this.leftClickCounter = 0;
        }
        if (this.leftClickCounter <= 0 && !this.player.isHandActive()) {
            if (leftClick && this.hitResult != null && this.hitResult.type == HitResultType.BLOCK) {
                BlockVector pos = this.hitResult.getBlockPos();
                if (this.world.getBlockState(pos).getMaterial() != BlockMaterial.AIR
                        && this.playerController.continueDestroyBlock(pos, this.hitResult.sideHit)) {
                    this.particleManager.addBlockHitEffects(pos, this.hitResult.sideHit);
                    this.player.swingArm(Hand.MAIN_HAND);
                }
            } else {
                // Not aiming at a block, or not attacking: any breaking in progress is reset.
                this.playerController.resetBlockRemoving();
            }
        }
    }

    public void setIngameFocus() {
        if (DisplayState.isActive() && !this.inGameHasFocus) {
            this.inGameHasFocus = true;
            MouseInput.setGrabbed(true);
            // Clearing the screen calls back into this method, but inGameHasFocus is already true,
            // so it goes no further.
            this.displayGuiScreen(null);
            // The click that grabbed the mouse must not also attack.
            this.leftClickCounter = 10000;
        }
    }

    public void setIngameNotInFocus() {
        if (this.inGameHasFocus) {
            // Keys are released so one held when focus goes doesn't stay down.
            KeyBinding.unPressAllKeys();
            this.inGameHasFocus = false;
            MouseInput.setGrabbed(false);
        }
    }

    public void displayGuiScreen(BaseScreen screen) {
        if (this.currentScreen != null) {
            // The old screen is closed before being replaced.
            this.currentScreen.onGuiClosed();
        }
        if (screen == null && this.world == null) {
            // With no world, a null screen becomes the server list, so there is always something
            // on screen.
            screen = new MultiplayerScreen(null);
        }
        this.currentScreen = screen;
        if (screen != null) {
            // Focus and keys are dropped before the screen is sized to the scaled resolution.
            this.setIngameNotInFocus();
            KeyBinding.unPressAllKeys();
            AutoScaledResolution resolution = new AutoScaledResolution(this);
            screen.setWorldAndResolution(this, resolution.getScaledWidth(), resolution.getScaledHeight());
        } else {
            // No screen with a world loaded returns control to the game.
            this.setIngameFocus();
        }
    }

    public void connectToServer(String host, int port) {
        LOGGER.info("Joining {}:{}", host, port);
        this.connection = NetworkConnection.connect(this, host, port);
        // The connection doubles as the handler named in crash reports.
        this.handler = this.connection;
        this.advancementTracker = new AdvancementTracker(this);
        // The tracker and controller are replaced on every connection, so loadWorld must come
        // after this.
        this.playerController = new ClientInteractionManager(this, this.connection);
    }

    /**
     * Switches to the given world (null unloads): the renderers follow it and the player, when
     * one is given by the join, becomes the view entity.
     */
    public void loadWorld(ClientWorld world) {
        this.world = world;
        // The renderers are told first, including when the world is null.
        this.renderGlobal.setWorldAndLoad(world);
        this.particleManager.setWorld(world);
        this.blockEntityDispatcher.setWorld(world);
        this.renderManager.setWorld(world);
        if (world == null) {
            this.player = null;
            this.renderViewEntity = null;
            // The connection and handler references are dropped here; closing the channel is left
            // to the caller, as the death screen's disconnect does.
            this.connection = null;
            this.handler = null;
            this.displayGuiScreen(null);
            return;
        }
        if (this.player == null) {
            // The first world creates the player; a later one moves the same player into it.
            this.player = this.playerController.createPlayer(world, new StatTracker(), new RecipeBook());
            this.playerController.resetYaw(this.player);
        } else {
            this.player.world = world;
        }
        // The player is spawned into each newly loaded world.
        world.spawnEntity(this.player);
        this.playerController.updatePlayerAbilities(this.player);
        this.renderViewEntity = this.player;
    }

    public NetworkConnection getConnection() {
        return this.connection;
    }

    public void scheduleTask(Runnable task) {
        // On the main thread the task runs at once, ahead of tasks already queued; other threads
        // wait until the next loop pass.
        if (Thread.currentThread() == this.mainThread) {
            task.run();
        } else {
            this.scheduledTasks.add(task);
        }
    }

    public boolean isPaused() {
        return this.isGamePaused;
    }

    public boolean isReducedDebugInfo() {
        // && binds first: reduced when the player asks for it, or when the settings do.
        return this.player != null && this.player.hasReducedDebug() || GameSettings.reducedDebugInfo;
    }

    public boolean isJava64bit() {
        String model = System.getProperty("sun.arch.data.model");
        // The JVM's data-model property is checked first, and os.arch only when it is missing.
        return model != null ? model.contains("64") : System.getProperty("os.arch").contains("64");
    }

    public boolean isUnicode() {
        return this.languageManager.isCurrentLocaleUnicode() || GameSettings.forceUnicodeFont;
    }

    @Override
    public ClientHook.SettingsHook getSettingsHook() {
        return this.gameSettings;
    }

    @Override
    public UiRenderContext getUiContext() {
        return this.uiContext;
    }

    public Entity2 getRenderViewEntity() {
        return this.renderViewEntity;
    }

    public void setRenderViewEntity(Entity2 entity) {
        this.renderViewEntity = entity;
    }

    public ClientPlayer getPlayer() {
        return this.player;
    }

    public TextureManager getTextureManager() {
        return this.textureManager;
    }

    public IconRegistry getIconRegistry() {
        return this.iconRegistry;
    }

    public SoundEngine getSoundHandler() {
        return this.soundEngine;
    }

    public ItemRenderer getItemRenderer() {
        return this.itemRenderer;
    }

    public RenderManager getRenderManager() {
        return this.renderManager;
    }

    public BlockRenderDispatcher getBlockRenderDispatcher() {
        return this.blockRenderDispatcher;
    }

    public BlockTintRegistry getBlockColors() {
        return this.blockColors;
    }

    public ReloadingResourceManager getResourceManager() {
        return this.resourceManager;
    }

    public LanguageManager getLanguageManager() {
        return this.languageManager;
    }

    public PackRepository getResourcePackRepository() {
        return this.packRepository;
    }

    public SkinManagerImpl getSkinManager() {
        return this.skinManager;
    }

    public ToastManager getToastManager() {
        return this.toastManager;
    }

    public AutoScaledResolution getScaledResolution() {
        if (this.scaledResolution == null) {
            // Built on first request; resize and setResolution replace it afterwards.
            this.scaledResolution = new AutoScaledResolution(this);
        }
        return this.scaledResolution;
    }

    /** Takes a newly computed resolution (after the window or the font's unicode flag changed). */
    public void setResolution(AutoScaledResolution resolution) {
        this.scaledResolution = resolution;
    }

    public ClientWorld getParticleWorld() {
        return this.world;
    }

    public Framebuffer getFramebuffer() {
        return this.framebuffer;
    }

    public Object getGameWindow() {
        return this;
    }

    public ResourceLister getIndex(DataKey<?> key) {
        return this.searchRegistry.getIndex(key);
    }

    /**
     * The background music: the game's track while in a world, the menu's otherwise.
     */
    public AmbientSoundConfig getAmbientSoundConfig() {
        // Having a player decides which music plays, whatever screen is open.
        if (this.player != null) {
            return GAME_MUSIC;
        }
        return MENU_MUSIC;
    }

    private static final AmbientSoundConfig GAME_MUSIC = new AmbientSoundConfig(new SoundEvent2(new NamespacedId("music.game")), 12000, 24000);
    private static final AmbientSoundConfig MENU_MUSIC = new AmbientSoundConfig(new SoundEvent2(new NamespacedId("music.menu")), 20, 600);

    /**
     * Reloads every resource pack in order: the built-in pack first, then the selected packs of
     * the resource-packs folder.
     */
    public void refreshResources() {
        List<ResourcePack> packs = new ArrayList<>();
        // The built-in pack goes first and the selected packs follow in the order chosen.
        packs.add(this.packRepository.getDefaultPack());
        packs.addAll(this.packRepository.getSelectedPacks());
        try {
            this.resourceManager.reloadResources(packs);
        } catch (RuntimeException e) {
            // If the chosen packs fail, the selection is cleared and saved, so only the built-in
            // pack is used from then on.
            LOGGER.info("Loading the chosen resource packs failed; going back to the built-in pack only", e);
            packs.clear();
            packs.add(this.packRepository.getDefaultPack());
            this.packRepository.setSelectedPacks(new ArrayList<>());
            this.resourceManager.reloadResources(packs);
            this.gameSettings.resourcePacks.clear();
            this.gameSettings.saveOptions();
        }
        LocaleLookup.update(this.languageManager, this.gameSettings);
        // Null during init's first call, before these objects exist.
        if (this.textureManager != null) {
            this.textureManager.reload();
            this.soundEngine.reload(this.resourceManager);
            this.fontRenderer.reload(this.resourceManager);
            this.glyphFontRenderer.reload(this.resourceManager);
        }
        if (this.renderGlobal != null) {
            this.renderGlobal.loadRenderers();
        }
    }

    public CrashReport addGraphicsAndWorldToCrashReport(CrashReport report) {
        CrashReportCategory system = report.getSystemDetails();
        system.addDetail("LWJGL", new LwjglVersionSection(this));
        system.addDetail("OpenGL", new OpenGlInfoSection(this));
        system.addDetail("Launched with", new LaunchArgsSection(this));
        system.addDetail("Large heap", new LargeHeapSection(this));
        system.addDetail("Running", new BooleanFlagSection(this));
        system.addDetail("Handler class", new HandlerClassNameSection(this));
        system.addDetail("Handler runtime class", new RuntimeClassNameSection(this));
        system.addDetail("Mods", new ModListSection(this));
        system.addDetail("Status", new StatusSection(this));
        system.addDetail("Sound", new SilentModeSection(this));
        system.addDetail("Shaders", new OptifineStatusSection(this));
        system.addDetail("Shader active", new ShaderActiveCallable(this));
        system.addDetail("CPUs", new ProcessorCountSection(this));
        system.addDetail("Allocation rate", new AllocationRateSection(this));
        system.addDetail("Thread", new ThreadNameSection(this));
        system.addDetail("Player name", new PlayerNameCallable(this));
        system.addDetail("Fast render", new FastRenderCallable(this));
        if (this.world != null) {
            CrashReportCategory level = report.makeCategory("Affected level");
            // A world is only ever set together with a player by loadWorld, so the position is
            // read from the player, floored to block coordinates.
            level.addDetail("Player position", new BlockPosReport(this.world, MathHelper.floor(this.player.posX), MathHelper.floor(this.player.posY), MathHelper.floor(this.player.posZ)));
            level.addDetail("Level dimension", new ProviderNameReport(this.world));
            level.addDetail("Players", new PlayerCountCallable(this));
            level.addDetail("Flying", new IsFlyingCallable(this));
            level.addDetail("Entities", new EntityListReport(this.world));
            this.world.getWorldInfo().addDescriptions(level);
        }
        return report;
    }

    public void displayCrashReport(CrashReport report) {
        File dir = new File(this.gameDir, "crash-reports");
        // Named crash- plus the current time to the second, inside crash-reports under the game
        // directory.
        File file = new File(dir, "crash-" + new java.text.SimpleDateFormat("yyyyMMdd-HHmmss").format(new java.util.Date()) + ".txt");
        Bootstrap.printErr(report.getCompleteReport());
        // A report already written elsewhere is not saved a second time.
        if (report.getFile() != null) {
            Bootstrap.printErr("Crash report written to " + report.getFile());
        } else if (report.saveToFile(file)) {
            Bootstrap.printErr("Crash report written to " + file.getAbsolutePath());
        } else {
            Bootstrap.printErr("The crash report could not be written");
        }
    }

    public void shutdown() {
        this.enabledFlag = false;
    }

    private void shutdownGame() {
        this.statusMonitor.status = Status.STOPPING;
        LOGGER.info("Shutting down");
        try {
            if (this.connection != null) {
                this.connection.closeChannel(new TextComponent("Quitting"));
            }
            if (this.soundEngine != null) {
                this.soundEngine.stopAllSounds();
            }
        } finally {
            if (DisplayState.isWindowCreated()) {
                Display.destroy();
            }
        }
    }

    /** Advances the game clock: whole ticks elapsed since the last frame and the fraction left. */
    public static final class Timer {
        private final float tickLength;
        private long lastSyncSysClock = getSystemTime();
        public int elapsedTicks;
        public float partialTicks;
        public float elapsedPartialTicks;

        public Timer(float ticksPerSecond) {
            this.tickLength = 1000.0F / ticksPerSecond;
        }

        public void updateTimer() {
            long now = getSystemTime();
            // With 50 ms ticks, 130 ms since the last call adds 2.6; with 0.3 left over that makes
            // 2.9, giving 2 whole ticks and 0.9 kept for the next call.
            this.elapsedPartialTicks = (float) (now - this.lastSyncSysClock) / this.tickLength;
            this.lastSyncSysClock = now;
            this.partialTicks += this.elapsedPartialTicks;
            this.elapsedTicks = (int) this.partialTicks;
            this.partialTicks -= (float) this.elapsedTicks;
        }
    }

    /** The mods the loader found, and those of them known not to work with this client. */
    public static final class ModLoader {
        public final Set<String> modIds = new LinkedHashSet<>();
        public final Set<String> incompatibleMods = new HashSet<>();
    }

    public enum Status {
        STARTING, RUNNING, STOPPING
    }

    public static final class StatusMonitor {
        /**
         * Volatile, so a read from any thread sees the latest phase.
         */
        volatile Status status = Status.STARTING;

        public Status getStatus() {
            return this.status;
        }
    }

    /** Whether the game plays sound: silent mode is off while the sound device runs. */
    public final class SilentModeManager {
        private final SilentMode silentMode = new SilentMode();

        public SilentMode getSilentMode() {
            return this.silentMode;
        }
    }

    public final class SilentMode {
        public boolean isActive() {
            return GameClient.this.soundEngine != null;
        }
    }
}
