/*
 * Read access to blocks, tile entities, light, biomes and power, declared with the internal types
 * and bridged to the client API's BlockAccess by default methods. The int and double getBlockState
 * overloads forward to the Raw and D variants. Tile entity and biome lookups go through Adapters
 * so they return API objects. Implementers supply only the abstract lookups.
 */
package unnamed;

import dev.xdark.clientapi.biome.Biome;
import dev.xdark.clientapi.block.state.BlockState;
import dev.xdark.clientapi.tile.TileEntity;
import dev.xdark.clientapi.world.BlockAccess;

public interface WorldView extends BlockAccess {

    TileEntity2 getTileEntityAt(BlockVector pos);

    TileEntity2 getTileEntityRaw(int x, int y, int z);

    int getCombinedLight(int x, int y, int z, int minLight);

    int getLightAt(BlockVector pos, int minLight);

    MutableBlockState getBlockStateAt(BlockVector pos);

    MutableBlockState getBlockStateD(double x, double y, double z);

    MutableBlockState getBlockStateRaw(int x, int y, int z);

    boolean isAirAt(BlockVector pos);

    boolean isAirBlock(int x, int y, int z);

    unnamed.Biome getBiomeRaw(int x, int y, int z);

    unnamed.Biome getBiomeAt(BlockVector pos);

    int getPowerAt(BlockVector pos, Direction face);

    int getPowerRaw(int x, int y, int z, Direction face);

    LevelType getWorldType();

    /**
     * Converts the internal tile entity from the raw lookup into the API TileEntity through
     * Adapters.
     */
    default TileEntity getTileEntity(int x, int y, int z) {
        return (TileEntity) Adapters.adapt(this.getTileEntityRaw(x, y, z));
    }

    default MutableBlockState getBlockState(int x, int y, int z) {
        return this.getBlockStateRaw(x, y, z);
    }

    default MutableBlockState getBlockState(double x, double y, double z) {
        return this.getBlockStateD(x, y, z);
    }

    /**
     * Two Biome types meet here: the raw lookup returns unnamed.Biome, which is adapted into the
     * client API's Biome.
     */
    default Biome getBiome(int x, int y, int z) {
        return (Biome) Adapters.adapt(this.getBiomeRaw(x, y, z));
    }
}
