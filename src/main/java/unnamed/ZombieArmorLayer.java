package unnamed;

class ZombieArmorLayer extends HumanoidArmorLayer {

    final Minecraft2 gameContext;
    final ZombieRenderer owner;

    ZombieArmorLayer(final ZombieRenderer owner, final LivingEntityRenderer renderer, final Minecraft2 gameContext) {
        super(renderer);
        this.owner = owner;
        this.gameContext = gameContext;
    }

    /**
     * Both armour models are ModelZombieArms, created with 0.5 for the inner layer and 1.0 for the
     * outer.
     */
    @Override
    protected void initModels() {
        this.innerModel = new ModelZombieArms(this.gameContext, 0.5f, true);
        this.outerModel = new ModelZombieArms(this.gameContext, 1.0f, true);
    }

}
