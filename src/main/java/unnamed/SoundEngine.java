/*
 * Plays sound instances on a lazily created sound device, keeping each playing instance under a
 * generated source name in two mirror maps. reload must run first: it stores the resource manager
 * that the generated URLs read from and rebuilds soundRegistry, the pools that play resolves
 * instances through. tick, called once per game tick, moves the listener, updates tickable sounds,
 * drops sources the device has finished and starts delayed sounds that are due. Category volumes
 * are kept per ordinal and multiplied with the master volume whenever a source's volume is set.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

import paulscode.sound.SoundSystemConfig;

/**
 * Plays sound instances: resolves each through the sound pools read from the resource packs'
 * sounds.json files, and hands it to the sound device as one named source. Tickable sounds are
 * updated every tick until they stop.
 */
public class SoundEngine {
    private static final Logger LOGGER = GameClient.LOGGER;
    /**
     * play compares the chosen sound against this instance by identity and plays nothing when they
     * match.
     */
    public static final SoundDefinition MISSING_SOUND = new SoundDefinition("meta:missing_sound", 1.0F, 1.0F, 1, SoundSourceType.FILE, false);

    /**
     * Keyed by event id; reload clears and refills it.
     */
    public final Map<NamespacedId, SoundPool> soundRegistry = new HashMap<>();
    /**
     * playing (source name to instance) and sourceNames (instance to source name) are added to and
     * removed from together, so each holds the other's entries.
     */
    private final Map<String, SoundInstance> playing = new HashMap<>();
    private final Map<SoundInstance, String> sourceNames = new HashMap<>();
    private final List<TickableSoundInstance> tickable = new ArrayList<>();
    /**
     * The tick count at which each waiting sound is due, compared against ticks.
     */
    private final Map<SoundInstance, Integer> delayed = new HashMap<>();
    private final List<SoundEventListener> listeners = new ArrayList<>();
    /**
     * Indexed by SoundCategory ordinal, and all 1.0 until set.
     */
    private final float[] categoryVolumes = new float[SoundCategory.VALUES.length];
    private GameResourceManager resources;
    private PlayingSoundSystem device;
    /**
     * Counts calls to tick; delays are measured against it.
     */
    private int ticks;
    /**
     * Only grows, giving each new source a distinct name: sound_0, sound_1 and so on.
     */
    private int sourceCounter;

    public SoundEngine() {
        java.util.Arrays.fill(this.categoryVolumes, 1.0F);
    }

    public void addListener(SoundEventListener listener) {
        this.listeners.add(listener);
    }

    public void setCategoryVolume(SoundCategory category, float volume) {
        this.categoryVolumes[category.ordinal()] = volume;
    }

    /**
     * Rereads the sound pools from every pack's sounds.json, packs later in the list adding to
     * (or, with "replace", replacing) the events of earlier ones.
     */
    public void reload(GameResourceManager resources) {
        // URLs that play builds later read through whichever manager is stored here when they are
        // made.
        this.resources = resources;
        // Stopped first, so no source from the old pools keeps playing.
        this.stopAllSounds();
        this.soundRegistry.clear();
        for (String namespace : resources.getResourceDomains()) {
            List<InputStream> streams;
            try {
                streams = resources.getAllInputStreams(new NamespacedId(namespace, "sounds.json"));
            } catch (Exception e) {
                continue;
            }
            for (InputStream in : streams) {
                // Closing the reader closes the pack's stream. A parse error drops only the rest
                // of that file, and entries already added stay.
                try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                        this.addEvent(new NamespacedId(namespace, entry.getKey()), parseEvent(namespace, entry.getValue().getAsJsonObject()));
                    }
                } catch (IOException | RuntimeException e) {
                    LOGGER.warn("Invalid sounds.json in namespace {}", namespace, e);
                }
            }
        }
        // Only reported at debug level; nothing is added for these events.
        for (SoundEvent2 event : (Iterable<SoundEvent2>) SoundEvent2.REGISTRY) {
            if (!this.soundRegistry.containsKey(event.getId())) {
                LOGGER.debug("Missing sound for event: {}", event.getId());
            }
        }
    }

    private static SoundEventDefinition parseEvent(String namespace, JsonObject json) {
        List<SoundDefinition> sounds = new ArrayList<>();
        // An event without a sounds array gets an empty pool, which still registers the event and
        // its subtitle.
        JsonArray array = json.has("sounds") ? json.getAsJsonArray("sounds") : new JsonArray();
        for (JsonElement element : array) {
            // A bare string is a file sound with volume 1, pitch 1, weight 1 and no streaming.
            if (element.isJsonPrimitive()) {
                sounds.add(new SoundDefinition(qualify(namespace, element.getAsString()), 1.0F, 1.0F, 1, SoundSourceType.FILE, false));
                continue;
            }
            JsonObject object = element.getAsJsonObject();
            // A null from fromName is taken as FILE below.
            SoundSourceType type = object.has("type") ? SoundSourceType.fromName(object.get("type").getAsString()) : SoundSourceType.FILE;
            sounds.add(new SoundDefinition(
                    qualify(namespace, object.get("name").getAsString()),
                    object.has("volume") ? object.get("volume").getAsFloat() : 1.0F,
                    object.has("pitch") ? object.get("pitch").getAsFloat() : 1.0F,
                    object.has("weight") ? object.get("weight").getAsInt() : 1,
                    type == null ? SoundSourceType.FILE : type,
                    object.has("stream") && object.get("stream").getAsBoolean()));
        }
        boolean replace = json.has("replace") && json.get("replace").getAsBoolean();
        String subtitle = json.has("subtitle") ? json.get("subtitle").getAsString() : null;
        return new SoundEventDefinition(sounds, replace, subtitle);
    }

    private static String qualify(String namespace, String name) {
        // For example, namespace foo with name step/a gives foo:step/a, while bar:step/a is kept
        // as it is.
        return name.indexOf(':') >= 0 ? name : namespace + ":" + name;
    }

    private void addEvent(NamespacedId location, SoundEventDefinition definition) {
        SoundPool pool = this.soundRegistry.get(location);
        // A replace entry throws away what earlier packs put in the pool, subtitle included;
        // otherwise the new sounds are appended to the existing pool.
        if (pool == null || definition.isReplace()) {
            pool = new SoundPool(location, definition.getSubtitle());
            this.soundRegistry.put(location, pool);
        }
        for (SoundDefinition sound : definition.getSounds()) {
            // A SOUND_EVENT entry names another event, so it goes in as a reference resolved
            // through this engine rather than as a file.
            if (sound.getType() == SoundSourceType.SOUND_EVENT) {
                pool.addSound(new SoundEventReference(this, sound.getName(), sound));
            } else {
                pool.addSound(sound);
            }
        }
    }

    public SoundPool getSoundPool(NamespacedId location) {
        return this.soundRegistry.get(location);
    }

    public void play(SoundInstance sound) {
        // Listeners hear about every resolve, even one that finds no pool.
        SoundPool pool = sound.resolveSound(this);
        for (SoundEventListener listener : this.listeners) {
            listener.onSoundResolved(sound, pool);
        }
        if (pool == null) {
            return;
        }
        // Read only after resolveSound has run.
        SoundDefinition definition = sound.getSound();
        if (definition == MISSING_SOUND) {
            return;
        }
        // Sounds muted by their own volume or a category volume get no source at all.
        float volume = this.getClampedVolume(sound);
        if (volume <= 0.0F) {
            return;
        }
        PlayingSoundSystem device = this.getDevice();
        String name = "sound_" + this.sourceCounter++;
        // Linear sounds fade over 16 units times the volume, with at least 16 units: volume 0.5
        // gives 16, and volume 4 gives 64. Other sounds use no attenuation and a distance of 0.
        float distance = sound.getAttenuation() == SoundAttenuation.LINEAR ? Math.max(sound.getVolume(), 1.0F) * 16.0F : 0.0F;
        int model = sound.getAttenuation() == SoundAttenuation.LINEAR ? SoundSystemConfig.ATTENUATION_LINEAR : SoundSystemConfig.ATTENUATION_NONE;
        URL url = this.toUrl(definition.getOggLocation());
        String identifier = definition.getOggLocation().toString();
        if (definition.isStreaming()) {
            device.newStreamingSource(false, name, url, identifier, sound.isRepeat(), sound.getX(), sound.getY(), sound.getZ(), model, distance);
        } else {
            device.newSource(false, name, url, identifier, sound.isRepeat(), sound.getX(), sound.getY(), sound.getZ(), model, distance);
        }
        // Pitch is held between 0.5 and 2.0; tick clamps it the same way on each update.
        device.setPitch(name, MathHelper.clamp(sound.getPitch(), 0.5F, 2.0F));
        device.setVolume(name, volume);
        device.play(name);
        // From here on, tick watches this source and removes it once the device reports it is no
        // longer playing.
        this.playing.put(name, sound);
        this.sourceNames.put(sound, name);
        if (sound instanceof TickableSoundInstance) {
            this.tickable.add((TickableSoundInstance) sound);
        }
        for (SoundEventListener listener : this.listeners) {
            listener.onSoundPlayed(sound);
        }
    }

    /**
     * Plays the sound after the given number of ticks.
     */
    public void playDelayedSound(SoundInstance sound, int delayTicks) {
        // The due tick is the current count plus the delay. tick increments the count before
        // checking, so at count 10 a delay of 3 plays on the third tick() after, and delays of 0
        // and 1 both play on the next one. Queuing the same instance again replaces its due tick.
        this.delayed.put(sound, this.ticks + delayTicks);
    }

    public void stopSound(SoundInstance sound) {
        // For a sound with no source, only its delayed and tickable entries are dropped.
        String name = this.sourceNames.remove(sound);
        if (name != null) {
            this.playing.remove(name);
            this.getDevice().stop(name);
            this.getDevice().removeSource(name);
        }
        this.delayed.remove(sound);
        this.tickable.remove(sound);
    }

    public void stopAllSounds() {
        // The device is touched only if some source exists, so a reload before any play creates no
        // device.
        for (String name : this.playing.keySet()) {
            this.getDevice().stop(name);
            this.getDevice().removeSource(name);
        }
        this.playing.clear();
        this.sourceNames.clear();
        this.tickable.clear();
        this.delayed.clear();
    }

    public boolean isSoundPlaying(SoundInstance sound) {
        String name = this.sourceNames.get(sound);
        // A sound waiting in delayed counts as playing only if it also still holds a source.
        return name != null && (this.getDevice().playing(name) || this.delayed.containsKey(sound));
    }

    /**
     * Moves the listener to the view entity, updates tickable sounds, drops finished ones and
     * starts delayed ones that are due.
     */
    public void tick(Entity2 listener, float partialTicks) {
        // Counted first, so delayed sounds compare against the new count.
        ++this.ticks;
        PlayingSoundSystem device = this.getDevice();
        if (listener != null) {
            // The listener position is interpolated between the last and current tick by
            // partialTicks and raised to eye height.
            double x = listener.prevPosX + (listener.posX - listener.prevPosX) * partialTicks;
            double y = listener.prevPosY + (listener.posY - listener.prevPosY) * partialTicks + listener.getEyeHeight();
            double z = listener.prevPosZ + (listener.posZ - listener.prevPosZ) * partialTicks;
            float yaw = (listener.prevRotationYaw + (listener.rotationYaw - listener.prevRotationYaw) * partialTicks) * 0.017453292F;
            device.setListenerPosition((float) x, (float) y, (float) z);
            // The listener looks along (-sin yaw, 0, cos yaw) with up along y: yaw 0 faces +z, and
            // yaw 90 degrees faces -x.
            device.setListenerOrientation(-MathHelper.sin(yaw), 0.0F, MathHelper.cos(yaw), 0.0F, 1.0F, 0.0F);
        }
        // Walked backwards because stopSound removes the entry from this list mid-loop, and lower
        // indices stay valid.
        for (int i = this.tickable.size() - 1; i >= 0; --i) {
            TickableSoundInstance sound = this.tickable.get(i);
            sound.tick();
            String name = this.sourceNames.get(sound);
            if (sound.isStopped()) {
                this.stopSound(sound);
            } else if (name != null) {
                device.setVolume(name, this.getClampedVolume(sound));
                device.setPitch(name, MathHelper.clamp(sound.getPitch(), 0.5F, 2.0F));
                device.setPosition(name, sound.getX(), sound.getY(), sound.getZ());
            }
        }
        // Sources the device no longer plays are dropped from all three collections, and
        // iterator.remove keeps the walk over playing valid.
        Iterator<Map.Entry<String, SoundInstance>> iterator = this.playing.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, SoundInstance> entry = iterator.next();
            if (!device.playing(entry.getKey())) {
                device.removeSource(entry.getKey());
                this.sourceNames.remove(entry.getValue());
                this.tickable.remove(entry.getValue());
                iterator.remove();
            }
        }
        Iterator<Map.Entry<SoundInstance, Integer>> due = this.delayed.entrySet().iterator();
        // Due sounds are taken out of delayed before any of them is played, so each one plays
        // once.
        List<SoundInstance> start = new ArrayList<>();
        while (due.hasNext()) {
            Map.Entry<SoundInstance, Integer> entry = due.next();
            if (this.ticks >= entry.getValue()) {
                start.add(entry.getKey());
                due.remove();
            }
        }
        for (SoundInstance sound : start) {
            this.play(sound);
        }
    }

    public void shutdown() {
        // After this the device is null, so a later play or stop builds a fresh one through
        // getDevice.
        this.stopAllSounds();
        if (this.device != null) {
            this.device.cleanup();
            this.device = null;
        }
    }

    private float getClampedVolume(SoundInstance sound) {
        // Category volume times master volume, with MASTER sounds counted against master only
        // once. Volume 0.8 in a category at 0.5 with master at 0.5 gives 0.2; volume 2 with
        // everything at 1 is clamped to 1.
        float category = sound.getCategory() == SoundCategory.MASTER ? 1.0F : this.categoryVolumes[sound.getCategory().ordinal()];
        return MathHelper.clamp(sound.getVolume() * category * this.categoryVolumes[SoundCategory.MASTER.ordinal()], 0.0F, 1.0F);
    }

    private PlayingSoundSystem getDevice() {
        // Created on first need rather than in the constructor.
        if (this.device == null) {
            this.device = new PlayingSoundSystem();
        }
        return this.device;
    }

    /**
     * A URL the sound device can open: it reads the file from the resource packs.
     */
    private URL toUrl(NamespacedId location) {
        // Copied to a local, so the URL keeps reading through the manager that was current when it
        // was made, even after a later reload.
        GameResourceManager resources = this.resources;
        URLStreamHandler handler = new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new URLConnection(url) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public InputStream getInputStream() throws IOException {
                        // A sound played before any reload has no manager, and opening it fails
                        // here.
                        if (resources == null) {
                            throw new IOException("No resources for " + location);
                        }
                        return resources.getInputStream(location);
                    }
                };
            }
        };
        try {
            // The handler reads location directly, so the URL text only has to parse: namespace
            // foo with path x.ogg gives sound:foo/x.ogg.
            return new URL(null, "sound:" + location.getNamespace() + "/" + location.getPath(), handler);
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }
}
