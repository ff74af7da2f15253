package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

/**
 * The shader packs in the game folder's shaderpacks directory and the one chosen; shaders run
 * while a pack is chosen and the GL supports them. A pack's post chain, shaders/post/composite.json,
 * names the passes that the renderer draws over the world. The choice and the chosen pack's option
 * values are kept in shaders.properties in the game folder.
 */
public class ShaderManager {

	public static final NamespacedId PROGRAMS = new NamespacedId("shaders/post/composite.json");
	private static final String PACK_KEY = "shaderPack";
	private final File packDirectory;
	private final File optionsFile;
	private ShaderPack shaderPack;

	public ShaderManager(File gameDir) {
		this.packDirectory = new File(gameDir, "shaderpacks");
		this.optionsFile = new File(gameDir, "shaders.properties");
	}

	/** The packs found: folders and zip files. */
	public List<ShaderPack> listShaderPacks() {
		List<ShaderPack> packs = new ArrayList<>();
		File[] files = this.packDirectory.listFiles();
		if (files != null) {
			Properties saved = readOptions();
			for (File file : files) {
				if (file.isDirectory() || file.getName().toLowerCase().endsWith(".zip")) {
					packs.add(new ShaderPack(file, saved));
				}
			}
		}
		return packs;
	}

	/** The choice as the options file keeps it: OFF, then the packs found. */
	private static CyclingOption choiceOption(List<ShaderPack> packs) {
		String[] names = new String[packs.size() + 1];
		names[0] = NullResourcePack.INSTANCE.getName();
		for (int i = 0; i < packs.size(); ++i) {
			names[i + 1] = packs.get(i).getName();
		}
		return new CyclingOption(PACK_KEY, names, null, names, 0);
	}

	private Properties readOptions() {
		Properties properties = new Properties();
		if (this.optionsFile.exists()) {
			try (InputStream in = new FileInputStream(this.optionsFile)) {
				properties.load(in);
			} catch (IOException e) {
				ShaderLog.error("Could not read " + this.optionsFile + ": " + e);
			}
		}
		return properties;
	}

	/** Chooses the pack the options file names, or none when it names no pack found. */
	public void loadOptions() {
		List<ShaderPack> packs = listShaderPacks();
		CyclingOption choice = choiceOption(packs);
		choice.loadFromProperties(readOptions());
		setShaderPack(choice.getIndex() == 0 ? null : packs.get(choice.getIndex() - 1));
	}

	/** Saves the choice and the option values that the chosen pack's programs declared. */
	public void saveOptions() {
		Properties properties = new Properties();
		CyclingOption choice = choiceOption(listShaderPacks());
		choice.selectValue(this.shaderPack == null ? null : this.shaderPack.getName());
		choice.saveToProperties(properties);
		if (this.shaderPack != null) {
			for (GameOption2 option : this.shaderPack.getOptions()) {
				properties.setProperty(option.getName(), option.getValue());
			}
		}
		try (OutputStream out = new FileOutputStream(this.optionsFile)) {
			properties.store(out, "Shader pack and its options");
		} catch (IOException e) {
			ShaderLog.error("Could not save " + this.optionsFile + ": " + e);
		}
	}

	/** Chooses a pack, or none with null. */
	public void setShaderPack(ShaderPack pack) {
		if (this.shaderPack != null && this.shaderPack != pack) {
			this.shaderPack.close();
		}
		this.shaderPack = pack;
	}

	/**
	 * Runs the chosen pack's programs as the renderer's passes over the world and saves the choice
	 * with the pack's options. A pack whose programs fail is logged and dropped, and the client
	 * goes on without shaders.
	 */
	public void applyShaderPack(GameRenderer renderer) {
		if (this.shaderPack == null) {
			renderer.stopUseShader();
		} else if (!renderer.loadShader(this.shaderPack, PROGRAMS)) {
			ShaderLog.error("Shader pack " + this.shaderPack.getName() + " could not be loaded; going on without it");
			setShaderPack(null);
			ShaderState.shadersActive = false;
			return;
		}
		ShaderState.shadersActive = isShaderActive();
		saveOptions();
	}

	public ShaderPack getShaderPack() {
		return this.shaderPack;
	}

	public boolean isShaderActive() {
		return this.shaderPack != null && GlProgramFunctions.areShadersSupported();
	}

	/**
	 * A shader pack: a folder or zip file in the shaderpacks directory, whose files the passes
	 * read. Its options are the lines "#define NAME VALUE // [VALUE ...]" and the switches
	 * "#define NAME" (on) or "//#define NAME" (off) of its programs' sources; a source is read
	 * with each option's value written into its line, then preprocessed. The pack's own
	 * shaders/shaders.properties, when it has one, lays out the options screens and names the
	 * sliders and the profiles.
	 */
	public static final class ShaderPack implements GameResourceManager {

		private static final Pattern VALUE_OPTION = Pattern.compile("^\\s*#define\\s+(\\w+)\\s+(\\S+)\\s*//\\s*\\[(.*)\\].*$");
		private static final Pattern SWITCH_OPTION = Pattern.compile("^\\s*(//)?\\s*#define\\s+(\\w+)\\s*(//.*)?$");
		private static final String[] SWITCH_VALUES = {"true", "false"};
		private final File file;
		private final ResourcePack2 source;
		private final Properties saved;
		private final Map<String, GameOption2> options = new LinkedHashMap<>();
		private Map<String, String> settings;

		public ShaderPack(File file, Properties saved) {
			this.file = file;
			this.source = file.isDirectory() ? new FolderResourcePack(file.getName(), file) : new ZipResourcePack2(file.getName(), file);
			this.saved = saved;
		}

		public String getName() {
			return this.file.getName();
		}

		public File getFile() {
			return this.file;
		}

		/** The options the sources read so far declared, with their values. */
		public GameOption2[] getOptions() {
			return this.options.values().toArray(new GameOption2[0]);
		}

		/** The lines of the pack's shaders/shaders.properties in their order; none without the file. */
		@SneakyThrows
		private Map<String, String> settings() {
			if (this.settings == null) {
				Map<String, String> settings = new LinkedHashMap<>();
				InputStream in = this.source.getInputStream("shaders/shaders.properties");
				if (in != null) {
					try (InputStream stream = in) {
						new Properties() {
							@Override
							public synchronized Object put(Object key, Object value) {
								return settings.put((String) key, ((String) value).trim());
							}
						}.load(stream);
					}
				}
				this.settings = settings;
			}
			return this.settings;
		}

		/**
		 * The profiles, "profile.NAME=" lines: each item sets an option, NAME a switch on, !NAME
		 * off, NAME=VALUE a value.
		 */
		public OptionSet[] getProfiles() {
			List<OptionSet> profiles = new ArrayList<>();
			for (Map.Entry<String, String> entry : settings().entrySet()) {
				if (entry.getKey().startsWith("profile.")) {
					OptionSet profile = new OptionSet(entry.getKey().substring("profile.".length()));
					for (String item : entry.getValue().split("\\s+")) {
						int equals = item.indexOf('=');
						if (equals > 0) {
							profile.setOverride(item.substring(0, equals), item.substring(equals + 1));
						} else if (item.startsWith("!")) {
							profile.setOverride(item.substring(1), "false");
						} else if (!item.isEmpty()) {
							profile.setOverride(item, "true");
						}
					}
					profiles.add(profile);
				}
			}
			return profiles.toArray(new OptionSet[0]);
		}

		/**
		 * The options of the main screen (null) or of a sub-screen, in the order its "screen=" or
		 * "screen.NAME=" line gives, where [NAME] opens sub-screen NAME; columns from
		 * "screen.columns=" or "screen.NAME.columns=", two by default. Without a "screen=" line the
		 * main screen lists every option declared.
		 */
		public OptionGroup getOptionGroup(String screen) {
			String key = screen == null ? "screen" : "screen." + screen;
			String names = settings().get(key);
			GameOption2[] declared = getOptions();
			int columns = Config.parseInt(settings().get(key + ".columns"), 2);
			if (names == null) {
				return new OptionGroup(screen, screen == null ? declared : new GameOption2[0], columns);
			}
			List<GameOption2> options = new ArrayList<>();
			for (String name : names.split("\\s+")) {
				if (name.startsWith("[") && name.endsWith("]")) {
					options.add(new ScreenOption(name.substring(1, name.length() - 1)));
				} else {
					GameOption2 option = OptionSetMatcher.findByName(name, declared);
					if (option != null) {
						options.add(option);
					}
				}
			}
			return new OptionGroup(screen, options.toArray(new GameOption2[0]), columns);
		}

		/** Whether the "sliders=" line names the option. */
		public boolean isSlider(String name) {
			return Arrays.asList(settings().getOrDefault("sliders", "").split("\\s+")).contains(name);
		}

		@Override
		public Resource getResource(NamespacedId location) {
			// The passes read a pack's files as streams only.
			throw new UnsupportedOperationException(location.toString());
		}

		@Override
		public boolean hasResource(NamespacedId location) {
			return this.source.exists(location.getPath());
		}

		@Override
		@SneakyThrows
		public InputStream getInputStream(NamespacedId location) {
			String path = location.getPath();
			InputStream in = this.source.getInputStream(path);
			if (in == null) {
				throw new FileNotFoundException(getName() + ": " + path);
			}
			if (!path.endsWith(".vsh") && !path.endsWith(".fsh")) {
				return in;
			}
			String text;
			try (InputStream stream = in) {
				text = Config.readInputStream(stream, StandardCharsets.US_ASCII);
			}
			return ShaderPreprocessor.preprocessStream(GameClient.getInstance(), new ByteArrayInputStream(applyOptions(text).getBytes(StandardCharsets.US_ASCII)));
		}

		private String applyOptions(String text) {
			StringBuilder builder = new StringBuilder();
			for (String line : text.split("\r?\n")) {
				Matcher value = VALUE_OPTION.matcher(line);
				Matcher flag = SWITCH_OPTION.matcher(line);
				if (value.matches()) {
					GameOption2 option = getOption(value.group(1), value.group(3).trim().split("\\s+"), value.group(2));
					if (option != null) {
						line = line.substring(0, value.start(2)) + option.getValue() + line.substring(value.end(2));
					}
				} else if (flag.matches()) {
					GameOption2 option = getOption(flag.group(2), SWITCH_VALUES, flag.group(1) == null ? "true" : "false");
					String rest = line.substring(line.indexOf('#'));
					line = option.getValue().equals("true") ? rest : "//" + rest;
				}
				builder.append(line).append('\n');
			}
			return builder.toString();
		}

		/** The option of that name, made with its saved value at its first line; null for a value outside its list. */
		private GameOption2 getOption(String name, String[] values, String defaultValue) {
			GameOption2 option = this.options.get(name);
			if (option == null) {
				if (!Arrays.asList(values).contains(defaultValue)) {
					return null;
				}
				option = new PackOption(name, values, defaultValue, this.saved.getProperty(name));
				this.options.put(name, option);
			}
			return option;
		}

		@Override
		@SneakyThrows
		public void close() {
			this.source.close();
		}
	}

	/** An option of a pack's programs, holding the value shaders.properties saved when it is one of its values. */
	public static final class PackOption extends GameOption2 {

		PackOption(String name, String[] values, String defaultValue, String saved) {
			super(name, null, defaultValue, values, defaultValue, null);
			if (saved != null) {
				trySetValue(saved);
			}
		}
	}
}
