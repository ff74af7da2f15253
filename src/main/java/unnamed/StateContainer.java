/*
 * Builds and holds every valid block state of one block from its properties. Each constructor
 * creates one state per combination of allowed values and records it in a table keyed by its
 * property-to-value map. It then passes that full table to every state's buildNeighbors. The
 * property map is sorted by name, and the first state created serves as both the default and the
 * base state.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Iterables;

import dev.xdark.clientapi.block.Block;
import dev.xdark.clientapi.block.properties.Property;
import dev.xdark.clientapi.block.state.BlockState;
import dev.xdark.clientapi.block.state.BlockStateContainer;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectSortedMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectSortedMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class StateContainer implements BlockStateContainer {
    private static final Iterable<Comparable<?>>[] EMPTY_VALUES = new Iterable[0];
    private static final Function<StateProperty<?>, String> PROPERTY_NAME_FUNCTION = new PropertyNameFunction();
    private final Block2 block;
    /**
     * Sorted by property name; that order fixes the order of values in each generated combination.
     */
    private final Map<String, StateProperty<?>> properties;
    /**
     * Kept in creation order; index 0 is what getDefaultState and getBaseState return.
     */
    private final List<MutableBlockState> validStates;

    /**
     * Factory that all three constructors use for each state.
     */
    protected BlockStateImpl createState(Block2 block, Map<StateProperty<?>, Comparable<?>> values) {
        return new BlockStateImpl(block, values);
    }

    public StateContainer(Block2 block, StateProperty<?> property) {
        this.block = block;
        Object2ObjectSortedMap<String, StateProperty<?>> singleProperty;
        singleProperty = Object2ObjectSortedMaps.singleton(property.getName(), property);
        Collection<?> allowedValues = property.getAllowedValues();
        this.properties = singleProperty;
        // At least 1, so an empty allowed-value collection still gives a valid capacity; a load
        // factor of 1.0 sizes the table for the expected count.
        int capacity = Math.max(1, allowedValues.size());
        List<MutableBlockState> states = new ReferenceArrayList<>(capacity);
        Map stateTable = new Object2ReferenceLinkedOpenHashMap<>(capacity, 1.0F);

         // One state per allowed value, in the collection's iteration order, so the first allowed
         // value becomes the default state.
         for (Object value : allowedValues) {
            Map map = MapUtils.singletonMap(property, value);
            BlockStateImpl state;
            state = this.createState(block, map);
            stateTable.put(map, state);
            states.add(state);
         }

         int stateCount = states.size();

            // buildNeighbors runs only once every state is in the table, so each call receives the
            // full set.
            for(int i = 0; i < stateCount; ++i) {
               ((BlockStateImpl)states.get(i)).buildNeighbors(stateTable);
            }

         this.validStates = states;
      }

      public StateContainer(Block2 block, StateProperty<?>... propertyArray) {
         this.block = block;
         int count = propertyArray.length;
         Map<String, StateProperty<?>> rawProperties = createMap(count);

         // Fills from the end of the array, so with duplicate names the property earlier in the
         // array overwrites later ones.
         while(count-- > 0) {
            StateProperty<?> property = propertyArray[count];
            rawProperties.put(property.getName(), property);
         }

         // Copies into a TreeMap so properties are ordered by name whatever the argument order;
         // with facing and powered, facing comes first.
         SortedMap<String, StateProperty<?>> sortedProperties = new TreeMap<>(rawProperties);
         this.properties = sortedProperties;
         // Cartesian product of the allowed values, one Object[] per combination, where element i
         // belongs to the i-th property by name.
         CartesianIterable combinations = CartesianIterables.cartesian(Comparable.class, this.getValueIterables());
         int capacity = Math.max(1, combinations.size());
         List<MutableBlockState> states = new ReferenceArrayList<>(capacity);
         Map map = new Object2ReferenceLinkedOpenHashMap<>(capacity, 1.0F);
         Iterator iterator = combinations.iterator();
         Collection<StateProperty<?>> propertyValues = sortedProperties.values();

            while(iterator.hasNext()) {
               Object[] combination = (Object[])iterator.next();
               // Pairs the sorted properties with the combination's values in the same order,
               // giving the key that identifies this state.
               Map values = MapUtils.zipArrayInto(propertyValues, combination, new Object2ObjectLinkedOpenHashMap<>(propertyValues.size(), 1.0F));
               BlockStateImpl state = this.createState(block, values);
               map.put(values, state);
               states.add(state);
            }

            int stateCount = states.size();

               for(int i = 0; i < stateCount; ++i) {
                  ((BlockStateImpl) states.get(i)).buildNeighbors(map);
               }

            this.validStates = states;
         }

         public StateContainer(Block2 block) {
            this.block = block;
            // A block with no properties has exactly one state, keyed by an empty value map.
            Object2ObjectSortedMap emptyProperties = Object2ObjectSortedMaps.emptyMap();
            this.properties = emptyProperties;
            Map values = Collections.emptyMap();
            BlockStateImpl state = this.createState(block, values);
            Object2ReferenceMap stateTable = Object2ReferenceMaps.singleton(values, state);
            List states = Collections.singletonList(state);
            state.buildNeighbors(stateTable);
            this.validStates = states;
         }

          public List<MutableBlockState> getValidStates() {
            return this.validStates;
         }

          /**
           * Collects each property's allowed values in the sorted map's order, which matches the
           * order zipArrayInto uses; with no properties it returns the shared empty array.
           */
          private Iterable<Comparable<?>>[] getValueIterables() {
            Map props = this.properties;
            int size = props.size();
            if (size == 0) {
               return EMPTY_VALUES;
            } else {
               Iterable[] iterables = new Iterable[size];
               Iterator iterator = props.values().iterator();

 for(int i = 0; i < size; ++i)
                     {
                        iterables[i] = ((StateProperty<?>) iterator.next()).getAllowedValues();
                     }

                  return iterables;
               }
            }

             public MutableBlockState getDefaultState() {
               return this.validStates.get(0);
            }

             public Block2 getRawBlock() {
               return this.block;
            }

             @Override
             public String toString() {
               return MoreObjects.toStringHelper(this).add("block", this.block.getRegistryName()).add("properties", Iterables.transform(this.properties.values(), PROPERTY_NAME_FUNCTION)).toString();
            }

             /**
              * Returns null when no property has that name.
              */
             public StateProperty<?> getPropertyByName(String name) {
               return this.properties.get(name);
            }

            private static <K, V> Map<K, V> createMap(int capacity) {
               // An empty map for zero properties; the filling loop never writes to it in that
               // case.
               return capacity == 0 ? Collections.<K, V>emptyMap() : new Object2ReferenceArrayMap<K, V>(capacity);
            }

            public MutableBlockState getBaseState() {
               return this.validStates.get(0);
            }

            public Block getBlock() {
               return (Block)Adapters.convert(this.block);
            }

            public Collection getProperties() {
               return this.properties.values();
            }

            public Property getProperty(String name) {
               // Same lookup as getPropertyByName, converted to the client API type via
               // Adapters.convert.
               return (Property)Adapters.convert(this.properties.get(name));
            }
         }
