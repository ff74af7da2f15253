/*
 * The actions an item can perform when used, exposed as UseAction.
 */
package unnamed;

import dev.xdark.clientapi.item.UseAction;

public enum ItemUseAction implements UseAction {
	NONE, EAT, DRINK, BLOCK, BOW
}
