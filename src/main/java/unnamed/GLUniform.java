/*
 * Holds one shader uniform's value on the client and sends it to GL lazily. The constructor makes
 * either an int buffer (types up to 3) or a float buffer, with count slots; setters write from
 * index 0 and mark the uniform dirty. upload sends the buffer with the GL20 call for the type and
 * clears the flag, but only after setUniformLocation has given a location. Float setters need a
 * type above 3 and setIntVec4 a type of 3 or less, since only the matching buffer exists.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL20;
import org.lwjgl.util.vector.Matrix4f;

/**
 * One uniform of a ShaderProgram. Types 0-3 are int vectors of 1-4 components, 4-7 float vectors
 * of 1-4, and 8-10 square float matrices of 2-4 (column by column). Setters store the value;
 * upload sends it when it changed.
 */
public class GLUniform {

	private final String name;
	private final int type;
	private final int count;
	private final ShaderProgram program;
	private final IntBuffer intValues;
	private final FloatBuffer floatValues;
	private int location = -1;
	/**
	 * Set by every setter and cleared only by upload once a location is known, so values set
	 * before then are sent on the first upload after it.
	 */
	private boolean dirty;

	public GLUniform(String name, int type, int count, ShaderProgram program) {
		this.name = name;
		this.type = type;
		this.count = count;
		this.program = program;
		if (type <= 3) {
			this.intValues = GlBuffers.createIntBuffer(count);
			this.floatValues = null;
		} else {
			this.intValues = null;
			this.floatValues = GlBuffers.createFloatBuffer(count);
		}
	}

	/** The GL type code of a type name in a program file. */
	public static int parseType(String typeName) {
		// Only the single-component names map here ("int" to 0, "float" to 4); matrices go by
		// suffix, so "matrix4x4" gives 10, while "matrix3x4" and any vector name give -1.
		switch (typeName) {
			case "int":
				return 0;
			case "float":
				return 4;
			default:
				if (typeName.startsWith("matrix")) {
					if (typeName.endsWith("2x2")) {
						return 8;
					}
					if (typeName.endsWith("3x3")) {
						return 9;
					}
					if (typeName.endsWith("4x4")) {
						return 10;
					}
				}
				return -1;
		}
	}

	public String getName() {
		return this.name;
	}

	public void setUniformLocation(int location) {
		this.location = location;
	}

	private void markDirty() {
		this.dirty = true;
	}

	public void setFloat(float x) {
		// put(index, value) writes at fixed indices whatever the position, so these values always
		// start at 0; the buffer must hold at least as many slots as are written, four for
		// setVec4.
		this.floatValues.position(0);
		this.floatValues.put(0, x);
		markDirty();
	}

	public void setVec2(float x, float y) {
		this.floatValues.position(0);
		this.floatValues.put(0, x);
		this.floatValues.put(1, y);
		markDirty();
	}

	public void setVec3(float x, float y, float z) {
		this.floatValues.position(0);
		this.floatValues.put(0, x);
		this.floatValues.put(1, y);
		this.floatValues.put(2, z);
		markDirty();
	}

	public void setVec4(float x, float y, float z, float w) {
		this.floatValues.position(0);
		this.floatValues.put(0, x);
		this.floatValues.put(1, y);
		this.floatValues.put(2, z);
		this.floatValues.put(3, w);
		markDirty();
	}

	public void setColor(float red, float green, float blue, float alpha) {
		setVec4(red, green, blue, alpha);
	}

	public void setIntVec4(int x, int y, int z, int w) {
		this.intValues.position(0);
		// The type code is the last index written: type 0 writes x only, type 2 writes x, y and z;
		// the first test is true for every int type.
		if (this.type >= 0) {
			this.intValues.put(0, x);
		}
		if (this.type >= 1) {
			this.intValues.put(1, y);
		}
		if (this.type >= 2) {
			this.intValues.put(2, z);
		}
		if (this.type >= 3) {
			this.intValues.put(3, w);
		}
		markDirty();
	}

	public void setFloatArray(float[] values) {
		// An array shorter than count is refused with a warning and the old value stays; a longer
		// one is cut to count.
		if (values.length < this.count) {
			LogHolder.LOGGER.warn("Uniform.set called with a too-small value array (expected {}, got {}). Ignoring.", this.count, values.length);
			return;
		}
		this.floatValues.position(0);
		// The bulk put advances the position by count, so it is set back to 0 for the upload.
		this.floatValues.put(values, 0, this.count);
		this.floatValues.position(0);
		markDirty();
	}

	/**
	 * The sixteen values go to indices 0 to 15 in argument order; upload passes transpose false,
	 * so GL reads each run of four as one column, and m00 to m03 form the first column.
	 */
	public void setMatrix4(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13, float m20, float m21, float m22, float m23,
			float m30, float m31, float m32, float m33) {
		this.floatValues.position(0);
		this.floatValues.put(0, m00);
		this.floatValues.put(1, m01);
		this.floatValues.put(2, m02);
		this.floatValues.put(3, m03);
		this.floatValues.put(4, m10);
		this.floatValues.put(5, m11);
		this.floatValues.put(6, m12);
		this.floatValues.put(7, m13);
		this.floatValues.put(8, m20);
		this.floatValues.put(9, m21);
		this.floatValues.put(10, m22);
		this.floatValues.put(11, m23);
		this.floatValues.put(12, m30);
		this.floatValues.put(13, m31);
		this.floatValues.put(14, m32);
		this.floatValues.put(15, m33);
		markDirty();
	}

	public void setMatrix(Matrix4f matrix) {
		setMatrix4(matrix.m00, matrix.m01, matrix.m02, matrix.m03, matrix.m10, matrix.m11, matrix.m12, matrix.m13, matrix.m20, matrix.m21, matrix.m22, matrix.m23,
				matrix.m30, matrix.m31, matrix.m32, matrix.m33);
	}

	/** Sends a changed value to the program; the program must be in use. */
	public void upload() {
		// With no location yet the method returns before clearing dirty, so the pending value is
		// kept for the next call.
		if (!this.dirty || this.location < 0) {
			return;
		}
		this.dirty = false;
		// Codes 0 to 3 are ints, 4 to 7 floats and 8 upward matrices; in each group the default
		// case takes the group's last code and anything beyond it.
		if (this.type <= 3) {
			this.intValues.position(0);
			switch (this.type) {
				case 0:
					// LWJGL sizes these calls from the buffer's remaining elements, which is why
					// the position is put back to 0 first.
					GL20.glUniform1(this.location, this.intValues);
					break;
				case 1:
					GL20.glUniform2(this.location, this.intValues);
					break;
				case 2:
					GL20.glUniform3(this.location, this.intValues);
					break;
				default:
					GL20.glUniform4(this.location, this.intValues);
					break;
			}
		} else if (this.type <= 7) {
			this.floatValues.position(0);
			switch (this.type) {
				case 4:
					GL20.glUniform1(this.location, this.floatValues);
					break;
				case 5:
					GL20.glUniform2(this.location, this.floatValues);
					break;
				case 6:
					GL20.glUniform3(this.location, this.floatValues);
					break;
				default:
					GL20.glUniform4(this.location, this.floatValues);
					break;
			}
		} else {
			this.floatValues.position(0);
			switch (this.type) {
				case 8:
					GL20.glUniformMatrix2(this.location, false, this.floatValues);
					break;
				case 9:
					GL20.glUniformMatrix3(this.location, false, this.floatValues);
					break;
				default:
					GL20.glUniformMatrix4(this.location, false, this.floatValues);
					break;
			}
		}
	}

	/**
	 * The holder class is only initialised on first access, so the logger is created on the first
	 * warning and never if none is logged.
	 */
	private static final class LogHolder {
		static final org.apache.logging.log4j.Logger LOGGER = org.apache.logging.log4j.LogManager.getLogger();
	}
}
