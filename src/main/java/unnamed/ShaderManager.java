package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The shader packs in the game folder's shaderpacks directory and the one chosen; shaders run
 * while a pack is chosen and the GL supports them.
 */
public class ShaderManager {

	private final File packDirectory;
	private ShaderPack shaderPack;

	public ShaderManager(File gameDir) {
		this.packDirectory = new File(gameDir, "shaderpacks");
	}

	/** The packs found: folders and zip files. */
	public List<ShaderPack> listShaderPacks() {
		List<ShaderPack> packs = new ArrayList<>();
		File[] files = this.packDirectory.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory() || file.getName().toLowerCase().endsWith(".zip")) {
					packs.add(new ShaderPack(file));
				}
			}
		}
		return packs;
	}

	/** Chooses a pack, or none with null. */
	public void setShaderPack(ShaderPack pack) {
		this.shaderPack = pack;
		ShaderState.shadersActive = isShaderActive();
	}

	public ShaderPack getShaderPack() {
		return this.shaderPack;
	}

	public boolean isShaderActive() {
		return this.shaderPack != null && GlProgramFunctions.shadersSupported;
	}

	/** A shader pack: a folder or zip file in the shaderpacks directory. */
	public static final class ShaderPack {

		private final File file;

		public ShaderPack(File file) {
			this.file = file;
		}

		public String getName() {
			return this.file.getName();
		}

		public File getFile() {
			return this.file;
		}
	}
}
