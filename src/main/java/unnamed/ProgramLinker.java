/*
 * Singleton for the shader program lifecycle. createProgram allocates an id, link attaches both
 * shaders and links them, and dispose detaches both shaders before deleting the program.
 */
package unnamed;

import lombok.SneakyThrows;
import org.apache.logging.log4j.Logger;

public final class ProgramLinker {

	private static final Logger LOGGER = GameClient.LOGGER;
	private static final ProgramLinker instance = new ProgramLinker();

	public static ProgramLinker getInstance() {
		return instance;
	}

	public void dispose(ShaderProgram program) {
		// Shaders are detached in the same fragment-then-vertex order that link attaches them.
		program.getFragmentShader().detach(program);
		program.getVertexShader().detach(program);
		GlProgramFunctions.deleteProgram(program.getProgramId());
	}

	@SneakyThrows
	public int createProgram() {
		int program = GlProgramFunctions.createProgram();
		// An id of zero or below is treated as a failed creation, and the message reports the
		// value returned.
		if (program <= 0) {
			throw new PathedDataException("Could not create shader program (returned program ID " + program + ')');
		}
		return program;
	}

	public void link(ShaderProgram program) {
		program.getFragmentShader().attach(program);
		program.getVertexShader().attach(program);
		GlProgramFunctions.linkProgram(program.getProgramId());
		// A zero link status only logs the shader names and the program's info log. The caller
		// gets no exception and must not assume the link succeeded.
		if (GlProgramFunctions.getProgrami(program.getProgramId(), GlProgramFunctions.LINK_STATUS) == 0) {
			LOGGER.warn("Error encountered when linking program containing VS {} and FS {}. Log output:", program.getVertexShader().getName(),
					program.getFragmentShader().getName());
			LOGGER.warn(GlProgramFunctions.getProgramInfoLog(program.getProgramId(), 32768));
		}
	}

}
