/*
 * Holds reusable scratch state for rendering one block's quads: the current target state, values
 * derived from it and computed on first request, and preallocated arrays, lists and per-layer
 * slots. setTarget must be called before the lazy getters, since they read the target; changing
 * the target or its kind discards the cached id, metadata, quad kind, special-pass flag and
 * used-face bits. The wrap methods and copyToBuffer hand back the same array or list on each call,
 * so a result is only valid until the next call of that method.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

public final class FaceRenderState
{
   private MutableBlockState target;
   private BlockVector targetKind;

   // Lazily computed values for the current target, -1 when not yet known
   private int cachedFirst = -1;
   private int cachedSecond = -1;
   private int entityKind = -1;
   private int specialFlag = -1;

   private final float[] faceValues = new float[Direction.VALUES.length * 2];
   private final BitSet usedFaces = new BitSet(3);

   /**
    * A single QuadLighting is reused across calls instead of allocating one per quad.
    */
   private final QuadLighting scratch = new QuadLighting();

   // block pos info
   private CachedBlockPos offset = null;
   private boolean[] faceFlags = null;
   private boolean[] altFaceFlags = null;
   private boolean[] extraFaceFlags = null;

   // quad list
   private final List<BakedQuad> quadsMain = new ReferenceArrayList<BakedQuad>();
   private final List<BakedQuad> quadsBuffer = new ReferenceArrayList<BakedQuad>();
   private final BakedQuad[] singleBuf = new BakedQuad[1];
   private final BakedQuad[] pairBuf = new BakedQuad[2];
   private final BakedQuad[] tripleBuf = new BakedQuad[3];
   private final BakedQuad[] quadBuf = new BakedQuad[4];

   // layer
   private RenderChunkBuffers layer = null;
   private final LayerQuads[] typeSlots = new LayerQuads[BlockRenderLayer.VALUES.length];
   private boolean flag = false;

   public void setTarget(final MutableBlockState target, final BlockVector targetKind)
   {
      // Compared by reference; calling again with the same pair keeps every cached value, and
      // faceValues and the flag arrays are never reset here.
      if (this.target != target || this.targetKind != targetKind)
      {
         this.target = target;
         this.targetKind = targetKind;

         this.cachedFirst = -1;
         this.cachedSecond = -1;
         this.entityKind = -1;
         this.specialFlag = -1;

         this.usedFaces.clear();
      }
   }

   public int getFirst()
   {
      // Computed once per target; AbstractBlockState supplies the id directly, other states go
      // through their owner block.
      if (this.cachedFirst < 0)
      {
         if (this.target instanceof AbstractBlockState)
         {
            this.cachedFirst = ((AbstractBlockState) this.target).getBlockId();
         }
         else this.cachedFirst = BaseBlock.getIdFromBlock(this.target.getOwnerBlock());
      }

      return this.cachedFirst;
   }

   public int getSecond()
   {
      if (this.cachedSecond < 0)
      {
         if (this.target instanceof AbstractBlockState)
         {
            this.cachedSecond = ((AbstractBlockState) this.target).getMetadata();
         }
         else this.cachedSecond = this.target.getOwnerBlock().getMetaFromState(this.target);
      }

      return this.cachedSecond;
   }

   public float[] getFaceValues()
   {
      return this.faceValues;
   }

   public BitSet getUsedFaces()
   {
      return this.usedFaces;
   }

   public QuadLighting getScratch()
   {
      return this.scratch;
   }

   public boolean checkEntityKind(final List list)
   {
      // The first element alone decides the kind; an empty list leaves it unknown and returns
      // false, so a later call can still decide it.
      if (this.entityKind == -1 && list.size() > 0)
      {
         if (list.get(0) instanceof TexturedQuad)
         {
            this.entityKind = 1;
         }
         else this.entityKind = 0;
      }

      return this.entityKind == 1;
   }

   public boolean isEntityKindOf(final BakedQuad quad)
   {
      // Once set by either this method or checkEntityKind, the kind stays fixed until the target
      // changes, whatever quad is passed.
      if (this.entityKind < 0)
      {
         this.entityKind = ((Object) quad instanceof TexturedQuad) ? 1 : 0;
      }

      return this.entityKind == 1;
   }

   public boolean isEntityKind()
   {
      return this.entityKind == 1;
   }

   public MutableBlockState getTarget()
   {
      return this.target;
   }

   public CachedBlockPos getOffset()
   {
      CachedBlockPos offset = this.offset;
      // Created on first use and then reused; the same instance is returned on every later call.
      if (offset == null) return this.offset = new CachedBlockPos(0, 0, 0);
      else return offset;
   }

   public boolean[] getFaceFlags()
   {
      boolean[] faceFlags = this.faceFlags;
      if (faceFlags == null) return this.faceFlags = new boolean[4];
      else return faceFlags;
   }

   public boolean[] getAltFaceFlags()
   {
      boolean[] altFaceFlags = this.altFaceFlags;
      if (altFaceFlags == null) return this.altFaceFlags = new boolean[4];
      else return altFaceFlags;
   }

   public boolean[] getExtraFaceFlags()
   {
      boolean[] extraFaceFlags = this.extraFaceFlags;
      if (extraFaceFlags == null) return this.extraFaceFlags = new boolean[4];
      else return extraFaceFlags;
   }

   public boolean hasSpecialPass()
   {
      if (this.specialFlag == -1)
      {
         // Decided once per target, so a change to the feature setting takes effect only after the
         // target changes.
         if (CollectionUtil.isFeatureEnabled() && this.target.getOwnerBlock() instanceof LeavesBlock2)
         {
            this.specialFlag = 1;
         }
         else this.specialFlag = 0;
      }

      return this.specialFlag == 1;
   }

   public List<BakedQuad> getQuadsMain()
   {
      return this.quadsMain;
   }

   public BakedQuad[] wrapSingle(final BakedQuad quad)
   {
      // The array is shared between calls: the next wrapSingle overwrites its element, so callers
      // must use it before wrapping again.
      final BakedQuad[] single = singleBuf;
      single[0] = quad;
      return single;
   }

   public BakedQuad[] wrapPair(BakedQuad first, BakedQuad second)
   {
      final BakedQuad[] pair = this.pairBuf;
      pair[0] = first;
      pair[1] = second;
      return pair;
   }

   public BakedQuad[] wrapTriple(BakedQuad first, BakedQuad second, BakedQuad third)
   {
      final BakedQuad[] triple = this.tripleBuf;
      triple[0] = first;
      triple[1] = second;
      triple[2] = third;
      return triple;
   }

   public BakedQuad[] wrapQuad(BakedQuad first, BakedQuad second, BakedQuad third, BakedQuad fourth)
   {
      final BakedQuad[] quad = this.quadBuf;
      quad[0] = first;
      quad[1] = second;
      quad[2] = third;
      quad[3] = fourth;
      return quad;
   }

   public List<BakedQuad> copyToBuffer(BakedQuad[] quads)
   {
      // Clears and refills one shared list; a null argument yields an empty list, and the list
      // returned earlier is changed by this call.
      final List buffer = this.quadsBuffer;
      buffer.clear();
      if (quads != null) buffer.addAll(Arrays.asList(quads));
      return buffer;
   }

   public RenderChunkBuffers getLayer()
   {
      return this.layer;
   }

   public void setLayer(RenderChunkBuffers layer)
   {
      this.layer = layer;
   }

   public LayerQuads getSlot(BlockRenderLayer type)
   {
      final LayerQuads[] slots = this.typeSlots;
      final int ordinal = type.ordinal();
      final LayerQuads quads = slots[ordinal];
      // One LayerQuads per render layer ordinal, created on first request and kept for the life of
      // this object.
      if (quads == null)
      {
         return slots[ordinal] = new LayerQuads();
      }
      else return quads;
   }

   public boolean getFlag()
   {
      return this.flag;
   }

   public void setFlag(boolean flag)
   {
      this.flag = flag;
   }
}
