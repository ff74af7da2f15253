/*
 * Gathers vertex data for drawing in a native-order direct ByteBuffer that is also read and
 * written through int and float views. begin resets the counters and selects the format's first
 * element. Each element call writes at elementOffset() and advances vertexFormatIndex, and
 * endVertex counts the vertex, makes room for the next one and calls into VertexStateStack.
 * finishDrawing sets position 0 and a limit at the end of the data so the buffer can be handed on.
 * The whole-quad methods address the last four vertices by int index, and sortVertexData reorders
 * finished quads. begin and finishDrawing throw if called out of turn.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.BitSet;

/**
 * Collects vertices in a direct buffer in the layout of a VertexFormat. pos, tex, color,
 * lightmap and normal each write the next element of the current vertex; endVertex moves on.
 * The put* methods change the last four vertices (one quad) in place.
 */
public class BufferBuilder implements dev.xdark.clientapi.render.BufferBuilder {

	/**
	 * Replaced by growBuffer when full, so the intBuffer and floatBuffer views are always rebuilt
	 * with it through setBuffer; a view taken before a growth still points at the old storage.
	 */
	private ByteBuffer byteBuffer;
	public IntBuffer intBuffer;
	public FloatBuffer floatBuffer;
	/**
	 * Completed vertices; it also names the slot of the vertex being written, because
	 * elementOffset multiplies it by the vertex size.
	 */
	public int vertexCount;
	public int drawMode;
	public VertexStateStack vertexStateStack = new VertexStateStack();
	/** Indexes of the atlas sprites used since begin, or null while none was set. */
	public BitSet sliceBits;
	private VertexFormatElement vertexFormatElement;
	/**
	 * Element of the current vertex that the next element call fills; wraps to 0 after the last
	 * element.
	 */
	private int vertexFormatIndex;
	/**
	 * Set by noColor() and cleared only by begin, so it lasts for the whole batch.
	 */
	private boolean noColor;
	/**
	 * Added to every position in pos and putPosition and to the camera in sortVertexData; reset()
	 * leaves the offsets alone, so a translation carries over into the next batch.
	 */
	private double xOffset;
	private double yOffset;
	private double zOffset;
	private VertexFormat vertexFormat;
	private boolean isDrawing;
	private BlockRenderLayer blockLayer;
	/**
	 * One instance, reused and retargeted by every getRenderState call.
	 */
	private final FaceRenderState faceState = new FaceRenderState();

	/**
	 * bufferSize counts ints, so 1024 gives 4096 bytes.
	 */
	public BufferBuilder(int bufferSize) {
		setBuffer(GlBuffers.createByteBuffer(bufferSize * 4));
	}

	private void setBuffer(ByteBuffer buffer) {
		this.byteBuffer = buffer;
		// The order is set before the views are made, since a view keeps the order its buffer had
		// when the view was created.
		this.byteBuffer.order(ByteOrder.nativeOrder());
		this.intBuffer = this.byteBuffer.asIntBuffer();
		this.floatBuffer = this.byteBuffer.asFloatBuffer();
	}

	/**
	 * needed is the byte size of vertexCount + 1 vertices plus increaseAmount; with 28-byte
	 * vertices, 10 vertices and 28 more bytes it is 336. Growth adds increaseAmount rounded up to
	 * whole 2097152-byte steps, so even a 28-byte request adds 2097152 bytes, and the old contents
	 * are copied before the old buffer is freed.
	 */
	private void growBuffer(int increaseAmount) {
		int needed = (this.vertexCount + 1) * this.vertexFormat.getSize() + increaseAmount;
		if (needed > this.byteBuffer.capacity()) {
			int oldCapacity = this.byteBuffer.capacity();
			int newCapacity = oldCapacity + roundUp(increaseAmount, 2097152);
			int position = this.intBuffer.position();
			ByteBuffer old = this.byteBuffer;
			ByteBuffer grown = GlBuffers.createByteBuffer(newCapacity);
			// The full old range is copied, whatever position or limit finishDrawing or a bulk get
			// left behind.
			old.position(0);
			old.limit(oldCapacity);
			grown.put(old);
			// A view starts at its buffer's current position, so the new buffer goes back to 0
			// before setBuffer builds the views.
			grown.rewind();
			setBuffer(grown);
			// The new int view starts at 0, so the int write position is carried over by hand.
			this.intBuffer.position(position);
			GlBuffers.freeBuffer(old);
		}
	}

	/**
	 * Rounds a non-negative number up to a multiple of interval: roundUp(28, 2097152) is 2097152,
	 * and an exact multiple comes back unchanged.
	 */
	private static int roundUp(int number, int interval) {
		int rest = number % interval;
		return rest == 0 ? number : number + interval - rest;
	}

	public void begin(int mode, VertexFormat format) {
		if (this.isDrawing) {
			throw new IllegalStateException("Already building!");
		}
		this.isDrawing = true;
		// reset must come before getElement so that index 0, the first element, is selected.
		reset();
		this.drawMode = mode;
		this.vertexFormat = format;
		this.vertexFormatElement = format.getElement(this.vertexFormatIndex);
		this.noColor = false;
		// finishDrawing shrank the limit to the data size, and the absolute puts of the element
		// calls are checked against the limit, so it is reopened to the full capacity.
		this.byteBuffer.limit(this.byteBuffer.capacity());
		// The set is emptied but kept, so setSprite goes on filling the same object.
		if (this.sliceBits != null) {
			this.sliceBits.clear();
		}
		VertexStateStack.readFormat(this);
	}

	public void finishDrawing() {
		if (!this.isDrawing) {
			throw new IllegalStateException("Not building!");
		}
		this.isDrawing = false;
		VertexStateStack.prepareWrite(this);
		this.byteBuffer.position(0);
		// Limit in bytes at the end of the data: 4 vertices of 7 ints are 28 ints, so 112 bytes.
		this.byteBuffer.limit(getBufferSize() * 4);
	}

	/**
	 * Leaves isDrawing, the buffer contents, the format and the translation as they are;
	 * vertexFormatElement stays null until begin picks the first element.
	 */
	public void reset() {
		this.vertexCount = 0;
		this.vertexFormatElement = null;
		this.vertexFormatIndex = 0;
	}

	public boolean isDrawing() {
		return this.isDrawing;
	}

	public boolean hasData() {
		return this.vertexCount > 0;
	}

	public ByteBuffer getByteBuffer() {
		return this.byteBuffer;
	}

	public VertexFormat getVertexFormat() {
		return this.vertexFormat;
	}

	public int getVertexCount() {
		return this.vertexCount;
	}

	public int getDrawMode() {
		return this.drawMode;
	}

	/** The vertex data written so far, in ints. */
	public int getBufferSize() {
		// Four vertices of a 7-int format give 28.
		return this.vertexCount * this.vertexFormat.getIntegerSize();
	}

	public void setTranslation(double x, double y, double z) {
		this.xOffset = x;
		this.yOffset = y;
		this.zOffset = z;
	}

	public double getTranslationX() {
		return this.xOffset;
	}

	public double getTranslationY() {
		return this.yOffset;
	}

	public double getTranslationZ() {
		return this.zOffset;
	}

	public void setRenderLayer(BlockRenderLayer layer) {
		this.blockLayer = layer;
	}

	public BlockRenderLayer getBlockLayer() {
		return this.blockLayer;
	}

	/** The builder's scratch face state, pointed at the given block. */
	public FaceRenderState getRenderState(MutableBlockState state, BlockVector pos) {
		this.faceState.setTarget(state, pos);
		return this.faceState;
	}

	/** Records that the quads written since begin sample this sprite. */
	public void setSprite(AtlasSprite sprite) {
		// A null sprite records nothing.
		if (sprite == null) {
			return;
		}
		if (this.sliceBits == null) {
			this.sliceBits = new BitSet();
		}
		// One bit per index, so the same sprite set twice leaves one bit.
		this.sliceBits.set(sprite.getIndexInMap());
	}

	/** Whole quads come as 7-int vertices unless the format is the 14-int extended one. */
	public boolean usesSingleVertexData() {
		return this.vertexFormat.getIntegerSize() != 14;
	}

	// Vertex elements

	private void nextVertexFormatIndex() {
		// Because of the modulo, the index after the last element is 0 again, ready for the next
		// vertex; PADDING elements are skipped by calling again, so the format needs at least one
		// element that is not padding.
		++this.vertexFormatIndex;
		this.vertexFormatIndex %= this.vertexFormat.getElementCount();
		this.vertexFormatElement = this.vertexFormat.getElement(this.vertexFormatIndex);
		if (this.vertexFormatElement.getUsage() == VertexFormatUsage.PADDING) {
			nextVertexFormatIndex();
		}
	}

	private int elementOffset() {
		// Byte offset of the current element: with 28-byte vertices, vertexCount 3 and an element
		// at offset 12 it is 3 * 28 + 12 = 96.
		return this.vertexCount * this.vertexFormat.getSize() + this.vertexFormat.getOffset(this.vertexFormatIndex);
	}

	public BufferBuilder pos(double x, double y, double z) {
		// Writes into whatever element is current, so the element calls must follow the format's
		// element order; the translation is added before narrowing, and the INT and UINT cases
		// store the float's bit pattern.
		int i = elementOffset();
		switch (this.vertexFormatElement.getType()) {
			case FLOAT:
				this.byteBuffer.putFloat(i, (float) (x + this.xOffset));
				this.byteBuffer.putFloat(i + 4, (float) (y + this.yOffset));
				this.byteBuffer.putFloat(i + 8, (float) (z + this.zOffset));
				break;
			case UINT:
			case INT:
				this.byteBuffer.putInt(i, Float.floatToRawIntBits((float) (x + this.xOffset)));
				this.byteBuffer.putInt(i + 4, Float.floatToRawIntBits((float) (y + this.yOffset)));
				this.byteBuffer.putInt(i + 8, Float.floatToRawIntBits((float) (z + this.zOffset)));
				break;
			case USHORT:
			case SHORT:
				this.byteBuffer.putShort(i, (short) (x + this.xOffset));
				this.byteBuffer.putShort(i + 2, (short) (y + this.yOffset));
				this.byteBuffer.putShort(i + 4, (short) (z + this.zOffset));
				break;
			case UBYTE:
			case BYTE:
				this.byteBuffer.put(i, (byte) (x + this.xOffset));
				this.byteBuffer.put(i + 1, (byte) (y + this.yOffset));
				this.byteBuffer.put(i + 2, (byte) (z + this.zOffset));
				break;
		}
		nextVertexFormatIndex();
		return this;
	}

	public BufferBuilder tex(double u, double v) {
		// Outside the FLOAT case, u and v are narrowed by plain casts, so fractions are dropped.
		int i = elementOffset();
		switch (this.vertexFormatElement.getType()) {
			case FLOAT:
				this.byteBuffer.putFloat(i, (float) u);
				this.byteBuffer.putFloat(i + 4, (float) v);
				break;
			case UINT:
			case INT:
				this.byteBuffer.putInt(i, (int) u);
				this.byteBuffer.putInt(i + 4, (int) v);
				break;
			case USHORT:
			case SHORT:
				this.byteBuffer.putShort(i, (short) v);
				this.byteBuffer.putShort(i + 2, (short) u);
				break;
			case UBYTE:
			case BYTE:
				this.byteBuffer.put(i, (byte) v);
				this.byteBuffer.put(i + 1, (byte) u);
				break;
		}
		nextVertexFormatIndex();
		return this;
	}

	/** Sky light then block light, as the lightmap's second texture coordinates. */
	public BufferBuilder lightmap(int skyLight, int blockLight) {
		int i = elementOffset();
		switch (this.vertexFormatElement.getType()) {
			case FLOAT:
				this.byteBuffer.putFloat(i, (float) skyLight);
				this.byteBuffer.putFloat(i + 4, (float) blockLight);
				break;
			case UINT:
			case INT:
				this.byteBuffer.putInt(i, skyLight);
				this.byteBuffer.putInt(i + 4, blockLight);
				break;
			case USHORT:
			case SHORT:
				this.byteBuffer.putShort(i, (short) blockLight);
				this.byteBuffer.putShort(i + 2, (short) skyLight);
				break;
			case UBYTE:
			case BYTE:
				this.byteBuffer.put(i, (byte) blockLight);
				this.byteBuffer.put(i + 1, (byte) skyLight);
				break;
		}
		nextVertexFormatIndex();
		return this;
	}

	public BufferBuilder color(float red, float green, float blue, float alpha) {
		// Scales by 255 and truncates: 0.5 gives 127. Nothing is clamped, so 1.2 gives 306, which
		// the byte case stores as 50.
		return color((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
	}

	public BufferBuilder color(int red, int green, int blue, int alpha) {
		// With noColor set, nothing is written and vertexFormatIndex does not move.
		if (this.noColor) {
			return this;
		}
		int i = elementOffset();
		switch (this.vertexFormatElement.getType()) {
			case FLOAT:
				this.byteBuffer.putFloat(i, (float) red / 255.0F);
				this.byteBuffer.putFloat(i + 4, (float) green / 255.0F);
				this.byteBuffer.putFloat(i + 8, (float) blue / 255.0F);
				this.byteBuffer.putFloat(i + 12, (float) alpha / 255.0F);
				break;
			case UINT:
			case INT:
				this.byteBuffer.putFloat(i, (float) red);
				this.byteBuffer.putFloat(i + 4, (float) green);
				this.byteBuffer.putFloat(i + 8, (float) blue);
				this.byteBuffer.putFloat(i + 12, (float) alpha);
				break;
			case USHORT:
			case SHORT:
				this.byteBuffer.putShort(i, (short) red);
				this.byteBuffer.putShort(i + 2, (short) green);
				this.byteBuffer.putShort(i + 4, (short) blue);
				this.byteBuffer.putShort(i + 6, (short) alpha);
				break;
			case UBYTE:
			case BYTE:
				// The four bytes are stored reversed on big-endian, so the int read back in native
				// order has red in the low byte and alpha in the high byte on either platform.
				if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
					this.byteBuffer.put(i, (byte) red);
					this.byteBuffer.put(i + 1, (byte) green);
					this.byteBuffer.put(i + 2, (byte) blue);
					this.byteBuffer.put(i + 3, (byte) alpha);
				} else {
					this.byteBuffer.put(i, (byte) alpha);
					this.byteBuffer.put(i + 1, (byte) blue);
					this.byteBuffer.put(i + 2, (byte) green);
					this.byteBuffer.put(i + 3, (byte) red);
				}
				break;
		}
		nextVertexFormatIndex();
		return this;
	}

	public BufferBuilder normal(float x, float y, float z) {
		int i = elementOffset();
		switch (this.vertexFormatElement.getType()) {
			case FLOAT:
				this.byteBuffer.putFloat(i, x);
				this.byteBuffer.putFloat(i + 4, y);
				this.byteBuffer.putFloat(i + 8, z);
				break;
			case UINT:
			case INT:
				this.byteBuffer.putInt(i, (int) x);
				this.byteBuffer.putInt(i + 4, (int) y);
				this.byteBuffer.putInt(i + 8, (int) z);
				break;
			case USHORT:
			case SHORT:
				// Scales to the signed 16-bit range: 1.0 gives 32767 and -1.0 gives -32767, of
				// which the low 16 bits are kept.
				this.byteBuffer.putShort(i, (short) ((int) (x * 32767.0F) & 65535));
				this.byteBuffer.putShort(i + 2, (short) ((int) (y * 32767.0F) & 65535));
				this.byteBuffer.putShort(i + 4, (short) ((int) (z * 32767.0F) & 65535));
				break;
			case UBYTE:
			case BYTE:
				// Likewise with 127: -1.0 gives -127, whose low 8 bits are 129.
				this.byteBuffer.put(i, (byte) ((int) (x * 127.0F) & 255));
				this.byteBuffer.put(i + 1, (byte) ((int) (y * 127.0F) & 255));
				this.byteBuffer.put(i + 2, (byte) ((int) (z * 127.0F) & 255));
				break;
		}
		nextVertexFormatIndex();
		return this;
	}

	public void endVertex() {
		// vertexCount is raised first, so growBuffer also makes room for the vertex after this
		// one: once the 10th 28-byte vertex ends it asks for (10 + 1) * 28 + 28 = 336 bytes.
		++this.vertexCount;
		growBuffer(this.vertexFormat.getSize());
		VertexStateStack.writeTopToBuffer(this);
	}

	/** The next colour calls write nothing, so the colour is left as it is. */
	public void noColor() {
		this.noColor = true;
	}

	// Whole quads

	/** Appends one whole quad (or more) already laid out in this format. */
	public void addVertexData(int[] vertexData) {
		VertexStateStack.writeTopToArray(this, vertexData);
		// Growth comes before the position is set, because growBuffer may replace intBuffer.
		growBuffer(vertexData.length * 4);
		// Writing starts right after the existing data, counted in ints.
		this.intBuffer.position(getBufferSize());
		this.intBuffer.put(vertexData);
		this.vertexCount += vertexData.length / this.vertexFormat.getIntegerSize();
		VertexStateStack.prepareWrite(this);
	}

	/** The packed lightmap value of each vertex of the last quad, in order. */
	public void putBrightness4(int vertex0, int vertex1, int vertex2, int vertex3) {
		// First int of the fourth-last vertex plus the int offset of the second UV set: with 7-int
		// vertices, 8 vertices and that UV at byte 24, i is 4 * 7 + 6 = 34, and the others follow
		// at 41, 48 and 55. At least four vertices must exist.
		int i = (this.vertexCount - 4) * this.vertexFormat.getIntegerSize() + this.vertexFormat.getUvOffsetById(1) / 4;
		int j = this.vertexFormat.getSize() >> 2;
		this.intBuffer.put(i, vertex0);
		this.intBuffer.put(i + j, vertex1);
		this.intBuffer.put(i + j * 2, vertex2);
		this.intBuffer.put(i + j * 3, vertex3);
	}

	/** Moves the last quad by the given offset plus the translation. */
	public void putPosition(double x, double y, double z) {
		// The position is taken as the first three floats of each vertex; the offset plus
		// translation is added to the stored values, so a second call moves the quad again.
		int i = this.vertexFormat.getIntegerSize();
		int j = (this.vertexCount - 4) * i;
		for (int k = 0; k < 4; ++k) {
			int l = j + k * i;
			this.floatBuffer.put(l, (float) (x + this.xOffset) + this.floatBuffer.get(l));
			this.floatBuffer.put(l + 1, (float) (y + this.yOffset) + this.floatBuffer.get(l + 1));
			this.floatBuffer.put(l + 2, (float) (z + this.zOffset) + this.floatBuffer.get(l + 2));
		}
	}

	/** The int index of the colour of the vertex that lies vertexIndex vertices from the end. */
	private int getColorIndex(int vertexIndex) {
		// With vertexCount 8, 7-int vertices and the colour at byte 12, vertexIndex 4 gives (8 -
		// 4) * 7 + 3 = 31.
		return (this.vertexCount - vertexIndex) * this.vertexFormat.getIntegerSize() + this.vertexFormat.getColorOffset() / 4;
	}

	/** Multiplies the colour of one vertex of the last quad (4 = first ... 1 = last). */
	public void putColorMultiplier(float red, float green, float blue, int vertexIndex) {
		int i = getColorIndex(vertexIndex);
		// With noColor set the stored colour is not read, and -1, every bit set, is written in its
		// place.
		int color = -1;
		if (!this.noColor) {
			color = this.intBuffer.get(i);
			if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
				// Each channel is multiplied and truncated, so 200 times 0.5 gives 100; the alpha
				// byte is kept as read.
				int r = (int) ((float) (color & 255) * red);
				int g = (int) ((float) (color >> 8 & 255) * green);
				int b = (int) ((float) (color >> 16 & 255) * blue);
				color = color & -16777216 | b << 16 | g << 8 | r;
			} else {
				int r = (int) ((float) (color >> 24 & 255) * red);
				int g = (int) ((float) (color >> 16 & 255) * green);
				int b = (int) ((float) (color >> 8 & 255) * blue);
				color = color & 255 | r << 24 | g << 16 | b << 8;
			}
		}
		this.intBuffer.put(i, color);
	}

	/**
	 * Like putColorMultiplier for the tint, with the shade kept apart in the alpha channel for
	 * the shaders to apply.
	 */
	public void putShadedColor(float red, float green, float blue, float shade, int vertexIndex) {
		putColorMultiplier(red, green, blue, vertexIndex);
		int i = getColorIndex(vertexIndex);
		int color = this.intBuffer.get(i);
		// Shade is clamped to 0..1 first: 0.8 gives 204, and 1.5 gives 255.
		int alpha = (int) (Math.max(0.0F, Math.min(1.0F, shade)) * 255.0F);
		if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
			// Alpha is the high byte on little-endian and the low byte on big-endian, the same
			// layout putColorMultiplier uses.
			color = color & 16777215 | alpha << 24;
		} else {
			color = color & -256 | alpha;
		}
		this.intBuffer.put(i, color);
	}

	/** Sets the colour of every vertex of the last quad, fully opaque. */
	public void putColorRGB_F4(float red, float green, float blue) {
		for (int i = 0; i < 4; ++i) {
			// vertexIndex runs 1 to 4 over the last four vertices, 1 being the last.
			putColorRGB_F(red, green, blue, i + 1);
		}
	}

	private void putColorRGB_F(float red, float green, float blue, int vertexIndex) {
		int i = getColorIndex(vertexIndex);
		// Clamped after scaling: 1.5 gives 382 and then 255, -0.2 gives -51 and then 0.
		int r = clampColor((int) (red * 255.0F));
		int g = clampColor((int) (green * 255.0F));
		int b = clampColor((int) (blue * 255.0F));
		int color;
		if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
			color = -16777216 | b << 16 | g << 8 | r;
		} else {
			color = r << 24 | g << 16 | b << 8 | 255;
		}
		this.intBuffer.put(i, color);
	}

	private static int clampColor(int value) {
		return value < 0 ? 0 : Math.min(value, 255);
	}

	/** Sets the normal of every vertex of the last quad. */
	public void putNormal(float x, float y, float z) {
		// Each component goes into one byte, masked so no sign bits spill over, and the fourth
		// byte is 0: (0, 1, 0) packs to 127 << 8 = 32512. The same int goes to all four vertices,
		// so the normal element must start on a 4-byte boundary.
		int i = (byte) ((int) (x * 127.0F)) & 255;
		int j = (byte) ((int) (y * 127.0F)) & 255;
		int k = (byte) ((int) (z * 127.0F)) & 255;
		int packed = i | j << 8 | k << 16;
		int size = this.vertexFormat.getIntegerSize();
		int base = (this.vertexCount - 4) * size + this.vertexFormat.getNormalOffset() / 4;
		for (int l = 0; l < 4; ++l) {
			this.intBuffer.put(base + size * l, packed);
		}
	}

	// Translucent sorting

	/**
	 * Reorders the quads back to front as seen from the camera (in world space), so translucent
	 * faces blend in the right order.
	 */
	public void sortVertexData(float cameraX, float cameraY, float cameraZ) {
		// Only whole quads move: vertexCount / 4 drops any leftover vertices, which stay where
		// they are.
		int quadCount = this.vertexCount / 4;
		final float[] distances = new float[quadCount];
		int size = this.vertexFormat.getIntegerSize();
		// The camera gets the same translation as the positions, so both are compared in the same
		// space.
		float x = (float) (cameraX + this.xOffset);
		float y = (float) (cameraY + this.yOffset);
		float z = (float) (cameraZ + this.zOffset);
		for (int i = 0; i < quadCount; ++i) {
			// Quad i starts at int i * size * 4.
			distances[i] = getDistanceSq(i * size * 4, size, x, y, z);
		}
		Integer[] order = new Integer[quadCount];
		for (int i = 0; i < quadCount; ++i) {
			order[i] = i;
		}
		// b is compared with a, so the order is descending: distances 4 and 9 give order 1, 0, the
		// far quad first.
		Arrays.sort(order, (a, b) -> Float.compare(distances[b], distances[a]));
		int quadInts = size * 4;
		// All data is copied out first, since writing quads back in place would overwrite ones not
		// yet moved.
		int[] data = new int[quadCount * quadInts];
		this.intBuffer.position(0);
		this.intBuffer.get(data);
		for (int i = 0; i < quadCount; ++i) {
			this.intBuffer.position(i * quadInts);
			this.intBuffer.put(data, order[i] * quadInts, quadInts);
		}
		this.intBuffer.position(0);
	}

	private float getDistanceSq(int base, int stride, float x, float y, float z) {
		// base is the int index of the quad's first vertex and stride the ints per vertex. The
		// first three floats of each vertex are averaged to the quad's centre, and the squared
		// distance is enough because only the order is used.
		FloatBuffer fb = this.floatBuffer;
		float cx = 0.0F;
		float cy = 0.0F;
		float cz = 0.0F;
		for (int v = 0; v < 4; ++v) {
			cx += fb.get(base + v * stride);
			cy += fb.get(base + v * stride + 1);
			cz += fb.get(base + v * stride + 2);
		}
		float dx = cx * 0.25F - x;
		float dy = cy * 0.25F - y;
		float dz = cz * 0.25F - z;
		return dx * dx + dy * dy + dz * dz;
	}

	/** A copy of the vertices written so far, to sort them again later without rebuilding. */
	public BufferState getVertexState() {
		// The data is read from int 0 up to the current size; afterwards the limit is reopened and
		// the position left at the end of the data, so later writes append.
		this.intBuffer.rewind();
		int size = getBufferSize();
		this.intBuffer.limit(size);
		int[] data = new int[size];
		this.intBuffer.get(data);
		this.intBuffer.limit(this.intBuffer.capacity());
		this.intBuffer.position(size);
		// The format is copied through its constructor.
		return new BufferState(data, new VertexFormat(this.vertexFormat));
	}

	public void restoreVertexState(BufferState state) {
		int[] data = state.getRawBuffer();
		this.vertexFormat = new VertexFormat(state.getFormat());
		// vertexCount is zeroed first so that growBuffer sizes for the restored data alone: one
		// vertex plus data.length * 4 bytes. clear puts the int position at 0, so the data lands
		// at the start.
		this.vertexCount = 0;
		this.intBuffer.clear();
		growBuffer(data.length * 4);
		this.intBuffer.put(data);
		this.vertexCount = state.getVertexCount();
	}
}
