/*
 * Builds a model location for every valid state of a block and stores the results in a map that
 * persists across calls. Subclasses supply createModel. The static helpers turn a state's property
 * map into a "name=value,name=value" key.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.Reference2ObjectLinkedOpenHashMap;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * A mapper which maps each block state to a tile data. Note that mapping
 * fills the mapper's own map.
 */
public abstract class BlockStateMapper implements ModelMapper {


    /**
     * The tile datas created for each mapped block state.
     */
    protected final Map<MutableBlockState, ModelLocation> models = new Reference2ObjectLinkedOpenHashMap<>();

    /**
     * Walks the map in its own iteration order and skips both `ignore` and anything in `ignored`.
     * For example, {facing→north, half→top} with half ignored yields "facing=north" when getName
     * renders those values. If every entry is skipped, or the map is empty, the result is
     * "normal".
     */
    public static String propertiesToStringExcept(Map<StateProperty<?>, Comparable<?>> values, Collection<StateProperty<?>> ignored, StateProperty<?> ignore) {
        StringBuilder sb = new StringBuilder();

        for (Map.Entry<StateProperty<?>, Comparable<?>> entry : values.entrySet()) {
            StateProperty<?> iproperty = entry.getKey();

            if (!iproperty.equals(ignore) && !ignored.contains(iproperty)) {
                if (sb.length() != 0) {
                    sb.append(",");
                }

                sb.append(iproperty.getName());
                sb.append("=");
                sb.append(propertyValueToString(iproperty, entry.getValue()));
            }
        }

        if (sb.length() == 0) {
            sb.append("normal");
        }

        return sb.toString();
    }

    /**
     * Same output as propertiesToStringExcept with nothing ignored. An empty map therefore gives
     * "normal".
     */
    public static String propertiesToString(Map<StateProperty<?>, Comparable<?>> values) {
        StringBuilder sb = new StringBuilder();

        for (Map.Entry<StateProperty<?>, Comparable<?>> entry : values.entrySet()) {
            if (sb.length() != 0) {
                sb.append(",");
            }

            StateProperty<?> iproperty = entry.getKey();
            sb.append(iproperty.getName());
            sb.append("=");
            sb.append(propertyValueToString(iproperty, entry.getValue()));
        }

        if (sb.length() == 0) {
            sb.append("normal");
        }

        return sb.toString();
    }

    /**
     * The unchecked cast lets a wildcard property format its own value. A value of the wrong type
     * fails inside getName rather than here.
     */
    private static <T extends Comparable<T>> String propertyValueToString(StateProperty<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }

    /**
     * @param block Block which is being mapped.
     * @return The mapper's map of states to tile datas
     */
    @Override
    public Map<MutableBlockState, ModelLocation> mapModels(Block2 block) {
        // Writes into the shared field and returns that same instance. Mapping several blocks with
        // one mapper accumulates entries from all of them, and a state mapped twice keeps only the
        // newest location. The map keeps insertion order and compares keys by identity.
        Map<MutableBlockState, ModelLocation> models = this.models;
        List<MutableBlockState> validStates = block.getBlockState().getValidStates();
        for (int j = 0, len = validStates.size(); j < len; j++) {
            MutableBlockState iblockstate = validStates.get(j);
            models.put(iblockstate, createModel(iblockstate));
        }
        return models;
    }

    public abstract ModelLocation createModel(MutableBlockState state);
}
