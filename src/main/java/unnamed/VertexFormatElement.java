/*
 * Describes one attribute in a vertex layout by component type, usage, index and component count;
 * its byte size is the type's size times the count. The constructor accepts a nonzero index only
 * for UV usage; otherwise it logs a warning and stores UV. equals and hashCode use all four
 * fields, so elements built from the same arguments compare equal.
 */
package unnamed;

import org.apache.logging.log4j.Logger;

public final class VertexFormatElement
{
    private static final Logger LOGGER = GameClient.LOGGER;
    private final VertexFormatType type;
    private final VertexFormatUsage usage;
    private final int index;
    private final int count;

    public VertexFormatElement(int index, VertexFormatType type, VertexFormatUsage usage, int count)
    {
        // E.g. index 1 with COLOR is stored as UV, while index 0 keeps any usage, and so does any
        // index with UV.
        if (isValidUsage(index, usage))
        {
            this.usage = usage;
        }
        else
        {
            LOGGER.warn("Multiple vertex elements of the same type other than UVs are not supported. Forcing type to UV.");
            this.usage = VertexFormatUsage.UV;
        }

        this.type = type;
        this.index = index;
        this.count = count;
    }

    /** Only UV elements may use an index other than 0. */
    private boolean isValidUsage(int index, VertexFormatUsage usage)
    {
        return index == 0 || usage == VertexFormatUsage.UV;
    }

    public VertexFormatType getType()
    {
        return type;
    }

    public VertexFormatUsage getUsage()
    {
        return usage;
    }

    public int getCount()
    {
        return count;
    }

    public int getIndex()
    {
        return index;
    }

    public String toString()
    {
        return count + "," + usage.getName() + ',' + type.getName();
    }

    public final int getSize()
    {
        // E.g. a type of size 4 with a count of 3 gives 12 bytes.
        return this.type.getSize() * this.count;
    }

    public final boolean isPosition()
    {
        return this.usage == VertexFormatUsage.POSITION;
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (other != null && this.getClass() == other.getClass())
        {
            VertexFormatElement vertexformatelement = (VertexFormatElement)other;
            if (this.count != vertexformatelement.count)
            {
                return false;
            }
            else if (this.index != vertexformatelement.index)
            {
                return false;
            }
            else if (this.type != vertexformatelement.type)
            {
                return false;
            }
            else
            {
                return this.usage == vertexformatelement.usage;
            }
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        // Combines the same four fields that equals checks, so equal elements hash alike.
        int i = this.type.hashCode();
        i = 31 * i + this.usage.hashCode();
        i = 31 * i + this.index;
        i = 31 * i + this.count;
        return i;
    }
}
