/*
 * Builds a vertex layout by appending elements, each placed at the running byte total, so an
 * element's offset is the sum of the sizes of the elements before it. Besides the per-element
 * offsets, it records where the normal, the color and each numbered UV set start, for direct
 * lookup. clear resets everything so a format can be rebuilt in place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * An ordered list of vertex elements with the byte offset of each; offsets of absent elements are
 * -1.
 */
public class VertexFormat {

	private static final Logger LOGGER = LogManager.getLogger();

	private final List<VertexFormatElement> elements = new ArrayList<>();
	private final List<Integer> offsets = new ArrayList<>();
	/**
	 * Indexed by UV set number; unused set numbers hold -1.
	 */
	private final List<Integer> uvOffsets = new ArrayList<>();
	/**
	 * Running byte total, which is also the offset the next element gets: a 12-byte element
	 * followed by a 4-byte one gives offsets 0 and 12 and a size of 16.
	 */
	private int size;
	private int colorOffset = -1;
	private int normalOffset = -1;

	public VertexFormat() {
	}

	public VertexFormat(VertexFormat other) {
		for (VertexFormatElement element : other.elements) {
			// Goes through addElement, so offsets are recomputed rather than copied.
			addElement(element);
		}
	}

	public void clear() {
		this.elements.clear();
		this.offsets.clear();
		this.uvOffsets.clear();
		this.size = 0;
		this.colorOffset = -1;
		this.normalOffset = -1;
	}

	/**
	 * A second position element is refused with an error log; it returns this for chaining.
	 */
	public VertexFormat addElement(VertexFormatElement element) {
		if (element.isPosition() && hasPosition()) {
			LOGGER.warn("VertexFormat error: Trying to add a position VertexFormatElement when one already exists, ignoring.");
			return this;
		}
		this.elements.add(element);
		this.offsets.add(this.size);
		switch (element.getUsage()) {
			case NORMAL:
				// A later NORMAL or COLOR element moves the stored offset to itself.
				this.normalOffset = this.size;
				break;
			case COLOR:
				this.colorOffset = this.size;
				break;
			case UV:
				// Pads with -1 up to the index, so adding UV set 2 to an empty list gives [-1, -1,
				// offset].
				while (this.uvOffsets.size() <= element.getIndex()) {
					this.uvOffsets.add(-1);
				}
				this.uvOffsets.set(element.getIndex(), this.size);
				break;
			default:
				break;
		}
		this.size += element.getSize();
		return this;
	}

	public boolean hasNormal() {
		return this.normalOffset >= 0;
	}

	public int getNormalOffset() {
		return this.normalOffset;
	}

	public boolean hasColor() {
		return this.colorOffset >= 0;
	}

	public int getColorOffset() {
		return this.colorOffset;
	}

	public boolean hasUvOffset(int id) {
		// Checks the bound first, so an id past the list or a padded gap returns false.
		return id < this.uvOffsets.size() && this.uvOffsets.get(id) >= 0;
	}

	public int getUvOffsetById(int id) {
		// No bound check: an id past the list throws IndexOutOfBoundsException, and a padded gap
		// returns -1, so call hasUvOffset first.
		return this.uvOffsets.get(id);
	}

	/** Byte size of one vertex. */
	public int getSize() {
		return this.size;
	}

	/** Size of one vertex in ints. */
	public int getIntegerSize() {
		// Integer division: a 28-byte vertex gives 7, and any remainder below 4 is dropped.
		return this.size / 4;
	}

	public List<VertexFormatElement> getElements() {
		return this.elements;
	}

	public int getElementCount() {
		return this.elements.size();
	}

	public VertexFormatElement getElement(int index) {
		return this.elements.get(index);
	}

	public int getOffset(int index) {
		return this.offsets.get(index);
	}

	private boolean hasPosition() {
		for (VertexFormatElement element : this.elements) {
			if (element.isPosition()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("format: ").append(this.elements.size()).append(" elements: ");
		for (int i = 0; i < this.elements.size(); ++i) {
			sb.append(this.elements.get(i));
			if (i != this.elements.size() - 1) {
				sb.append(' ');
			}
		}
		return sb.toString();
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other == null || getClass() != other.getClass()) {
			return false;
		}
		VertexFormat format = (VertexFormat) other;
		// The color, normal and UV offsets are not compared; addElement derives them from the same
		// elements.
		return this.size == format.size && this.elements.equals(format.elements) && this.offsets.equals(format.offsets);
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so equal formats hash alike.
		int i = this.elements.hashCode();
		i = 31 * i + this.offsets.hashCode();
		return 31 * i + this.size;
	}
}
