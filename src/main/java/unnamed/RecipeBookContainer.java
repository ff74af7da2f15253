package unnamed;

class RecipeBookContainer extends SuggestionsBase
{
    final RecipeBookHolder owner;

    RecipeBookContainer(RecipeBookHolder recipeHolder, Minecraft2 mcObj, TextInputBox textField, boolean drawGuideText)
    {
        owner = recipeHolder;
        super(mcObj, textField, drawGuideText);
    }

    public BlockPos2 getMode()
    {
        // Fails with an exception if owner or its tileEntity is null.
        return owner.tileEntity.getPos();
    }
}
