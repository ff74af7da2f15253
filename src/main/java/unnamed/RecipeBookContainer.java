package unnamed;

class RecipeBookContainer extends SuggestionsBase
{
    final RecipeBookHolder owner;

    RecipeBookContainer(RecipeBookHolder recipeHolder, GameClient mcObj, TextInputBox textField, boolean drawGuideText)
    {
        super(mcObj, textField, drawGuideText);
        owner = recipeHolder;
    }

    public BlockPos2 getMode()
    {
        // Fails with an exception if owner or its tileEntity is null.
        return owner.tileEntity.getPos();
    }
}
