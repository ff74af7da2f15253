/*
 * Holds one buffer's fixed identity (index, name, stage, parent) plus working state that callers
 * set through setters. That working state is reset in three separate groups: clear resets program,
 * format and flags, resetIds resets id and ref, and reset resets label and counters. copyFrom
 * copies another state's working values into this one, and getRealName maps the id back to a name
 * through the parent chain.
 */
package unnamed;

import java.nio.IntBuffer;
import java.util.Arrays;

public final class BufferState2 {

	private final int index;
	private final String name;
	private final ProgramStage type;
	private final BufferState2 parent;

	private ProgramState program;
	private ProgramBlendState textureProgram;
	private BufferFormat format;
	/**
	 * Boxed so each of the eight entries can be null, which clear restores.
	 */
	private final Boolean[] flags = new Boolean[8];

	private int id;
	private int ref;
	private String label;
	private IntBuffer buffer;
	private IntBuffer scratchBuffer;
	private int drawCount;
	private int readCount;
	private final boolean[] enabled = new boolean[8];

	public BufferState2(int index, String name, ProgramStage type, BufferState2 parent) {
		this.index = index;
		this.name = name;
		this.type = type;
		this.parent = parent;
	}

	/**
	 * A root state is its own parent; a non-root state built here has none.
	 */
	public BufferState2(int index, String name, ProgramStage type, boolean root) {
		this.index = index;
		this.name = name;
		this.type = type;
		this.parent = root ? this : null;
	}

	public void clear() {
		this.program = null;
		this.textureProgram = null;
		this.format = null;
		Arrays.fill(this.flags, null);
	}

	public void resetIds() {
		this.id = 0;
		this.ref = 0;
	}

	public void reset() {
		this.label = null;
		this.drawCount = 0;
		this.readCount = 0;
		// The scratch buffer is made only on the first reset and kept through later ones.
		if (this.scratchBuffer == null) {
			this.scratchBuffer = ShaderContext.newIntBuffer(8);
		}
	}

	/**
	 * Copies id but not ref or the scratch buffer; the IntBuffer is shared by reference, while
	 * flags and enabled are copied entry by entry into this state's own arrays.
	 */
	public void copyFrom(BufferState2 other) {
		this.id = other.getId();
		this.program = other.getProgram();
		this.textureProgram = other.getTextureProgram();
		this.format = other.getFormat();
		System.arraycopy(other.getFlags(), 0, this.flags, 0, this.flags.length);
		this.label = other.getLabel();
		this.buffer = other.getBuffer();
		this.drawCount = other.getDrawCount();
		this.readCount = other.getReadCount();
		System.arraycopy(other.getEnabled(), 0, this.enabled, 0, this.enabled.length);
	}

	public int getIndex() {
		return this.index;
	}

	public String getName() {
		return this.name;
	}

	public ProgramStage getType() {
		return this.type;
	}

	public BufferState2 getParent() {
		return this.parent;
	}

	public int getId() {
		return this.id;
	}

	public int getRef() {
		return this.ref;
	}

	public String getLabel() {
		return this.label;
	}

	public IntBuffer getBuffer() {
		return this.buffer;
	}

	public IntBuffer getScratchBuffer() {
		return this.scratchBuffer;
	}

	public int getDrawCount() {
		return this.drawCount;
	}

	public int getReadCount() {
		return this.readCount;
	}

	public ProgramState getProgram() {
		return this.program;
	}

	public ProgramBlendState getTextureProgram() {
		return this.textureProgram;
	}

	public BufferFormat getFormat() {
		return this.format;
	}

	/**
	 * Returns the live array, so writes by the caller change this state.
	 */
	public Boolean[] getFlags() {
		return this.flags;
	}

	public boolean[] getEnabled() {
		return this.enabled;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRef(int ref) {
		this.ref = ref;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setBuffer(IntBuffer buffer) {
		this.buffer = buffer;
	}

	public void setDrawCount(int drawCount) {
		this.drawCount = drawCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public void setProgram(ProgramState program) {
		this.program = program;
	}

	public void setTextureProgram(ProgramBlendState textureProgram) {
		this.textureProgram = textureProgram;
	}

	public void setFormat(BufferFormat format) {
		this.format = format;
	}

	/**
	 * The walk starts at this state, so a state whose ref equals its own id gives its own name.
	 * Example: id 5 with ref 0 and a parent with ref 5 gives the parent's name. If no ancestor
	 * matches, the walk stops at a null or self parent and gives "unknown".
	 */
	public String getRealName() {
		if (this.id == 0) {
			return "none";
		}
		var p = this;
		// walk up the parents until one whose ref matches this id
		while (p.getRef() != this.id) {
			if (p.getParent() == null || p.getParent() == p) {
				return "unknown";
			}
			p = p.getParent();
		}
		return p.getName();
	}

	@Override
	public String toString() {
		return "name: " + this.name + ", id: " + this.id + ", ref: " + this.ref + ", real: " + this.getRealName();
	}
}
