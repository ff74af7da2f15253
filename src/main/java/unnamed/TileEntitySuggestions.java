/*
 * Suggestion helper for a text box, tied to a SuggestionsOrigin whose tile entity's position
 * getMode hands back.
 */
package unnamed;

class TileEntitySuggestions extends SuggestionsBase
{
    final SuggestionsOrigin owner;

    TileEntitySuggestions(SuggestionsOrigin recipeHolder, GameClient mcObj, TextInputBox textField, boolean drawGuideText)
    {
        super(mcObj, textField, drawGuideText);
        // Kept for the life of the object; getMode reads through it on each call.
        owner = recipeHolder;
    }

    public BlockPos2 getMode()
    {
        // Fails with an exception if owner or its tileEntity is null.
        return owner.tileEntity.getPos();
    }
}
