/*
 * Runs the bootstrap and waits for it to finish. The test then checks that block states, items,
 * recipes and entity classes are registered and that each can be looked up both ways.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class BootstrapTest {

	@Test
	void bootstrapFillsTheRegistriesTheJobsReadFrom() {
		Bootstrap.bootstrap();
		// The test waits here so that the lookups below see registries the bootstrap may still be
		// filling.
		Bootstrap.awaitBootstrap();

		// a state with properties set keeps its network id both ways
		MutableBlockState log = Blocks.LOG.getDefaultState().withPropertyValue(LogBlock.VARIANT, WoodType.BIRCH)
				.withPropertyValue(AbstractLogBlock.AXIS2, LogAxis.X);
		int stateId = BaseBlock.getStateId(log);
		// The birch X-axis state must get its own id, not share the default state's.
		assertNotEquals(BaseBlock.getStateId(Blocks.LOG.getDefaultState()), stateId);
		assertSame(log, BaseBlock.getStateById(stateId));
		// Masking with 4095 keeps the low 12 bits, which hold the block's id. The variant and axis
		// sit above them.
		assertSame(Blocks.LOG, BaseBlock.getBlockById(stateId & 4095));

		// the block's item is found by its id and by its name
		BaseItem logItem = BaseItem.getItemFromBlock(Blocks.LOG);
		assertSame(logItem, BaseItem.getItemById(BaseItem.getIdFromItem(logItem)));
		assertSame(logItem, BaseItem.getByName("log"));
		assertSame(Blocks.LOG, BaseBlock.getBlockFromItem(logItem));

		// every built-in recipe registered; a block's item is found under the block's id
		assertEquals(443, VanillaRecipes.RECIPES.size());
		// This holds because a block's item shares the block's numeric id.
		assertSame(BaseItem.getByName("hardened_clay"), BaseItem.getItemById(BaseBlock.getIdFromBlock(Blocks.HARDENED_CLAY)));

		// entity classes are numbered in registration order
		int pigId = ClassRegistry.entityClasses.getId(Pig.class);
		assertSame(Pig.class, ClassRegistry.entityClasses.getById(pigId));
		assertEquals(new NamespacedId("pig"), ClassRegistry.entityClasses.getKey(Pig.class));
	}
}
