/*
 * Gives the skeleton's armour layer skeleton-shaped inner and outer armour models in place of the
 * defaults.
 */
package unnamed;

class SkeletonArmorLayer extends HumanoidArmorLayer {
    final GameClient minecraft;
    final SkeletonRenderer renderer;

    SkeletonArmorLayer(SkeletonRenderer renderer, LivingEntityRenderer livingRenderer, GameClient minecraft) {
        super(livingRenderer);
        this.renderer = renderer;
        this.minecraft = minecraft;
    }

    @Override
    protected void initArmor() {
        innerArmor = new SkeletonModel(minecraft, 0.5F, true);
        outerArmor = new SkeletonModel(minecraft, 1.0F, true);
    }

}
