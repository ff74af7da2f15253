/*
 * Sitting flame phase that sprays dragon-breath particles from the head's middle, opposite the
 * render-pose vector, during the first client ticks after begin; end kills any held area cloud and
 * clears the reference.
 */
package unnamed;

public class BreathPhase extends AbstractFlamePhase {
	private int ticksActive;
	private AreaEffectCloud target;
	
	public BreathPhase(EntityDragon dragon) {
		super(dragon);
	}
	
	public void doClientTick() {
		++this.ticksActive;
		// The counter rises before the test, so bursts fire on ticks 2, 4, 6 and 8 only; each
		// burst is 8 Gaussian-jittered points with 6 particles each, 48 in all.
		if(this.ticksActive % 2 == 0 && this.ticksActive < 10) {
			Vec3 vec3d = this.dragon.getRenderPose(1.0F).getVec();
			double x = this.dragon.head.posX;
			double y = ((PartEntity)this.dragon.head).posY + (double)(this.dragon.head.height.get() / 2.0F);
			double z = ((PartEntity)this.dragon.head).posZ;
			
			for(int i = 0; i < 8; ++i) {
				double d0 = x + this.dragon.getRandom().nextGaussian() / 2.0D;
				double d1 = y + this.dragon.getRandom().nextGaussian() / 2.0D;
				double d2 = z + this.dragon.getRandom().nextGaussian() / 2.0D;
				
				for(int j = 0; j < 6; ++j) {
					// Horizontal velocity grows with j, from 0 to 0.4 of the vector, so each
					// point's six particles fan out along the line while sharing one vertical
					// speed.
					this.dragon.world.spawnParticle(EnumParticleTypes.DRAGON_BREATH, d0, d1, d2, -vec3d.x * 0.07999999821186066D * (double)j, -vec3d.y * 0.6000000238418579D, -vec3d.z * 0.07999999821186066D * (double)j, new int[0]);
				}
			}
		}
		
	}
	
	public void begin() {
		this.ticksActive = 0;
	}
	
	public void end() {
		if(this.target != null) {
			this.target.setDead();
			this.target = null;
		}
		
	}
	
	public DragonPhaseType<BreathPhase> getPhaseType() {
		return DragonPhaseType.BREATH;
	}
}
