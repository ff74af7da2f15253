package unnamed;

import java.lang.management.ManagementFactory;
import java.util.List;

import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GLContext;
import org.lwjgl.Sys;

/**
 * Texture units, lightmap coordinates, program objects and what the GL context supports.
 * Read the capabilities only once a GL context is current.
 */
public final class GlProgramFunctions {

	public static final int defaultTexUnit = GL13.GL_TEXTURE0;
	public static final int lightmapTexUnit = GL13.GL_TEXTURE1;
	public static final int GL_TEXTURE2 = GL13.GL_TEXTURE2;
	public static final int LINK_STATUS = GL20.GL_LINK_STATUS;
	/** Texture environment combiner values, for glTexEnv; TEXTURE_ENV_MODE is the combine mode. */
	public static final int TEXTURE_ENV_MODE = GL13.GL_COMBINE;
	public static final int COMBINE_RGB = GL13.GL_COMBINE_RGB;
	public static final int COMBINE_ALPHA = GL13.GL_COMBINE_ALPHA;
	public static final int INTERPOLATE = GL13.GL_INTERPOLATE;
	public static final int CONSTANT = GL13.GL_CONSTANT;
	public static final int PRIMARY_COLOR = GL13.GL_PRIMARY_COLOR;
	public static final int PREVIOUS = GL13.GL_PREVIOUS;
	public static final int SOURCE0_RGB = GL13.GL_SOURCE0_RGB;
	public static final int SOURCE1_RGB = GL13.GL_SOURCE1_RGB;
	public static final int SOURCE2_RGB = GL13.GL_SOURCE2_RGB;
	public static final int SOURCE0_ALPHA = GL13.GL_SOURCE0_ALPHA;
	public static final int SOURCE1_ALPHA = GL13.GL_SOURCE1_ALPHA;
	public static final int OPERAND0_RGB = GL13.GL_OPERAND0_RGB;
	public static final int OPERAND1_RGB = GL13.GL_OPERAND1_RGB;
	public static final int OPERAND2_RGB = GL13.GL_OPERAND2_RGB;
	public static final int OPERAND0_ALPHA = GL13.GL_OPERAND0_ALPHA;
	public static final int OPERAND1_ALPHA = GL13.GL_OPERAND1_ALPHA;
	/** What the GL context supports, read on first use. */
	private static ContextCapabilities capabilities;
	/** The lightmap coordinates last sent; GlStateManager.setBrightness saves them. */
	public static float lastBrightnessX;
	public static float lastBrightnessY;
	private static String cpuInfo;

	private GlProgramFunctions() {
	}

	public static void setActiveTexture(int texture) {
		GlTextureCalls.activeTexture(texture);
	}

	public static void setClientActiveTexture(int texture) {
		GlTextureCalls.clientActiveTexture(texture);
	}

	public static void setLightmapTextureCoords(int target, float x, float y) {
		GlTextureCalls.multiTexCoord2(target, x, y);
		if (target == lightmapTexUnit) {
			lastBrightnessX = x;
			lastBrightnessY = y;
		}
	}

	/** Draws the three world axes (x red, y green, z blue) from the origin, size units long. */
	public static void renderDirections(Tessellator tessellator, int size) {
		GlStateManager.disableTexture2D();
		GlStateManager.depthMask(false);
		BufferBuilder buffer = tessellator.getBuffer();
		GlStateManager.lineWidth(4.0F);
		buffer.begin(1, VertexFormats.lineFormat);
		buffer.pos(0.0D, 0.0D, 0.0D).color(0, 0, 0, 255).endVertex();
		buffer.pos((double) size, 0.0D, 0.0D).color(0, 0, 0, 255).endVertex();
		buffer.pos(0.0D, 0.0D, 0.0D).color(0, 0, 0, 255).endVertex();
		buffer.pos(0.0D, (double) size, 0.0D).color(0, 0, 0, 255).endVertex();
		buffer.pos(0.0D, 0.0D, 0.0D).color(0, 0, 0, 255).endVertex();
		buffer.pos(0.0D, 0.0D, (double) size).color(0, 0, 0, 255).endVertex();
		tessellator.draw();
		GlStateManager.lineWidth(2.0F);
		buffer.begin(1, VertexFormats.lineFormat);
		buffer.pos(0.0D, 0.0D, 0.0D).color(255, 0, 0, 255).endVertex();
		buffer.pos((double) size, 0.0D, 0.0D).color(255, 0, 0, 255).endVertex();
		buffer.pos(0.0D, 0.0D, 0.0D).color(0, 255, 0, 255).endVertex();
		buffer.pos(0.0D, (double) size, 0.0D).color(0, 255, 0, 255).endVertex();
		buffer.pos(0.0D, 0.0D, 0.0D).color(127, 127, 255, 255).endVertex();
		buffer.pos(0.0D, 0.0D, (double) size).color(127, 127, 255, 255).endVertex();
		tessellator.draw();
		GlStateManager.lineWidth(1.0F);
		GlStateManager.depthMask(true);
		GlStateManager.enableTexture2D();
	}

	private static ContextCapabilities capabilities() {
		if (capabilities == null) {
			capabilities = GLContext.getCapabilities();
		}
		return capabilities;
	}

	public static boolean areShadersSupported() {
		return capabilities().OpenGL21;
	}

	public static boolean isVboSupported() {
		return capabilities().OpenGL15;
	}

	/** Chunks are drawn from buffer objects whenever the context has them. */
	public static boolean isVboEnabled() {
		return capabilities().OpenGL15;
	}

	public static int createProgram() {
		return GL20.glCreateProgram();
	}

	public static void deleteProgram(int program) {
		GL20.glDeleteProgram(program);
	}

	public static void linkProgram(int program) {
		GL20.glLinkProgram(program);
	}

	public static int getProgrami(int program, int pname) {
		return GL20.glGetProgrami(program, pname);
	}

	public static String getProgramInfoLog(int program, int maxLength) {
		return GL20.glGetProgramInfoLog(program, maxLength);
	}

	/** The CPU count and model, as the system reports it. */
	public static String getCpuInfo() {
		if (cpuInfo == null) {
			String name = System.getenv("PROCESSOR_IDENTIFIER");
			if (name == null) {
				name = System.getProperty("os.arch");
			}
			cpuInfo = Runtime.getRuntime().availableProcessors() + "x " + name;
		}
		return cpuInfo;
	}

	/** The GL vendor, renderer and version, with the LWJGL version. */
	public static String getInfoText() {
		return GL11.glGetString(GL11.GL_RENDERER) + " GL version " + GL11.glGetString(GL11.GL_VERSION) + ", " + GL11.glGetString(GL11.GL_VENDOR)
				+ " (LWJGL " + Sys.getVersion() + ")";
	}

	/** The arguments the JVM was started with, space-separated. */
	public static String getLaunchArguments() {
		List<String> args = ManagementFactory.getRuntimeMXBean().getInputArguments();
		return String.join(" ", args);
	}
}
