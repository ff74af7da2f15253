/*
 * Builds a post-processing chain from JSON and runs it. The constructor reads the whole target
 * list first, creating framebuffers at a fixed size or the main framebuffer's size. It then builds
 * each pass, resolving target names, loading auxiliary textures and setting initial uniforms.
 * createBindFramebuffers resizes the non-fixed targets and gives every pass its projection, render
 * advances a wrapping timer and runs the passes in file order, and close deletes the targets and
 * passes.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.util.vector.Matrix4f;

/**
 * A post-processing chain read from shaders/post/&lt;name&gt;.json: named render targets and the
 * passes (ShaderPass) that draw from one target into another, "minecraft:main" being the main
 * framebuffer.
 */
public class ShaderGroup {

	private static final String MAIN_TARGET = "minecraft:main";
	private final Framebuffer mainFramebuffer;
	private final GameResourceManager resourceManager;
	private final TextureManager textureManager;
	private final GameClient client;
	private final List<ShaderPass> passes = new ArrayList<>();
	private final Map<String, Framebuffer> targets = new HashMap<>();
	/**
	 * Names that had both width and height in the JSON. These keep their size on resize.
	 */
	private final Map<String, int[]> fixedSizeTargets = new HashMap<>();
	/**
	 * Declaration order. It drives creation and resizing, and a repeated name appears twice.
	 */
	private final List<String> targetNames = new ArrayList<>();
	private int mainWidth;
	private int mainHeight;
	private float time;
	/**
	 * The last partialTicks seen, which lets render tell when a new tick began.
	 */
	private float lastStamp;

	public ShaderGroup(TextureManager textureManager, GameResourceManager resourceManager, Framebuffer mainFramebuffer, NamespacedId location, GameClient client,
			Tessellator tessellator) throws IOException, JsonSyntaxException {
		this.textureManager = textureManager;
		this.resourceManager = resourceManager;
		this.mainFramebuffer = mainFramebuffer;
		this.client = client;
		this.mainWidth = (int) mainFramebuffer.width;
		this.mainHeight = (int) mainFramebuffer.height;
		JsonObject json;
		try (Reader reader = new InputStreamReader(resourceManager.getInputStream(location), StandardCharsets.UTF_8)) {
			// getAsJsonObject throws IllegalStateException for a non-object root. It is rewrapped
			// so callers see a JsonSyntaxException naming the file. The reader is closed either
			// way.
			json = new JsonParser().parse(reader).getAsJsonObject();
		} catch (IllegalStateException e) {
			throw new JsonSyntaxException("Invalid post chain " + location, e);
		}
		if (json.has("targets")) {
			for (JsonElement element : json.getAsJsonArray("targets")) {
				if (element.isJsonObject()) {
					JsonObject object = element.getAsJsonObject();
					String name = object.get("name").getAsString();
					this.targetNames.add(name);
					// A target needs both width and height to be fixed. Either one alone leaves it
					// at the main size.
					if (object.has("width") && object.has("height")) {
						this.fixedSizeTargets.put(name, new int[] {object.get("width").getAsInt(), object.get("height").getAsInt()});
					}
				} else {
					this.targetNames.add(element.getAsString());
				}
			}
		}
		// Every target exists before any pass is parsed, so a pass can name a target declared
		// anywhere in the list.
		for (String name : this.targetNames) {
			int[] size = this.fixedSizeTargets.get(name);
			this.targets.put(name, size != null ? new Framebuffer(size[0], size[1], true) : new Framebuffer(this.mainWidth, this.mainHeight, true));
		}
		if (json.has("passes")) {
			for (JsonElement element : json.getAsJsonArray("passes")) {
				parsePass(element.getAsJsonObject());
			}
		}
	}

	private Framebuffer getTarget(String name) {
		if (name == null) {
			return null;
		}
		// The main name always resolves to the main framebuffer, even if a target of that name was
		// also declared.
		return name.equals(MAIN_TARGET) ? this.mainFramebuffer : this.targets.get(name);
	}

	private void parsePass(JsonObject object) throws IOException {
		String program = object.get("name").getAsString();
		Framebuffer in = getTarget(object.get("intarget").getAsString());
		Framebuffer out = getTarget(object.get("outtarget").getAsString());
		// An unknown input or output name fails the whole chain before the pass is added.
		if (in == null || out == null) {
			throw new JsonSyntaxException("Pass " + program + " names an unknown target");
		}
		ShaderPass pass = new ShaderPass(this.client, this.resourceManager, program, in, out);
		// Passes run in the order they appear in the file.
		this.passes.add(pass);
		if (object.has("auxtargets")) {
			for (JsonElement element : object.getAsJsonArray("auxtargets")) {
				JsonObject aux = element.getAsJsonObject();
				String auxName = aux.get("name").getAsString();
				String id = aux.get("id").getAsString();
				// The id is tried as a target name first, and only otherwise as a texture.
				Framebuffer target = getTarget(id);
				if (target != null) {
					pass.addAuxiliary(auxName, target, (int) target.width, (int) target.height);
				} else {
					// A texture of the resource packs, textures/effect/<id>.png.
					NamespacedId texture = new NamespacedId("textures/effect/" + id + ".png");
					try (InputStream stream = this.resourceManager.getInputStream(texture)) {
						// A null stream becomes an IOException, which aborts the constructor.
						if (stream == null) {
							throw new IOException("Missing " + texture);
						}
					}
					this.textureManager.bindTexture(texture);
					GlTexture data = this.textureManager.getTexture(texture);
					boolean bilinear = aux.has("bilinear") && aux.get("bilinear").getAsBoolean();
					int filter = bilinear ? 9729 : 9728;
					GlStateManager.texParameteri(3553, 10241, filter);
					GlStateManager.texParameteri(3553, 10240, filter);
					pass.addAuxiliary(auxName, data, aux.get("width").getAsInt(), aux.get("height").getAsInt());
				}
			}
		}
		if (object.has("uniforms")) {
			for (JsonElement element : object.getAsJsonArray("uniforms")) {
				JsonObject uniform = element.getAsJsonObject();
				JsonArray values = uniform.getAsJsonArray("values");
				// The array is at least four long so the default case can always read four
				// entries. No values gives a vec4 of zeros, and more than four sets only the first
				// four.
				float[] floats = new float[Math.max(values.size(), 4)];
				for (int i = 0; i < values.size(); ++i) {
					floats[i] = values.get(i).getAsFloat();
				}
				GLUniform target = pass.getShader().getUniform(uniform.get("name").getAsString());
				switch (values.size()) {
					case 1:
						target.setFloat(floats[0]);
						break;
					case 2:
						target.setVec2(floats[0], floats[1]);
						break;
					case 3:
						target.setVec3(floats[0], floats[1], floats[2]);
						break;
					default:
						target.setVec4(floats[0], floats[1], floats[2], floats[3]);
						break;
				}
			}
		}
	}

	/** Sizes the targets to the main framebuffer's new size and sets each pass's projection. */
	public void createBindFramebuffers(int width, int height) {
		this.mainWidth = width;
		this.mainHeight = height;
		for (String name : this.targetNames) {
			if (!this.fixedSizeTargets.containsKey(name)) {
				// Fixed-size targets are skipped, so they keep their JSON size.
				this.targets.get(name).resize(width, height);
			}
		}
		for (ShaderPass pass : this.passes) {
			// Each projection uses its pass's own output size, so a fixed 64x64 output gets a
			// 64x64 projection.
			pass.setProjectionMatrix(orthographic(pass.outputTarget.width, pass.outputTarget.height));
		}
	}

	private static Matrix4f orthographic(float width, float height) {
		Matrix4f matrix = new Matrix4f();
		matrix.setIdentity();
		// Together with m30 = −1, x is mapped from 0..width to −1..1. For width 320, x = 320 gives
		// 2 · 320 / 320 − 1 = 1, and y works the same way with height.
		matrix.m00 = 2.0F / width;
		matrix.m11 = 2.0F / height;
		matrix.m22 = -0.0020001999F;
		matrix.m33 = 1.0F;
		matrix.m30 = -1.0F;
		matrix.m31 = -1.0F;
		matrix.m32 = -1.0001999F;
		return matrix;
	}

	public Framebuffer getFramebuffer(String name) {
		// Only declared targets are found here. The main framebuffer is looked up only through
		// getTarget.
		return this.targets.get(name);
	}

	/** Runs every pass; the time uniform counts in seconds and wraps every 20. */
	public void render(float partialTicks) {
		// A smaller partialTicks means a tick boundary passed. From 0.8 to 0.3, time gains 0.2 +
		// 0.3 = 0.5.
		if (partialTicks < this.lastStamp) {
			this.time += 1.0F - this.lastStamp;
			this.time += partialTicks;
		} else {
			this.time += partialTicks - this.lastStamp;
		}
		this.lastStamp = partialTicks;
		// Keeps time within 0..20, so each pass receives a fraction from 0 to 1.
		while (this.time > 20.0F) {
			this.time -= 20.0F;
		}
		// The passes' quads face away from the view as their projection draws them.
		GlStateManager.disableCull();
		for (ShaderPass pass : this.passes) {
			pass.render(this.time / 20.0F);
		}
	}

	public void close() {
		// The main framebuffer is not in targets, so it is left untouched.
		for (Framebuffer target : this.targets.values()) {
			target.deleteFramebuffer();
		}
		for (ShaderPass pass : this.passes) {
			pass.close();
		}
		this.passes.clear();
	}
}
