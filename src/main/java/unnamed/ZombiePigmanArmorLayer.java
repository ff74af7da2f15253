/*
 * Gives the zombie pigman's armour layer zombie-arm inner and outer armour models in place of the
 * defaults.
 */
package unnamed;

class ZombiePigmanArmorLayer extends HumanoidArmorLayer {
    final GameClient minecraft;
    final ZombiePigmanRenderer renderer;

    ZombiePigmanArmorLayer(ZombiePigmanRenderer renderer, LivingEntityRenderer livingRenderer, GameClient minecraft) {
        super(livingRenderer);
        this.renderer = renderer;
        this.minecraft = minecraft;
    }

    @Override
    protected void initArmor() {
        innerArmor = new ModelZombieArms(minecraft, 0.5F, true);
        outerArmor = new ModelZombieArms(minecraft, 1.0F, true);
    }

}
