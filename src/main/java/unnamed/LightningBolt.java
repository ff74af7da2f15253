/*
 * Client lightning entity whose state counts down on each update, lighting the sky while it is
 * non-negative and re-flashing until its living-time count is spent; the bolt vertex is a random
 * long exposed through accessors.
 */
package unnamed;

import dev.xdark.clientapi.entity.EntityLightningBolt;

public final class LightningBolt extends AbstractWeatherEffect implements EntityLightningBolt {
	private int state;
	public long boltVertex;
	private int livingTime;

	public LightningBolt(World2 world, double x, double y, double z) {
		super(world);
		this.setPositionAndRotation(x, y, z, 0.0F, 0.0F);
		// A state of 2 gives two lit updates before the first dark one, and the living time of 1
		// to 3 sets how many extra flashes can follow.
		this.state = 2;
		this.boltVertex = this.rand.nextLong();
		this.livingTime = this.rand.nextInt(3) + 1;
	}

	/**
	 * Same random setup as the positioned constructor, but without setting a position.
	 */
	public LightningBolt(World2 world) {
		super(world);
		this.state = 2;
		this.boltVertex = this.rand.nextLong();
		this.livingTime = this.rand.nextInt(3) + 1;
	}

	@Override
	public SoundCategory getSoundCategory() {
		return SoundCategory.WEATHER;
	}

	public void onUpdate() {
		super.onUpdate();
		// Once state is negative, each update restarts a flash if state < -nextInt(10): at -1 only
		// a roll of 0 passes, at -5 any roll below 5, and from -10 down every roll passes; a
		// restart sets state to 1 and spends one living time, and at zero the bolt dies instead.
		--this.state;
		if (this.state < 0) {
			if (this.livingTime == 0) {
				this.setDead();
			} else if (this.state < -this.rand.nextInt(10)) {
				--this.livingTime;
				this.state = 1;
			}
		}

		// This also covers a flash that just restarted, since state was set back to 1 before the
		// check.
		if (this.state >= 0) {
			this.world.setLightningState(2);
		}

	}

	protected void entityInit() {
	}

	protected void readEntityFromNBT(NBTTagCompound compound) {
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setBoltVertex(long boltVertex) {
		this.boltVertex = boltVertex;
	}

	public void setBoltLivingTime(int livingTime) {
		this.livingTime = livingTime;
	}

	public int getState() {
		return this.state;
	}

	public long getBoltVertex() {
		return this.boltVertex;
	}

	public int getBoltLivingTime() {
		return this.livingTime;
	}
}
