/*
 * Armour layer for the giant renderer whose inner and outer armour models are ModelZombieArms,
 * inflated by 0.5 and 1.0, both built with the stored GameClient.
 */
package unnamed;

class ZombieArmorLayer extends HumanoidArmorLayer {

    final GameClient gameContext;
    final GiantRenderer owner;

    ZombieArmorLayer(final GiantRenderer owner, final LivingEntityRenderer renderer, final GameClient gameContext) {
        super(renderer);
        this.owner = owner;
        this.gameContext = gameContext;
    }

    @Override
    protected void initArmor() {
        this.innerArmor = new ModelZombieArms(this.gameContext, 0.5f, true);
        this.outerArmor = new ModelZombieArms(this.gameContext, 1.0f, true);
    }

}
