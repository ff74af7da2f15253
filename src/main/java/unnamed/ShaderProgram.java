/*
 * Builds one GL program from a program JSON read through a GameResourceManager. The vertex and
 * fragment sources are compiled, or reused from a static cache keyed by source text, and then
 * ProgramLinker creates and links the program. Sampler and uniform locations are looked up after
 * linking, and the JSON defaults are put into GLUniform objects. useShader and endShader switch
 * the GL program and texture units and track the bound program in a static field shared by all
 * instances, so they must be called on the thread that owns the GL context.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL20;

/**
 * A post-processing program: shaders/program/&lt;name&gt;.json names its vertex and fragment
 * shaders, its samplers and its uniforms with their defaults. useShader binds the samplers to
 * texture units and sends the changed uniforms.
 */
public class ShaderProgram {

	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Returned for unknown names, so callers can set uniforms a pack's program does not declare.
	 */
	private static final GLUniform DUMMY_UNIFORM = new DummyUniform();
	/**
	 * Compiled shaders shared by every program, keyed by extension plus full source text; nothing
	 * in the code shown removes entries.
	 */
	private static final Map<String, ShaderObject> SHADERS = new HashMap<>();
	/**
	 * -1 means no program is recorded as bound; because it is shared, switching back to the same
	 * program skips glUseProgram.
	 */
	private static int currentProgram = -1;
	private final String name;
	private final int programId;
	private final ShaderObject vertexShader;
	private final ShaderObject fragmentShader;
	/**
	 * Sampler name to its texture; null until addSampler sets it, and null samplers are skipped
	 * when binding.
	 */
	private final Map<String, Object> samplers = new LinkedHashMap<>();
	/**
	 * Declaration order, which also gives each sampler's texture unit offset.
	 */
	private final List<String> samplerNames = new ArrayList<>();
	/**
	 * Parallel to samplerNames; glGetUniformLocation gives -1 for a name the linked program does
	 * not use.
	 */
	private final List<Integer> samplerLocations = new ArrayList<>();
	private final Map<String, GLUniform> uniforms = new HashMap<>();

	public ShaderProgram(GameResourceManager resourceManager, String name) {
		this.name = name;
		NamespacedId location = new NamespacedId("shaders/program/" + name + ".json");
		JsonObject json;
		// Any read or parse failure, including a missing file, becomes IllegalStateException
		// naming the JSON path.
		try (Reader reader = new InputStreamReader(resourceManager.getInputStream(location), StandardCharsets.UTF_8)) {
			json = new JsonParser().parse(reader).getAsJsonObject();
		} catch (IOException | RuntimeException e) {
			throw new IllegalStateException("Invalid shader program " + location, e);
		}
		JsonArray samplerArray = json.has("samplers") ? json.getAsJsonArray("samplers") : new JsonArray();
		for (JsonElement element : samplerArray) {
			String samplerName = element.getAsJsonObject().get("name").getAsString();
			this.samplers.put(samplerName, null);
			this.samplerNames.add(samplerName);
		}
		// Both shaders are compiled before the program is created, so a compile failure throws
		// before any program id exists.
		this.vertexShader = loadShader(resourceManager, GL20.GL_VERTEX_SHADER, json.get("vertex").getAsString(), ".vsh");
		this.fragmentShader = loadShader(resourceManager, GL20.GL_FRAGMENT_SHADER, json.get("fragment").getAsString(), ".fsh");
		this.programId = ProgramLinker.getInstance().createProgram();
		ProgramLinker.getInstance().link(this);
		// Uniform locations are only valid after linking, which is why they are looked up after
		// link.
		for (String samplerName : this.samplerNames) {
			this.samplerLocations.add(GL20.glGetUniformLocation(this.programId, samplerName));
		}
		JsonArray uniformArray = json.has("uniforms") ? json.getAsJsonArray("uniforms") : new JsonArray();
		for (JsonElement element : uniformArray) {
			JsonObject object = element.getAsJsonObject();
			String uniformName = object.get("name").getAsString();
			int type = GLUniform.parseType(object.get("type").getAsString());
			int count = object.get("count").getAsInt();
			// For codes 0 and 4 the count picks the vector size: code 0 with count 3 becomes 2,
			// and any count above 4 adds 3 at most.
			if (type == 0 || type == 4) {
				// "int" and "float" name vectors of count components.
				type += Math.min(count, 4) - 1;
			}
			// At least 16 slots so the matrix path can always read values[0..15] and the int path
			// values[0..3]; missing defaults stay 0.
			float[] values = new float[Math.max(count, 16)];
			JsonArray defaults = object.getAsJsonArray("values");
			int i = 0;
			for (JsonElement value : defaults) {
				// Defaults beyond the array are skipped instead of overflowing it.
				if (i < values.length) {
					values[i++] = value.getAsFloat();
				}
			}
			// A single default fills every slot up to count, so [0.5] with count 3 gives 0.5, 0.5,
			// 0.5.
			if (defaults.size() == 1 && count > 1) {
				for (int j = 1; j < count; ++j) {
					values[j] = values[0];
				}
			}
			GLUniform uniform = new GLUniform(uniformName, type, count, this);
			// Codes 0 to 3 are set as four ints, 4 to 7 as a float array, and anything higher as a
			// 4x4 matrix from the first 16 values.
			if (type <= 3) {
				uniform.setIntVec4((int) values[0], (int) values[1], (int) values[2], (int) values[3]);
			} else if (type <= 7) {
				uniform.setFloatArray(values);
			} else {
				uniform.setMatrix4(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7], values[8], values[9], values[10],
						values[11], values[12], values[13], values[14], values[15]);
			}
			uniform.setUniformLocation(GL20.glGetUniformLocation(this.programId, uniformName));
			this.uniforms.put(uniformName, uniform);
		}
	}

	private static ShaderObject loadShader(GameResourceManager resourceManager, int type, String shaderName, String extension) {
		String key = shaderName + extension;
		NamespacedId location = new NamespacedId("shaders/program/" + key);
		String source;
		try (InputStream in = resourceManager.getInputStream(location)) {
			source = new String(ClientUtil.readStream(in), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("Missing shader " + location, e);
		}
		// Shared by source, so packs with the same shader names, or one pack with other option
		// values, get their own.
		ShaderObject shader = SHADERS.get(extension + source);
		if (shader == null) {
			int id = GL20.glCreateShader(type);
			GL20.glShaderSource(id, source);
			GL20.glCompileShader(id);
			// On failure the shader id is deleted and the GL info log is thrown, so nothing failed
			// is cached.
			if (GL20.glGetShaderi(id, GL20.GL_COMPILE_STATUS) == 0) {
				String log = GL20.glGetShaderInfoLog(id, 32768);
				GL20.glDeleteShader(id);
				throw new IllegalStateException("Couldn't compile " + key + ": " + log);
			}
			shader = new ShaderObject(key, id);
			// The extension is part of the key, so identical text compiled as a vertex shader and
			// as a fragment shader gets two GL objects.
			SHADERS.put(extension + source, shader);
		}
		return shader;
	}

	public int getProgramId() {
		return this.programId;
	}

	public ShaderObject getVertexShader() {
		return this.vertexShader;
	}

	public ShaderObject getFragmentShader() {
		return this.fragmentShader;
	}

	/** The texture of a sampler: a Framebuffer's colour texture, a texture, or a GL texture id. */
	public void addSampler(String samplerName, Object value) {
		// Names the JSON did not declare are ignored, so the map never grows past the declared
		// samplers.
		if (this.samplers.containsKey(samplerName)) {
			this.samplers.put(samplerName, value);
		}
	}

	/** The named uniform; an unknown name gives a uniform that ignores what is set. */
	public GLUniform getUniform(String uniformName) {
		GLUniform uniform = this.uniforms.get(uniformName);
		return uniform != null ? uniform : DUMMY_UNIFORM;
	}

	public void useShader() {
		if (currentProgram != this.programId) {
			GL20.glUseProgram(this.programId);
			currentProgram = this.programId;
		}
		for (int i = 0; i < this.samplerNames.size(); ++i) {
			Object value = this.samplers.get(this.samplerNames.get(i));
			// An unset sampler is skipped but still uses up its index, so the units stay aligned
			// with declaration order.
			if (value == null) {
				continue;
			}
			// Sampler i is bound on unit defaultTexUnit + i and its uniform receives i.
			GlStateManager.setActiveTexture(GlProgramFunctions.defaultTexUnit + i);
			GlStateManager.enableTexture2D();
			if (value instanceof Framebuffer) {
				((Framebuffer) value).bindFramebufferTexture();
			} else if (value instanceof GlTexture) {
				GlStateManager.bindTexture(((GlTexture) value).getGlTextureId());
			} else if (value instanceof Integer) {
				GlStateManager.bindTexture((Integer) value);
			}
			GL20.glUniform1i(this.samplerLocations.get(i), i);
		}
		// Leaves the default unit active for the texture binds that follow.
		GlStateManager.setActiveTexture(GlProgramFunctions.defaultTexUnit);
		for (GLUniform uniform : this.uniforms.values()) {
			uniform.upload();
		}
	}

	public void endShader() {
		GL20.glUseProgram(0);
		// Resetting the record makes the next useShader call glUseProgram again.
		currentProgram = -1;
		for (int i = 0; i < this.samplerNames.size(); ++i) {
			// Clears only the units that useShader bound.
			if (this.samplers.get(this.samplerNames.get(i)) != null) {
				GlStateManager.setActiveTexture(GlProgramFunctions.defaultTexUnit + i);
				GlStateManager.bindTexture(0);
			}
		}
		GlStateManager.setActiveTexture(GlProgramFunctions.defaultTexUnit);
	}

	public void close() {
		// Disposal goes through ProgramLinker; the shared ShaderObjects stay in SHADERS.
		ProgramLinker.getInstance().dispose(this);
	}

	@Override
	public String toString() {
		return "ShaderProgram{" + this.name + '}';
	}

	/** One compiled shader, shared by the programs that use it. */
	public static final class ShaderObject {

		private final String name;
		private final int id;

		ShaderObject(String name, int id) {
			this.name = name;
			this.id = id;
		}

		public String getName() {
			return this.name;
		}

		public void attach(ShaderProgram program) {
			GL20.glAttachShader(program.getProgramId(), this.id);
		}

		public void detach(ShaderProgram program) {
			GL20.glDetachShader(program.getProgramId(), this.id);
		}
	}
}
