/*
 * Owns one BufferBuilder that callers fill through getBuffer and flush with draw. drawBuffer,
 * which also takes other builders, points the client-side position, texture-coordinate, colour and
 * normal arrays at the builder's bytes according to its vertex format. It then issues the draw,
 * turns those arrays off again and always resets the builder, so each draw needs a new begin.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * One BufferBuilder and the code that draws what it holds from client-side vertex arrays.
 */
public class Tessellator {

	private final BufferBuilder buffer;

	public Tessellator(int bufferSize) {
		this.buffer = new BufferBuilder(bufferSize);
	}

	public BufferBuilder getBuffer() {
		return this.buffer;
	}

	/** Finishes the buffer, draws it and resets it for the next begin. */
	public void draw() {
		// The buffer is finished before drawBuffer reads its vertex count and bytes.
		this.buffer.finishDrawing();
		drawBuffer(this.buffer);
	}

	public static void drawBuffer(BufferBuilder buffer) {
		// With no vertices nothing is drawn, but the buffer is still reset below.
		if (buffer.getVertexCount() > 0) {
			VertexFormat format = buffer.getVertexFormat();
			int stride = format.getSize();
			ByteBuffer data = buffer.getByteBuffer();
			List<VertexFormatElement> elements = format.getElements();
			for (int i = 0; i < elements.size(); ++i) {
				VertexFormatElement element = elements.get(i);
				// Each pointer starts at its element's offset, and the whole vertex size is the
				// stride. For example, in a 28-byte format with colour at offset 12, colour is
				// read at bytes 12, 40, 68 and so on.
				data.position(format.getOffset(i));
				setupArray(element, stride, data, true);
			}
			VertexStateStack.drawElements(buffer.getDrawMode(), 0, buffer.getVertexCount(), buffer);
			// The arrays this format turned on are turned off again before any later draw.
			for (VertexFormatElement element : elements) {
				setupArray(element, stride, data, false);
			}
			// Restores the position moved by the pointer loop.
			data.position(0);
		}
		buffer.reset();
	}

	private static void setupArray(VertexFormatElement element, int stride, ByteBuffer data, boolean enable) {
		int glType = element.getType().getGlConstant();
		switch (element.getUsage()) {
			case POSITION:
				if (enable) {
					GlTextureCalls.vertexPointer(element.getCount(), glType, stride, data);
					GlStateManager.enableClientState(32884);
				} else {
					GlStateManager.disableClientState(32884);
				}
				break;
			case UV:
				// Texture coordinates belong to one texture unit, so the unit for this element's
				// index is selected first. The default unit is restored afterwards, both when
				// enabling and when disabling.
				GlProgramFunctions.setClientActiveTexture(GlProgramFunctions.defaultTexUnit + element.getIndex());
				if (enable) {
					GlTextureCalls.texCoordPointer(element.getCount(), glType, stride, data);
					GlStateManager.enableClientState(32888);
				} else {
					GlStateManager.disableClientState(32888);
				}
				GlProgramFunctions.setClientActiveTexture(GlProgramFunctions.defaultTexUnit);
				break;
			case COLOR:
				if (enable) {
					GlTextureCalls.colorPointer(element.getCount(), glType, stride, data);
					GlStateManager.enableClientState(32886);
				} else {
					GlStateManager.disableClientState(32886);
					// Turning the colour array off also resets the colour held by GlStateManager.
					GlStateManager.resetColor();
				}
				break;
			case NORMAL:
				if (enable) {
					GlTextureCalls.normalPointer(glType, stride, data);
					GlStateManager.enableClientState(32885);
				} else {
					GlStateManager.disableClientState(32885);
				}
				break;
			// Any other usage sets up no array.
			default:
				break;
		}
	}
}
