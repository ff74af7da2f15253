/*
 * Turns a block's baked model into vertex data in a BufferBuilder, using per-vertex lighting when
 * ambient occlusion is on and the block emits no light, and one packed light value per quad
 * otherwise. renderModel picks the path. Both paths gather each direction's quads plus the
 * direction-less list, pass them through QuadFilter.processQuads, and hand them to renderQuads or
 * renderQuadsUniform, which share updateQuadBounds for extents and cull flags and turn packed RGB
 * tints into per-vertex colour multipliers. When anything was drawn, renderLayerModel replays
 * quads queued in the FaceRenderState into per-layer chunk buffers and may draw an extra model at
 * the block. Other entry points draw models straight through the Tessellator, and the static AO
 * scale and fancy flag are shared by all instances and change only when refreshSettings runs.
 */
package unnamed;

import java.util.BitSet;
import java.util.List;

public final class BlockModelRenderer
{
    /**
     * Source of packed RGB tint colours, used as the fallback whenever ColorCalculator returns -1
     * for a tinted quad.
     */
    private final BlockTintRegistry blockColors;
    /**
     * Stays 0.2 until refreshSettings runs, so getAmbientOcclusionLevel returns its input
     * unchanged until then.
     */
    private static float aoLightValueScale = 0.2F;
    /**
     * When true, colours go to putShadedColor with shade and tint kept apart; when false, shade
     * and tint are multiplied together into putColorMultiplier.
     */
    private static boolean fancyMode = false;
    /**
     * Order in which renderLayerModel drains the queued slots: cutout, then cutout-mipped, then
     * translucent.
     */
    private static final BlockRenderLayer[] renderLayers = new BlockRenderLayer[] {BlockRenderLayer.CUTOUT, BlockRenderLayer.CUTOUT_MIPPED, BlockRenderLayer.TRANSLUCENT};
    /**
     * Used only by renderFlatQuads, which begins and draws a batch per quad.
     */
    private final Tessellator tessellator;
    /**
     * Passed only into QuadFilter.processQuads.
     */
    private final IconRegistry lightCache;
    private final BlockModelShapesImpl colorCache;

    public BlockModelRenderer(BlockTintRegistry blockColorsIn, Tessellator tessellatorIn, IconRegistry lightCacheIn, BlockModelShapesImpl colorCacheIn)
    {
        this.blockColors = blockColorsIn;
        this.tessellator = tessellatorIn;
        this.lightCache = lightCacheIn;
        this.colorCache = colorCacheIn;
    }

    /**
     * Seeds quad selection from the block position, so the same position always yields the same
     * seed and the same model variant.
     */
    public boolean renderModel(Vec3 blockOffset, WorldView world, BakedModel2 model, MutableBlockState state, BlockVector blockPosIn, BufferBuilder buffer, boolean checkSides)
    {
        return this.renderModel(blockOffset, world, model, state, blockPosIn, buffer, checkSides, MathHelper.hashBlockPos(blockPosIn));
    }

    public boolean renderModel(Vec3 blockOffset, WorldView world, BakedModel2 model, MutableBlockState state, BlockVector blockPosIn, BufferBuilder buffer, boolean checkSides, long rand)
    {
        // A block with any light value greater than zero always takes the flat path, even when AO
        // is enabled and the model supports it.
        final boolean usingAO = GameClient.isAmbientOcclusionEnabled() && state.getLightValue() == 0 && model.isAmbientOcclusion();

        try
        {
            // The push here and the pop below are guarded by the same check, so they stay paired
            // on the normal return path.
            if (CollectionUtil.isStateStackEnabled())
            {
                VertexStateStack.pushElement(state, buffer);
            }

            // With random seeds disabled every block uses seed 0, so randomised models pick the
            // same quads everywhere.
            rand = CollectionUtil.useRandomSeed() ? rand : 0;
            
            final FaceRenderState fs = buffer.getRenderState(state, blockPosIn);
            final BakedModel2 model2 = QuadFilter.filterIfEnabled(model, state, fs);
            
            final boolean flag = usingAO ? 
            		this.renderModelWithAO(blockOffset, world, model2, state, blockPosIn, buffer, checkSides, rand) : 
            		this.renderModelFlat(blockOffset, world, model2, state, blockPosIn, buffer, checkSides, rand);
            
            // Extra layer quads and the overlay model are handled only when at least one quad list
            // of the main model was non-empty.
            if(flag)
            {
            	this.renderLayerModel(blockOffset, world, state, blockPosIn, buffer, checkSides, rand, fs, usingAO);
            }
            
            if (CollectionUtil.isStateStackEnabled())
            {
                VertexStateStack.popState(buffer);
            }

            return flag;
        }
        catch (Throwable throwable)
        {
            // Any failure, including an Error, is rethrown wrapped in a crash report that records
            // the block position, state and whether AO was in use.
            CrashReport crashreport = CrashReport.makeCrashReport(throwable, "Tesselating block model");
            CrashReportCategory crashreportcategory = crashreport.makeCategory("Block model being tesselated");
            CrashReportCategory.addBlockDetails(crashreportcategory, blockPosIn, state);
            crashreportcategory.addDetail("Using AO", Boolean.valueOf(usingAO));
            throw new WrappedErrorException(crashreport);
        }
    }

    private boolean renderModelWithAO(Vec3 blockOffset, WorldView world, BakedModel2 model, MutableBlockState state, BlockVector blockPosIn, BufferBuilder buffer, boolean checkSides, long rand)
    {
        boolean flag = false;
        final FaceRenderState fs = buffer.getRenderState(state, blockPosIn);
        // The target layer of the main buffer is read once and passed to every processQuads call,
        // so filtering can depend on which layer is being built.
        final BlockRenderLayer layer2 = buffer.getBlockLayer();
        final IconRegistry lightCache = this.lightCache;
        final BlockModelShapesImpl colorCache = this.colorCache;

        for (Direction enumfacing : Direction.VALUES)
        {
            // With checkSides false all directions are drawn; otherwise a side is skipped entirely
            // when the state reports it as hidden, and its quads are not even fetched.
            if (!checkSides || state.shouldSideRenderAt(world, blockPosIn, enumfacing))
            {
            	final List<BakedQuad> list = model.getQuads(state, enumfacing, rand);
            	final List<BakedQuad> list2 = list;

                if (!list.isEmpty())
                {
                    this.renderQuads(blockOffset, world, state, blockPosIn, buffer, QuadFilter.processQuads(colorCache, lightCache, list, world, state, blockPosIn, enumfacing, layer2, rand, fs), fs);
                    flag = true;
                }
                // The list from getQuads is recycled even when empty; the list returned by
                // processQuads is not recycled here.
                ClientUtil.recycleIfPossible(list2);
            }
        }

        // Quads with no face direction are never culled by checkSides.
        final List<BakedQuad> list1 = model.getQuads(state, null, rand);
        final List<BakedQuad> list2 = list1;

        if (!list1.isEmpty())
        {
            this.renderQuads(blockOffset, world, state, blockPosIn, buffer, QuadFilter.processQuads(colorCache, lightCache, list1, world, state, blockPosIn, null, layer2, rand, fs), fs);
            flag = true;
        }

        ClientUtil.recycleIfPossible(list2);
        return flag;
    }

    public boolean renderModelFlat(Vec3 blockOffset, WorldView world, BakedModel2 model, MutableBlockState state, BlockVector blockPosIn, BufferBuilder buffer, boolean checkSides, long rand)
    {
        boolean flag = false;
        final FaceRenderState fs = buffer.getRenderState(state, blockPosIn);
        final BlockRenderLayer layer2 = buffer.getBlockLayer();
        final IconRegistry lightCache = this.lightCache;
        final BlockModelShapesImpl colorCache = this.colorCache;

        for (Direction enumfacing : Direction.VALUES)
        {
            if (!checkSides || state.shouldSideRenderAt(world, blockPosIn, enumfacing))
            {
            	final List<BakedQuad> list = model.getQuads(state, enumfacing, rand);
            	final List<BakedQuad> list2 = list;

                if (!list.isEmpty())
                {
                    // Face quads all share one light value, sampled at the neighbouring block in
                    // the face direction; false tells renderQuad not to recompute it per quad.
                    this.renderQuadsUniform(blockOffset, world, state, blockPosIn, state.getPackedLightmapAt(world, blockPosIn.step(enumfacing)), false, buffer, QuadFilter.processQuads(colorCache, lightCache, list, world, state, blockPosIn, enumfacing, layer2, rand, fs), fs);
                    flag = true;
                }
                ClientUtil.recycleIfPossible(list2);
            }
        }

        final List<BakedQuad> list1 = model.getQuads(state, null, rand);
        final List<BakedQuad> list2 = list1;

        if (!list1.isEmpty())
        {
            // Direction-less quads pass -1 with ownBrightness true, so renderQuad replaces the -1
            // with a light value derived from each quad's own extent.
            this.renderQuadsUniform(blockOffset, world, state, blockPosIn, -1, true, buffer, QuadFilter.processQuads(colorCache, lightCache, list1, world, state, blockPosIn, null, layer2, rand, fs), fs);
            flag = true;
        }

        ClientUtil.recycleIfPossible(list2);
        return flag;
    }

    private void renderQuads(Vec3 blockOffset, WorldView world, MutableBlockState state, BlockVector blockPosIn, BufferBuilder buffer, List<BakedQuad> quads, FaceRenderState fs)
    {
    	// Scratch arrays owned by the FaceRenderState are reused for every quad, so each quad's
    	// bounds and flags overwrite the previous one's before lighting is computed.
    	final float[] afloat = fs.getFaceValues();
    	final BitSet checkSides = fs.getUsedFaces();
    	final QuadLighting lighting = fs.getScratch();
    	int k = quads.size();
		state.setOffsetAt(world, blockPosIn, blockOffset);
		double d0 = blockPosIn.x + blockOffset.x;
		double d1 = blockPosIn.y + blockOffset.y;
		double d2 = blockPosIn.z + blockOffset.z;

        for (int l = 0; l < k; ++l)
        {
            BakedQuad bakedquad = quads.get(l);
            // Must run before lighting.compute, which reads the bounds and cull flags it just
            // wrote for this quad.
            this.updateQuadBounds(state, bakedquad.getVertexData(), bakedquad.getFace(), afloat, checkSides);
            lighting.compute(world, state, blockPosIn, bakedquad.getFace(), (float[])afloat, checkSides);

            // Full-bright sprites discard the computed AO lighting for this quad.
            if (bakedquad.getSprite().fullBright)
            {
            	lighting.reset();
            }

            if (buffer.usesSingleVertexData())
            {
                buffer.addVertexData(bakedquad.getVertexDataSingle());
            }
            else
            {
                buffer.addVertexData(bakedquad.getVertexData());
            }

            buffer.setSprite(bakedquad.getSprite());
            buffer.putBrightness4(lighting.brightness[0], lighting.brightness[1], lighting.brightness[2], lighting.brightness[3]);
            float[] multipliers = lighting.multipliers;

            // The diffuse factor scales the lighting's own multiplier array in place, once per
            // quad, before the four values are read below.
            if (bakedquad.shouldApplyDiffuseLighting())
            {
                float f = DiffuseLighting.getDiffuseLevel(bakedquad.getFace());

                multipliers[0] *= f;
                multipliers[1] *= f;
                multipliers[2] *= f;
                multipliers[3] *= f;
            }

            int i1 = ColorCalculator.computeColor(this.blockColors, bakedquad, state, world, blockPosIn, fs);

            float f1 = multipliers[0];
            float f2 = multipliers[1];
            float f3 = multipliers[2];
            float f4 = multipliers[3];           

            // -1 from computeColor means no computed colour; an untinted quad without one gets
            // only its shade. The first vertex's multiplier goes with index 4, down to the last
            // with index 1.
            if (!bakedquad.hasTintIndex() && i1 == -1)
            {
                if (fancyMode)
                {                	
                	buffer.putShadedColor(1.0F, 1.0F, 1.0F, f1, 4);
                	buffer.putShadedColor(1.0F, 1.0F, 1.0F, f2, 3);
                	buffer.putShadedColor(1.0F, 1.0F, 1.0F, f3, 2);
                	buffer.putShadedColor(1.0F, 1.0F, 1.0F, f4, 1);
                }
                else
                {
                	buffer.putColorMultiplier(f1, f1, f1, 4);
                	buffer.putColorMultiplier(f2, f2, f2, 3);
                	buffer.putColorMultiplier(f3, f3, f3, 2);
                	buffer.putColorMultiplier(f4, f4, f4, 1);
                }
            }
            else
            {
                // A tinted quad with no computed colour falls back to the tint registry by tint
                // index.
                if (i1 == -1)
                {
                    i1 = this.blockColors.getStrongSignal(state, world, blockPosIn, bakedquad.getTintIndex());
                }

                // Unpacks 8-bit channels from packed RGB, e.g. 0xFF8040 gives r = 1.0, g = 128/255
                // ≈ 0.502, b = 64/255 ≈ 0.251.
                float f5 = (float)(i1 >> 16 & 255) / 255.0F;
                float f6 = (float)(i1 >> 8 & 255) / 255.0F;
                float f7 = (float)(i1 & 255) / 255.0F;

                if (fancyMode)
                {                	
                	buffer.putShadedColor(f5, f6, f7, f1, 4);
                	buffer.putShadedColor(f5, f6, f7, f2, 3);
                	buffer.putShadedColor(f5, f6, f7, f3, 2);
                	buffer.putShadedColor(f5, f6, f7, f4, 1);
                }
                else
                {
                	// Without fancy mode the tint is premultiplied by each vertex's shade, e.g.
                	// shade 0.5 with r = 1.0 writes red 0.5.
                	buffer.putColorMultiplier(f1 * f5, f1 * f6, f1 * f7, 4);
                	buffer.putColorMultiplier(f2 * f5, f2 * f6, f2 * f7, 3);
                	buffer.putColorMultiplier(f3 * f5, f3 * f6, f3 * f7, 2);
                	buffer.putColorMultiplier(f4 * f5, f4 * f6, f4 * f7, 1);
                }
            }    
            // Moves the quad just added to the block position plus the model offset.
            buffer.putPosition(d0, d1, d2);
        }
    }

    private void updateQuadBounds(MutableBlockState state, int[] vertices, Direction facing, float[] bounds, BitSet checkSides)
    {
    	// Min and max start at ±32, so any vertex coordinate inside that range replaces them on
    	// the first vertex.
    	float f = 32.0F;
    	float f1 = 32.0F;
    	float f2 = 32.0F;
    	float f3 = -32.0F;
    	float f4 = -32.0F;
    	float f5 = -32.0F;
    	// Stride between vertices in the packed array, e.g. 28 ints give 7 per vertex; the first
    	// three ints of each vertex are read as float x, y, z bits, so exactly four vertices are
    	// assumed.
    	int i = vertices.length / 4;

        for (int j = 0; j < 4; ++j)
        {
        	float f6 = Float.intBitsToFloat(vertices[j * i]);
        	float f7 = Float.intBitsToFloat(vertices[j * i + 1]);
        	float f8 = Float.intBitsToFloat(vertices[j * i + 2]);
            f = Math.min(f, f6);
            f1 = Math.min(f1, f7);
            f2 = Math.min(f2, f8);
            f3 = Math.max(f3, f6);
            f4 = Math.max(f4, f7);
            f5 = Math.max(f5, f8);
        }

        // The flat path passes null bounds and needs only the cull flags.
        if (bounds != null)
        {
            this.setFaceBounds(bounds, f, f1, f2, f3, f4, f5);
        }

        this.setCullFlags(facing, checkSides, state, f, f1, f2, f3, f4, f5);
    }

    /**
     * Fills indices 0 to n-1 with each side's extent and n to 2n-1 with its distance from the far
     * face, where n is Direction.VALUES.length, so bounds must hold at least 2n entries; e.g. minX
     * 0.25 stores 0.25 at WEST and 0.75 at WEST + n.
     */
    private void setFaceBounds(float[] bounds, float minX, float minY, float minZ, float maxX, float maxY, float maxZ)
    {
        bounds[Direction.WEST.getIndex()] = minX;
        bounds[Direction.EAST.getIndex()] = maxX;
        bounds[Direction.DOWN.getIndex()] = minY;
        bounds[Direction.UP.getIndex()] = maxY;
        bounds[Direction.NORTH.getIndex()] = minZ;
        bounds[Direction.SOUTH.getIndex()] = maxZ;
        int i = Direction.VALUES.length;
        bounds[Direction.WEST.getIndex() + i] = 1.0F - minX;
        bounds[Direction.EAST.getIndex() + i] = 1.0F - maxX;
        bounds[Direction.DOWN.getIndex() + i] = 1.0F - minY;
        bounds[Direction.UP.getIndex() + i] = 1.0F - maxY;
        bounds[Direction.NORTH.getIndex() + i] = 1.0F - minZ;
        bounds[Direction.SOUTH.getIndex() + i] = 1.0F - maxZ;
    }

    /**
     * Bit 1 is set when the quad falls short of covering the whole face in either in-plane axis,
     * using a 1e-4 tolerance. Bit 0 is set when the quad is flat along the face axis and lies on
     * the outer boundary, or the state is a full cube.
     */
    private void setCullFlags(Direction facing, BitSet checkSides, MutableBlockState state, float minX, float minY, float minZ, float maxX, float maxY, float maxZ)
    {
        switch (facing)
        {
            case DOWN:
                checkSides.set(1, minX >= 1.0E-4F || minZ >= 1.0E-4F || maxX <= 0.9999F || maxZ <= 0.9999F);
                checkSides.set(0, (minY < 1.0E-4F || state.isFullCube()) && minY == maxY);
                break;
            case UP:
                checkSides.set(1, minX >= 1.0E-4F || minZ >= 1.0E-4F || maxX <= 0.9999F || maxZ <= 0.9999F);
                // e.g. an upward quad at y = 0.5 has minY == maxY but maxY is not above 0.9999, so
                // bit 0 stays clear unless the state is a full cube.
                checkSides.set(0, (maxY > 0.9999F || state.isFullCube()) && minY == maxY);
                break;
            case NORTH:
                checkSides.set(1, minX >= 1.0E-4F || minY >= 1.0E-4F || maxX <= 0.9999F || maxY <= 0.9999F);
                checkSides.set(0, (minZ < 1.0E-4F || state.isFullCube()) && minZ == maxZ);
                break;
            case SOUTH:
                checkSides.set(1, minX >= 1.0E-4F || minY >= 1.0E-4F || maxX <= 0.9999F || maxY <= 0.9999F);
                checkSides.set(0, (maxZ > 0.9999F || state.isFullCube()) && minZ == maxZ);
                break;
            case WEST:
                checkSides.set(1, minY >= 1.0E-4F || minZ >= 1.0E-4F || maxY <= 0.9999F || maxZ <= 0.9999F);
                checkSides.set(0, (minX < 1.0E-4F || state.isFullCube()) && minX == maxX);
                break;
            case EAST:
                checkSides.set(1, minY >= 1.0E-4F || minZ >= 1.0E-4F || maxY <= 0.9999F || maxZ <= 0.9999F);
                checkSides.set(0, (maxX > 0.9999F || state.isFullCube()) && minX == maxX);
        }
    }

    /**
     * Position is computed once, and each renderQuad call's returned brightness becomes the input
     * for the next quad.
     */
    private void renderQuadsUniform(Vec3 blockOffset, WorldView world, MutableBlockState state, BlockVector blockPosIn, int brightnessIn, boolean ownBrightness, BufferBuilder buffer, List<BakedQuad> quads, FaceRenderState fs)
    {
		final BitSet usedFaces = fs.getUsedFaces();
		state.setOffsetAt(world, blockPosIn, blockOffset);
		double d0 = blockPosIn.x + blockOffset.x;
		double d1 = blockPosIn.y + blockOffset.y;
		double d2 = blockPosIn.z + blockOffset.z;
		int k = quads.size();

        for (int l = 0; l < k; ++l)
        {
            final BakedQuad bakedquad = quads.get(l);
            brightnessIn = this.renderQuad(world, state, blockPosIn, brightnessIn, ownBrightness, buffer, fs, usedFaces, d0, d1, d2, bakedquad);
        }
    }

	private int renderQuad(WorldView world, MutableBlockState state, BlockVector blockPosIn, int brightnessIn, boolean ownBrightness, BufferBuilder buffer, FaceRenderState fs, final BitSet usedFaces, double d0, double d1, double d2, BakedQuad bakedquad)
	{
		if (ownBrightness)
		{
		    // Recomputes cull flags for this quad alone; a quad flush with its face samples light
		    // from the neighbour in that direction, any other quad from its own position.
		    this.updateQuadBounds(state, bakedquad.getVertexData(), bakedquad.getFace(), null, usedFaces);
		    brightnessIn = state.getPackedLightmapAt(world, usedFaces.get(0) ? blockPosIn.step(bakedquad.getFace()) : blockPosIn);
		}

		final AtlasSprite sprite = bakedquad.getSprite();
		
		if (sprite.fullBright)
		{
		    // Full-bright sprites OR this fixed bit pattern into the packed light value, and the
		    // result is what gets returned to the caller.
		    brightnessIn |= 0B11110000;
		}

		if (buffer.usesSingleVertexData())
		{
		    buffer.addVertexData(bakedquad.getVertexDataSingle());
		}
		else
		{
		    buffer.addVertexData(bakedquad.getVertexData());
		}

		buffer.setSprite(sprite);
		// The same packed light value goes to all four vertices, so there is no per-vertex
		// smoothing on this path.
		buffer.putBrightness4(brightnessIn, brightnessIn, brightnessIn, brightnessIn);
		this.putQuadColors(world, state, blockPosIn, buffer, fs, bakedquad);
		buffer.putPosition(d0, d1, d2);
		return brightnessIn;
	}

    private void putQuadColors(WorldView world, MutableBlockState state, BlockVector blockPosIn, BufferBuilder buffer, FaceRenderState fs, BakedQuad bakedquad)
    {
		int j = ColorCalculator.computeColor(this.blockColors, bakedquad, state, world, blockPosIn, fs);
		
		// Same -1 sentinel and tint-index fallback as the AO path, but with one colour for all
		// four vertices.
		if (bakedquad.hasTintIndex() || j != -1)
		{
		    if (j == -1)
		    {
		        j = this.blockColors.getStrongSignal(state, world, blockPosIn, bakedquad.getTintIndex());
		    }

		    float f = (float)(j >> 16 & 255) / 255.0F;
		    float f1 = (float)(j >> 8 & 255) / 255.0F;
		    float f2 = (float)(j & 255) / 255.0F;

		    if (bakedquad.shouldApplyDiffuseLighting())
		    {
		        float f3 = DiffuseLighting.getDiffuseLevel(bakedquad.getFace());
		        f *= f3;
		        f1 *= f3;
		        f2 *= f3;
		    }

		    buffer.putColorMultiplier(f, f1, f2, 4);
		    buffer.putColorMultiplier(f, f1, f2, 3);
		    buffer.putColorMultiplier(f, f1, f2, 2);
		    buffer.putColorMultiplier(f, f1, f2, 1);
		}
		else if (bakedquad.shouldApplyDiffuseLighting())
		{
	        float f3 = DiffuseLighting.getDiffuseLevel(bakedquad.getFace());
	        buffer.putColorMultiplier(f3, f3, f3, 4);
	        buffer.putColorMultiplier(f3, f3, f3, 3);
	        buffer.putColorMultiplier(f3, f3, f3, 2);
	        buffer.putColorMultiplier(f3, f3, f3, 1);
		}
    }

    public void renderFlatModelBrightness(BakedModel2 model, float brightness, float red, float green, float blue)
    {
        // A null state is passed through to getQuads for every list.
        this.renderModelBrightness(null, model, brightness, red, green, blue);
    }

    /**
     * Seed 0 makes randomised models always draw the same quads here; each direction's quads are
     * drawn, then the direction-less ones.
     */
    public void renderModelBrightness(MutableBlockState state, BakedModel2 model, float brightness, float red, float green, float blue)
    {
        for (Direction enumfacing : Direction.VALUES)
        {
            this.renderFlatQuads(brightness, red, green, blue, model.getQuads(state, enumfacing, 0L));
        }

        this.renderFlatQuads(brightness, red, green, blue, model.getQuads(state, null, 0L));
    }

    public void renderInventoryModel(BakedModel2 model, MutableBlockState state, float brightness, boolean retainColor)
    {
        // Turns the model a quarter turn about the vertical axis before anything is drawn.
        GlStateManager.rotate(90.0F, 0.0F, 1.0F, 0.0F);
        
        // The tint is looked up with null world and position and tint index 0, so it cannot vary
        // by location.
        int i1 = this.blockColors.getStrongSignal(state, null, null, 0);
        float r = (float)(i1 >> 16 & 255) / 255.0F;
        float g = (float)(i1 >> 8 & 255) / 255.0F;
        float b = (float)(i1 & 255) / 255.0F;

        // With retainColor true the GL colour set by the caller is left in place.
        if (!retainColor)
        {
            GlStateManager.color(brightness, brightness, brightness, 1.0F);
        }

        this.renderModelBrightness(state, model, brightness, r, g, b);
    }

    /**
     * Each quad is begun, filled and drawn as its own batch; the list is recycled once all quads
     * are drawn.
     */
    private void renderFlatQuads(float brightness, float red, float gree, float blue, List<BakedQuad> quads)
    {
    	final Tessellator tessellator = this.tessellator;
    	final BufferBuilder bufferbuilder = tessellator.getBuffer();

        for (BakedQuad bakedquad : quads)
        {
            bufferbuilder.begin(7, VertexFormats.itemFormat);
            bufferbuilder.addVertexData(bakedquad.getVertexData());
            bufferbuilder.setSprite(bakedquad.getSprite());

            // Tinted quads take the given colour scaled by brightness, and untinted ones take
            // plain grey at that brightness.
            if (bakedquad.hasTintIndex())
            {
                bufferbuilder.putColorRGB_F4(red * brightness, gree * brightness, blue * brightness);
            }
            else
            {
                bufferbuilder.putColorRGB_F4(brightness, brightness, brightness);
            }

            // The quad's face direction supplies the normal.
            BlockPos2 vec3i = bakedquad.getFace().getNormal();
            bufferbuilder.putNormal((float)vec3i.x, (float)vec3i.y, (float)vec3i.z);
            tessellator.draw();
        }

        ClientUtil.recycleIfPossible(quads);
    }

    public static float getAmbientOcclusionLevel(float shadeIn)
    {
        // Only an exact float match of 0.2F is remapped; any other shade passes through, e.g. with
        // the setting at 0.5 the result for 0.2F is 0.6.
        return shadeIn == 0.2F ? aoLightValueScale : shadeIn;
    }

    public static void refreshSettings()
    {
        // Maps the setting linearly, e.g. 1.0 gives 0.2 and 0.0 gives 1.0.
        aoLightValueScale = 1.0F - CollectionUtil.getAmbientOcclusionSetting() * 0.8F;
        // Fancy mode needs both the state stack and fancy graphics.
        fancyMode = CollectionUtil.isStateStackEnabled() && I18n.isFancyGraphics();
    }
    
    private void renderLayerModel(Vec3 blockOffset, WorldView world, MutableBlockState state, BlockVector blockPosIn, BufferBuilder buffer, boolean checkSides, long rand, FaceRenderState fs, boolean ao)
    {
    	// Queued layer quads are drawn only when the FaceRenderState flag is set; the overlay
    	// check further down runs either way.
    	if(fs.getFlag())
    	{
	        final BlockRenderLayer[] values = BlockModelRenderer.renderLayers;
	        int i = 0;
	        
	        for(final int j = values.length; i < j; i++)
	        {
	        	final BlockRenderLayer layer = values[i];
	        	final LayerQuads slot = fs.getSlot(layer);
	        	final List<BakedQuad> list = slot.getQuads();
	        	final int k = list.size();
	        	
	        	if(k > 0)
	        	{
	        		// With no chunk buffers the queued quads are not drawn, but the slot is still
	        		// cleared below, so they are dropped rather than carried over.
	        		final RenderChunkBuffers chunk = fs.getLayer();
	        		
	        		if(chunk != null)
	        		{
			        	final BufferBuilder buffer2 = chunk.getBuffer(layer);
			        	
			        	// A buffer already in use is left as it is; a fresh one copies the main
			        	// buffer's translation so its vertices line up with the block.
			        	if(!buffer2.isDrawing())
			        	{
			        		buffer2.begin(7, VertexFormats.blockFormat);
			        		buffer2.setTranslation(buffer.getTranslationX(), buffer.getTranslationY(), buffer.getTranslationZ());
			        	}
			        	
						// The bound is re-read on each pass instead of using k, so quads appended
						// by addQuad during the loop are drawn too if they land in this list.
						for(int l = 0; l < list.size(); l++)
						{
							final BakedQuad bakedquad = list.get(l);
							final List<BakedQuad> list2 = slot.getFaceQuads(bakedquad);
							final MutableBlockState state2 = slot.getStateAt(l);
							final BakedQuad bakedquad2 = bakedquad.getNextQuad();
							
							if(bakedquad2 != null)
							{
								slot.addQuad(bakedquad2, state2);
							}
							
							// Retargets the shared render state to this quad's state before it is
							// drawn, since each queued quad carries its own state.
							fs.setTarget(state2, blockPosIn);
							
							if(ao)
							{
								this.renderQuads(blockOffset, world, state2, blockPosIn, buffer2, list2, fs);
							}
							else
							{
					            // The flat variant samples the neighbour's light in the queued
					            // quad's face direction.
					            this.renderQuadsUniform
					            (
					            	blockOffset,
					            	world, 
					            	state2, 
					            	blockPosIn, 
					            	state2.getPackedLightmapAt(world, blockPosIn.step(bakedquad.getFace())), 
					            	false, 
					            	buffer2, 
					            	list2, 
					            	fs
					            );
							}
						}
	        		}
	        		
	        		// Clearing after drawing leaves the slot empty for the next block.
	        		slot.clear();
	        	}
	        }
        }
    	
        // When enabled, a second model is drawn with its default state at the same position into
        // the main buffer, skipped for entity-kind render states.
        if(CollectionUtil.isSpawnCheckEnabled() && !fs.isEntityKind() && SpawnChecker.canSpawnAt(world, state, blockPosIn))
        {
        	this.renderModel(blockOffset, world, SpawnChecker.getSpawnCache(), SpawnChecker.getDefaultState(), blockPosIn, buffer, checkSides, rand);
        }
    }
}
