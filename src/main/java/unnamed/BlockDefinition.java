/*
 * Holds a numeric block id with its array of faces and answers queries over those faces: whether
 * any face matches a coordinate pair, which distinct face ids occur, and which faces carry a given
 * id.
 */
package unnamed;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.ArrayList;
import java.util.List;

public final class BlockDefinition
{
    private final int id;
    private final BlockFace[] faces;


    public BlockDefinition(final int id, final BlockFace[] faces)
    {
        this.id = id;
        this.faces = faces;
    }

    public int getId()
    {
        return this.id;
    }

    public boolean anyFaceMatches(final int x, final int y)
    {
        for (int idx = 0; idx < this.faces.length; idx++)
        {
            if (this.faces[idx].matches(x, y)) return true;
        }

        return false;
    }

    /**
     * Duplicate face ids collapse into one entry; the result follows hash-set order, not face
     * order, and is empty when there are no faces.
     */
    public int[] uniqueFaceIds()
    {
        final IntSet set = new IntOpenHashSet(this.faces.length, 1.0F);

        for (int idx = 0; idx < this.faces.length; idx++)
        {
            set.add(this.faces[idx].getFaceId());
        }

        return set.toIntArray();
    }

    /**
     * Keeps faces in array order; returns an empty array when no face has the id.
     */
    public BlockFace[] facesWithId(final int faceId)
    {
        final List list = new ArrayList();

        for (int idx = 0; idx < this.faces.length; idx++)
        {
            final BlockFace face = this.faces[idx];
            if (face.getFaceId() == faceId) list.add(face);
        }

        return (BlockFace[]) list.toArray(new BlockFace[0]);
    }

    @Override
    public String toString()
    {
        return "block." + this.id + '=' + CollectionUtil.arrayToString((Object[]) this.faces);
    }
}
