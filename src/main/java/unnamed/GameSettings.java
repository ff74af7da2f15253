/*
 * Holds the client's options and key bindings and persists them as "name:value" lines in
 * options.txt under the folder given to the constructor. The constructor builds the full key
 * binding list and then loads the file. Every change made through setKeyBinding, setOptionValue or
 * save rewrites the whole file and then pushes language, view distance, chat and skin choices to
 * the server when connected. Rendering and view values are static and shared by all instances, and
 * the Option descriptors read and write those static fields; chat, language, pack and skin choices
 * are per instance.
 */
package unnamed;

import dev.xdark.optlibrary.Option;

import org.lwjgl.input.Keyboard;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The player's settings and key bindings, kept in options.txt in the program's folder as
 * "name:value" lines. The shared rendering and view settings are static (the GameOptions
 * descriptors read and write them); the rest belong to the one instance the client holds.
 */
public class GameSettings implements ClientHook.SettingsHook {
    /**
     * Indexed directly by chatVisibility, so that value must stay within 0..2.
     */
    private static final String[] CHAT_VISIBILITIES = {"options.chat.visibility.full", "options.chat.visibility.system", "options.chat.visibility.hidden"};
    /**
     * The order here is the order these lines are written at the top of options.txt.
     */
    private static final Option<?>[] DESCRIPTORS = {
            GameOptions.invertMouse, GameOptions.sensitivity, GameOptions.fov, GameOptions.gamma, GameOptions.renderDistance,
            GameOptions.viewBobbing, GameOptions.framerateLimit, GameOptions.fboEnable, GameOptions.renderClouds, GameOptions.graphics,
            GameOptions.ambientOcclusion, GameOptions.guiScale, GameOptions.particles
    };

    // Set through the GameOptions descriptors.
    public static boolean invertMouse;
    public static float sensitivity = 0.5F;
    public static float fov = 70.0F;
    public static float gamma;
    public static int renderDistance = 12;
    public static boolean viewBobbing = true;
    public static int framerateLimit = 120;
    public static boolean fboEnable = true;
    public static int renderClouds = 1;
    public static boolean fancyGraphics = true;
    public static int ambientOcclusion = 2;
    public static int guiScale;
    public static int particles;

    public static int thirdPersonView;
    public static boolean hideGUI;
    public static boolean showDebugInfo;
    public static boolean reducedDebugInfo;
    public static boolean touchscreen;
    public static boolean autoJump = true;
    public static boolean forceUnicodeFont;
    public static boolean heldItemTooltips = true;
    /** 1 for the right hand, 2 for the left. */
    public static int mainHand = 1;
    /** 0 off, 1 under the crosshair, 2 beside the hotbar. */
    public static int attackIndicator = 1;
    public static int mipmapLevels = 4;
    public static float cloudHeightOffset;
    public static float heightScale;
    public static float handScale = 100.0F;
    public static int maxRenderDistance = 2;
    public static boolean shouldAnimate = true;
    public static boolean FAST_LIGHTING;
    public static final int processorCount = Runtime.getRuntime().availableProcessors();

    public final GameClient client;
    /**
     * Both loadOptions and saveOptions use this one path.
     */
    private final File optionsFile;

    public String language = "en_us";
    /**
     * Pack names in the order read from the comma list; empty entries are dropped on load.
     */
    public final List<String> resourcePacks = new ArrayList<>();
    public int chatVisibility;
    public boolean chatColours = true;
    public boolean chatLinks = true;
    public boolean chatLinksPrompt = true;
    public float chatOpacity = 1.0F;
    public float chatScale = 1.0F;
    public float chatWidth = 1.0F;
    public float chatHeightFocused = 1.0F;
    public float chatHeightUnfocused = 0.44366196F;
    public float chatLineSpacing;
    /**
     * Starts with every layer enabled, so a file without modelPart lines shows all parts.
     */
    private final Set<SkinLayer> enabledSkinParts = EnumSet.allOf(SkinLayer.class);

    public final KeyBinding keyBindForward = new KeyBinding("key.forward", Keyboard.KEY_W, "key.categories.movement");
    public final KeyBinding keyBindLeft = new KeyBinding("key.left", Keyboard.KEY_A, "key.categories.movement");
    public final KeyBinding keyBindBack = new KeyBinding("key.back", Keyboard.KEY_S, "key.categories.movement");
    public final KeyBinding keyBindRight = new KeyBinding("key.right", Keyboard.KEY_D, "key.categories.movement");
    public final KeyBinding keyBindJump = new KeyBinding("key.jump", Keyboard.KEY_SPACE, "key.categories.movement");
    public final KeyBinding keyBindSneak = new KeyBinding("key.sneak", Keyboard.KEY_LSHIFT, "key.categories.movement");
    public final KeyBinding sprintKey = new KeyBinding("key.sprint", Keyboard.KEY_LCONTROL, "key.categories.movement");
    public final KeyBinding keyInventory = new KeyBinding("key.inventory", Keyboard.KEY_E, "key.categories.inventory");
    public final KeyBinding keyBindSwapHands = new KeyBinding("key.swapHands", Keyboard.KEY_F, "key.categories.inventory");
    public final KeyBinding keyDrop = new KeyBinding("key.drop", Keyboard.KEY_Q, "key.categories.inventory");
    /**
     * Negative codes stand for mouse buttons: -100, -99 and -98 become buttons 0, 1 and 2 in
     * isKeyDown by adding 100.
     */
    public final KeyBinding keyBindUseItem = new KeyBinding("key.use", -99, "key.categories.gameplay");
    public final KeyBinding keyBindAttack = new KeyBinding("key.attack", -100, "key.categories.gameplay");
    public final KeyBinding keyPickItem = new KeyBinding("key.pickItem", -98, "key.categories.gameplay");
    public final KeyBinding keyBindChat = new KeyBinding("key.chat", Keyboard.KEY_T, "key.categories.multiplayer");
    public final KeyBinding keyBindPlayerList = new KeyBinding("key.playerlist", Keyboard.KEY_TAB, "key.categories.multiplayer");
    public final KeyBinding keyBindCommand = new KeyBinding("key.command", Keyboard.KEY_SLASH, "key.categories.multiplayer");
    public final KeyBinding keyBindTogglePerspective = new KeyBinding("key.togglePerspective", Keyboard.KEY_F5, "key.categories.misc");
    public final KeyBinding keyBindAdvancements = new KeyBinding("key.advancements", Keyboard.KEY_L, "key.categories.misc");
    public final KeyBinding keyBindSaveToolbar = new KeyBinding("key.saveToolbarActivator", Keyboard.KEY_C, "key.categories.creative");
    public final KeyBinding keyBindLoadToolbar = new KeyBinding("key.loadToolbarActivator", Keyboard.KEY_X, "key.categories.creative");
    /**
     * Filled in the constructor, one binding per hotbar slot.
     */
    public final KeyBinding[] keyBindsHotbar = new KeyBinding[9];
    /**
     * Fixed order of all bindings, used both to match key_ lines on load and to write them on
     * save.
     */
    public final KeyBinding[] keyBindings;

    public GameSettings(GameClient client, File gameDir) {
        this.client = client;
        this.optionsFile = new File(gameDir, "options.txt");
        // Slot i gets the name key.hotbar.(i+1) and the code KEY_1 + i, so slot 0 is key.hotbar.1
        // on the 1 key.
        for (int i = 0; i < 9; ++i) {
            this.keyBindsHotbar[i] = new KeyBinding("key.hotbar." + (i + 1), Keyboard.KEY_1 + i, "key.categories.inventory");
        }
        List<KeyBinding> all = new ArrayList<>(List.of(this.keyBindAttack, this.keyBindUseItem, this.keyBindForward, this.keyBindLeft,
                this.keyBindBack, this.keyBindRight, this.keyBindJump, this.keyBindSneak, this.sprintKey, this.keyDrop, this.keyInventory,
                this.keyBindChat, this.keyBindPlayerList, this.keyPickItem, this.keyBindCommand, this.keyBindTogglePerspective,
                this.keyBindSwapHands, this.keyBindAdvancements, this.keyBindSaveToolbar, this.keyBindLoadToolbar));
        all.addAll(List.of(this.keyBindsHotbar));
        this.keyBindings = all.toArray(new KeyBinding[0]);
        // Must run last: readOption searches keyBindings, which is null until the line above
        // assigns it.
        this.loadOptions();
    }

    public static int getRenderDistance() {
        return renderDistance;
    }

    public static boolean isKeyDown(KeyBinding key) {
        int code = key.getKeyCode();
        // Code 0 means unbound and is never reported as held.
        if (code == 0) {
            return false;
        }
        // Mouse codes are shifted back by 100, so -100 asks for button 0; codes of 256 and above
        // are never reported down.
        return code < 0 ? MouseInput.isButtonDown(code + 100) : code < 256 && KeyboardInput.isKeyDown(code);
    }

    public static String getKeyDisplayString(int keyCode) {
        if (keyCode < 0) {
            // Mouse buttons are shown 1-based: -100 becomes 1 and -98 becomes 3.
            return LanguageHelper.formatMessage("key.mouseButton", keyCode + 101);
        }
        if (keyCode < 256) {
            String name = Keyboard.getKeyName(keyCode);
            return name != null ? name : String.format("%c", (char) keyCode);
        }
        // Codes from 256 up carry a character offset by 256 and are shown uppercased; 353 gives
        // character 97, shown as A.
        return String.format("%c", (char) (keyCode - 256)).toUpperCase();
    }

    public void setKeyBinding(KeyBinding key, int keyCode) {
        key.setKeyCode(keyCode);
        // Saving also sends the settings to the server, since saveOptions ends with
        // sendSettingsToServer.
        this.saveOptions();
    }

    /** Cycles a button option by the given step. */
    public void setOptionValue(GameOption option, int step) {
        // Boolean options flip regardless of step; only chat visibility uses it, so 2 with step 1
        // gives (2+1)%3 = 0.
        switch (option) {
            case INVERT_MOUSE -> invertMouse = !invertMouse;
            case TOUCHSCREEN -> touchscreen = !touchscreen;
            case AUTO_JUMP -> autoJump = !autoJump;
            case FORCE_UNICODE_FONT -> {
                forceUnicodeFont = !forceUnicodeFont;
                // Unicode glyphs stay on while the current locale needs them, even after the user
                // turns the flag off.
                this.client.fontRenderer.setUnicodeFlag(this.client.getLanguageManager().isCurrentLocaleUnicode() || forceUnicodeFont);
            }
            case MAIN_HAND -> mainHand = mainHand == 1 ? 2 : 1;
            case REDUCED_DEBUG_INFO -> reducedDebugInfo = !reducedDebugInfo;
            case CHAT_VISIBILITY -> this.chatVisibility = (this.chatVisibility + step) % 3;
            case CHAT_COLOR -> this.chatColours = !this.chatColours;
            case CHAT_LINKS -> this.chatLinks = !this.chatLinks;
            case CHAT_LINKS_PROMPT -> this.chatLinksPrompt = !this.chatLinksPrompt;
            // Options not handled here still trigger a save.
            default -> {
            }
        }
        this.saveOptions();
    }

    public float getOptionFloatValue(GameOption option) {
        return switch (option) {
            case SENSITIVITY -> sensitivity;
            case CHAT_OPACITY -> this.chatOpacity;
            case CHAT_SCALE -> this.chatScale;
            case CHAT_WIDTH -> this.chatWidth;
            case CHAT_HEIGHT_FOCUSED -> this.chatHeightFocused;
            case CHAT_HEIGHT_UNFOCUSED -> this.chatHeightUnfocused;
            case CHAT_LINES -> this.chatLineSpacing;
            // Non-float or unhandled options read as 0.
            default -> 0.0F;
        };
    }

    public void setOptionFloatValue(GameOption option, float value) {
        // Only assigns; nothing is saved or sent until a later saveOptions.
        switch (option) {
            case SENSITIVITY -> sensitivity = value;
            case CHAT_OPACITY -> this.chatOpacity = value;
            case CHAT_SCALE -> this.chatScale = value;
            case CHAT_WIDTH -> this.chatWidth = value;
            case CHAT_HEIGHT_FOCUSED -> this.chatHeightFocused = value;
            case CHAT_HEIGHT_UNFOCUSED -> this.chatHeightUnfocused = value;
            case CHAT_LINES -> this.chatLineSpacing = value;
            default -> {
            }
        }
    }

    /** The button text: the option's name and its current value. */
    public String getDisplayString(GameOption option) {
        String prefix = LanguageHelper.formatMessage(option.getTranslation()) + ": ";
        if (option.isFloat()) {
            float value = this.getOptionFloatValue(option);
            if (option == GameOption.SENSITIVITY) {
                // Sensitivity spans 0..1 shown as 0..200%, so 0.5 reads 100%; exactly 0 and 1 show
                // the min and max labels instead.
                return value == 0.0F ? prefix + LanguageHelper.formatMessage("options.sensitivity.min")
                        : value == 1.0F ? prefix + LanguageHelper.formatMessage("options.sensitivity.max") : prefix + (int) (value * 200.0F) + "%";
            }
            // Other floats show as whole percents, truncated, so 0.44366196 reads 44%; exactly 0
            // shows the off label.
            return value == 0.0F ? prefix + LocaleLookup.getOffLabel() : prefix + (int) (value * 100.0F) + "%";
        }
        return switch (option) {
            case INVERT_MOUSE -> prefix + onOff(invertMouse);
            case TOUCHSCREEN -> prefix + onOff(touchscreen);
            case AUTO_JUMP -> prefix + onOff(autoJump);
            case FORCE_UNICODE_FONT -> prefix + onOff(forceUnicodeFont);
            case REDUCED_DEBUG_INFO -> prefix + onOff(reducedDebugInfo);
            case MAIN_HAND -> prefix + LanguageHelper.formatMessage(mainHand == 2 ? "options.mainHand.left" : "options.mainHand.right");
            case CHAT_VISIBILITY -> prefix + LanguageHelper.formatMessage(CHAT_VISIBILITIES[this.chatVisibility]);
            case CHAT_COLOR -> prefix + onOff(this.chatColours);
            case CHAT_LINKS -> prefix + onOff(this.chatLinks);
            case CHAT_LINKS_PROMPT -> prefix + onOff(this.chatLinksPrompt);
            default -> prefix;
        };
    }

    private static String onOff(boolean value) {
        return value ? LocaleLookup.getOnLabel() : LocaleLookup.getOffLabel();
    }

    public Set<SkinLayer> getEnabledSkinParts() {
        return this.enabledSkinParts;
    }

    public void toggleSkinPart(SkinLayer part) {
        // remove returns false when the part was absent, so one call toggles it either way.
        if (!this.enabledSkinParts.remove(part)) {
            this.enabledSkinParts.add(part);
        }
        // Sends but does not save; the change reaches options.txt on the next save.
        this.sendSettingsToServer();
    }

    /** Tells the server the language, view distance, chat choices, shown skin parts and hand. */
    public void sendSettingsToServer() {
        NetworkConnection connection = this.client.getConnection();
        // Without a player or a connection nothing is sent or kept for later.
        if (this.client.player != null && connection != null) {
            int parts = 0;
            for (SkinLayer part : this.enabledSkinParts) {
                // Each enabled layer ORs in its mask, so the packet carries one int with a bit per
                // shown part.
                parts |= part.getPartMask();
            }
            // ChatVisibility.VALUES is indexed by the same 0..2 value as CHAT_VISIBILITIES.
            connection.sendPacket(new ClientSettingsPacket(this.language, renderDistance, ChatVisibility.VALUES[this.chatVisibility], this.chatColours, parts,
                    mainHand == 2 ? HandSide.LEFT : HandSide.RIGHT));
        }
    }

    public void loadOptions() {
        if (!this.optionsFile.exists()) {
            // Without a file, every field keeps its initializer default.
            return;
        }
        try (BufferedReader reader = Files.newBufferedReader(this.optionsFile.toPath(), StandardCharsets.UTF_8)) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Splits at the first colon only, so values may themselves contain colons.
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                try {
                    this.readOption(line.substring(0, colon), line.substring(colon + 1));
                } catch (RuntimeException e) {
                    GameClient.LOGGER.warn("Skipping bad option: {}", line);
                }
            }
            // Runs once after every line is applied, and is skipped when reading fails with an
            // IOException.
            KeyBinding.resetBindings();
        } catch (IOException e) {
            GameClient.LOGGER.error("Failed to load options", e);
        }
    }

    private void readOption(String key, String value) {
        // Lookup order is descriptors, then key_ bindings, then modelPart_ layers, then the fixed
        // names; the first match wins and unknown keys are ignored.
        for (Option<?> descriptor : DESCRIPTORS) {
            if (descriptor.getName().equals(key)) {
                parseInto(descriptor, value);
                return;
            }
        }
        for (KeyBinding binding : this.keyBindings) {
            if (key.equals("key_" + binding.getName())) {
                binding.setKeyCode(Integer.parseInt(value));
                return;
            }
        }
        for (SkinLayer part : SkinLayer.VALUES) {
            // Layer keys use the lowercased enum name, matching what saveOptions writes.
            if (key.equals("modelPart_" + part.name().toLowerCase())) {
                if (Boolean.parseBoolean(value)) {
                    this.enabledSkinParts.add(part);
                } else {
                    this.enabledSkinParts.remove(part);
                }
                return;
            }
        }
        switch (key) {
            case "lang" -> this.language = value;
            case "resourcePacks" -> {
                this.resourcePacks.clear();
                // An empty value splits into one empty string, which is skipped, leaving the list
                // empty; "a,,b" gives [a, b].
                for (String pack : value.split(",")) {
                    if (!pack.isEmpty()) {
                        this.resourcePacks.add(pack);
                    }
                }
            }
            // Any value other than "left" selects the right hand.
            case "mainHand" -> mainHand = "left".equals(value) ? 2 : 1;
            case "touchscreen" -> touchscreen = Boolean.parseBoolean(value);
            case "autoJump" -> autoJump = Boolean.parseBoolean(value);
            case "forceUnicodeFont" -> forceUnicodeFont = Boolean.parseBoolean(value);
            case "reducedDebugInfo" -> reducedDebugInfo = Boolean.parseBoolean(value);
            case "attackIndicator" -> attackIndicator = Integer.parseInt(value);
            case "heldItemTooltips" -> heldItemTooltips = Boolean.parseBoolean(value);
            // floorMod keeps the index within 0..2, so -1 loads as 2 and 4 loads as 1.
            case "chatVisibility" -> this.chatVisibility = Math.floorMod(Integer.parseInt(value), 3);
            case "chatColors" -> this.chatColours = Boolean.parseBoolean(value);
            case "chatLinks" -> this.chatLinks = Boolean.parseBoolean(value);
            case "chatLinksPrompt" -> this.chatLinksPrompt = Boolean.parseBoolean(value);
            case "chatOpacity" -> this.chatOpacity = Float.parseFloat(value);
            case "chatScale" -> this.chatScale = Float.parseFloat(value);
            case "chatWidth" -> this.chatWidth = Float.parseFloat(value);
            case "chatHeightFocused" -> this.chatHeightFocused = Float.parseFloat(value);
            case "chatHeightUnfocused" -> this.chatHeightUnfocused = Float.parseFloat(value);
            case "chatLineSpacing" -> this.chatLineSpacing = Float.parseFloat(value);
            default -> {
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void parseInto(Option<T> descriptor, String text) {
        descriptor.set(descriptor.parse(text));
    }

    @SuppressWarnings("unchecked")
    private static <T> String print(Option<T> descriptor) {
        return descriptor.print(descriptor.get());
    }

    @Override
    public void save() {
        this.saveOptions();
    }

    /** The language the settings choose. */
    @Override
    public Language getLanguage() {
        // Looked up from the stored code on every call, so it follows changes to language.
        return this.client.getLanguageManager().getLanguage(this.language);
    }

    public void saveOptions() {
        File dir = this.optionsFile.getParentFile();
        // getParentFile is null for a bare file name; otherwise missing folders are created before
        // the file is opened.
        if (dir != null) {
            dir.mkdirs();
        }
        // The file is truncated and rewritten in full each time; PrintWriter keeps write errors to
        // itself, so this catch covers opening the file.
        try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(this.optionsFile.toPath(), StandardCharsets.UTF_8))) {
            for (Option<?> descriptor : DESCRIPTORS) {
                // Every key written below is one readOption accepts, so a save followed by a load
                // gives back the same values.
                out.println(descriptor.getName() + ':' + print(descriptor));
            }
            out.println("lang:" + this.language);
            out.println("resourcePacks:" + String.join(",", this.resourcePacks));
            out.println("mainHand:" + (mainHand == 2 ? "left" : "right"));
            out.println("touchscreen:" + touchscreen);
            out.println("autoJump:" + autoJump);
            out.println("forceUnicodeFont:" + forceUnicodeFont);
            out.println("reducedDebugInfo:" + reducedDebugInfo);
            out.println("attackIndicator:" + attackIndicator);
            out.println("heldItemTooltips:" + heldItemTooltips);
            out.println("chatVisibility:" + this.chatVisibility);
            out.println("chatColors:" + this.chatColours);
            out.println("chatLinks:" + this.chatLinks);
            out.println("chatLinksPrompt:" + this.chatLinksPrompt);
            out.println("chatOpacity:" + this.chatOpacity);
            out.println("chatScale:" + this.chatScale);
            out.println("chatWidth:" + this.chatWidth);
            out.println("chatHeightFocused:" + this.chatHeightFocused);
            out.println("chatHeightUnfocused:" + this.chatHeightUnfocused);
            out.println("chatLineSpacing:" + this.chatLineSpacing);
            // Written in keyBindings order, with the code as a plain int that is negative for
            // mouse buttons.
            for (KeyBinding binding : this.keyBindings) {
                out.println("key_" + binding.getName() + ':' + binding.getKeyCode());
            }
            for (SkinLayer part : SkinLayer.VALUES) {
                out.println("modelPart_" + part.name().toLowerCase() + ':' + this.enabledSkinParts.contains(part));
            }
        } catch (IOException e) {
            GameClient.LOGGER.error("Failed to save options", e);
        }
        // Runs even when writing failed, since the catch does not return.
        this.sendSettingsToServer();
    }
}
