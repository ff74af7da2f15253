/*
 * Extends the client tooltip flag with a query for advanced mode.
 */
package unnamed;

import dev.xdark.clientapi.item.TooltipFlag;

public interface TooltipAdvancedFlag extends TooltipFlag {
    boolean isAdvanced();
}
