/*
 * An arrow that carries a potion type plus extra effects, applies them to living targets it hits,
 * and trails particles in their color. The color lives in the synced POTION_COLOR value, where -1
 * means no color. fixedColor tells an explicit color from one computed from the effects, and only
 * an explicit one is written back as CustomPotionColor when the arrow turns into an item again.
 * State comes from setPotionStack, addEffect, or NBT.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class TippedArrow extends AbstractArrow {
	private static final EntityDataParameter<Integer> POTION_COLOR = DataManager.assignId(TippedArrow.class,
			EntityDataSerializers.VARINT);
	private PotionType potion = PotionTypes.EMPTY;
	private final Set<PotionEffect> effects = new HashSet<PotionEffect>();
	/**
	 * True when the color came from setColor rather than from the merged effects.
	 */
	private boolean fixedColor;

	public TippedArrow(World2 world) {
		super(world);
	}

	public TippedArrow(World2 world, double x, double y, double z) {
		super(world, x, y, z);
	}

	public TippedArrow(World2 world, EntityLivingBase2 shooter) {
		super(world, shooter);
	}

	public void setPotionStack(ItemStack2 stack) {
		// For a tipped arrow, the potion and every effect are copied from the item. A
		// CustomPotionColor on the item fixes the color; without one, the color is computed from
		// the effects.
		if (stack.getItem() == Items.TIPPED_ARROW) {
			this.potion = PotionUtils.getPotionFromItem(stack);
			Collection<PotionEffect> collection = PotionUtils.getFullEffectsFromItem(stack);

			if (!collection.isEmpty()) {
				for (PotionEffect effect : collection) {
					this.effects.add(new PotionEffect(effect));
				}
			}

			int i = getCustomPotionColor(stack);

			if (i == -1) {
				updateColor();
			} else {
				setColor(i);
			}
		} else if (stack.getItem() == Items.ARROW) {
			// A plain arrow clears the potion and the effects, and sets the color to -1.
			this.potion = PotionTypes.EMPTY;
			this.effects.clear();
			this.dataManager.set2(POTION_COLOR, Integer.valueOf(-1));
		}
	}

	public static int getCustomPotionColor(ItemStack2 stack) {
		NBTTagCompound nbttagcompound = stack.getTagCompound();
		// Tag type 99 matches any numeric tag; -1 means no custom color.
		return nbttagcompound != null && nbttagcompound.hasKey("CustomPotionColor", 99)
				? nbttagcompound.getInteger("CustomPotionColor")
				: -1;
	}

	private void updateColor() {
		this.fixedColor = false;
		this.dataManager.set2(POTION_COLOR,
				Integer.valueOf(PotionUtils.getPotionColor(PotionUtils.mergeEffects(this.potion, this.effects))));
	}

	public void addEffect(PotionEffect effect) {
		this.effects.add(effect);
		this.getDataManager().set2(POTION_COLOR,
				Integer.valueOf(PotionUtils.getPotionColor(PotionUtils.mergeEffects(this.potion, this.effects))));
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataManager.register2(POTION_COLOR, Integer.valueOf(-1));
	}

	@Override
	public void tick() {
		super.tick();

		if (this.inGround) {
			// While stuck, one particle every fifth tick in the ground; in flight, two each tick.
			if (this.ticksInGround % 5 == 0) {
				this.spawnParticles(1);
			}
		} else {
			this.spawnParticles(2);
		}
	}

	private void spawnParticles(int amount) {
		var i = this.getColor();

		if (i != -1 && amount > 0) {
			// Splits 0xRRGGBB into channels from 0 to 1. For example, 0xFF8000 gives 1.0, about
			// 0.502, and 0.0.
			var d0 = (double) (i >> 16 & 255) / 255.0D;
			var d1 = (double) (i >> 8 & 255) / 255.0D;
			var d2 = (double) (i >> 0 & 255) / 255.0D;

			for (var j = 0; j < amount; ++j) {
				// Spawns at random points within the arrow's width around x and z, and up to its
				// height above posY.
				this.world.spawnParticle(EnumParticleTypes.SPELL_MOB,
						this.posX + (this.rand.nextDouble() - 0.5D) * (double) this.width.get(),
						this.posY + this.rand.nextDouble() * (double) this.height.get(),
						this.posZ + (this.rand.nextDouble() - 0.5D) * (double) this.width.get(), d0, d1, d2,
						new int[0]);
			}
		}
	}

	public int getColor() {
		return this.dataManager.get2(POTION_COLOR);
	}

	public void setColor(int color) {
		this.fixedColor = true;
		this.dataManager.set2(POTION_COLOR, Integer.valueOf(color));
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound compound) {
		// After the base fields load, a string Potion tag sets the type and each stored effect
		// goes through addEffect. A numeric Color tag then fixes the color; otherwise it is
		// computed.
		super.readEntityFromNBT(compound);

		if (compound.hasKey("Potion", 8)) {
			this.potion = PotionUtils.getPotionTypeFromNBT(compound);
		}

		for (PotionEffect effect : PotionUtils.getFullEffectsFromTag(compound)) {
			this.addEffect(effect);
		}

		if (compound.hasKey("Color", 99)) {
			this.setColor(compound.getInteger("Color"));
		} else {
			this.updateColor();
		}
	}

	@Override
	protected void arrowHit(EntityLivingBase2 living) {
		super.arrowHit(living);

		for (PotionEffect effect : this.potion.getEffects()) {
			// Base potion effects last an eighth of their duration, at least 1 tick: 3600 gives
			// 450, and 5 gives 1.
			living.addPotionEffect(new PotionEffect(effect.getPotion(), Math.max(effect.getDuration() / 8, 1),
					effect.getAmplifier(), effect.isAmbient(), effect.doesShowParticles()));
		}

		if (!this.effects.isEmpty()) {
			for (PotionEffect effect : this.effects) {
				living.addPotionEffect(effect);
			}
		}
	}

	@Override
	protected ItemStack2 getArrowStack() {
		// With no potion and no effects, the arrow drops as a plain arrow.
		if (this.effects.isEmpty() && this.potion == PotionTypes.EMPTY) {
			return new ItemStack2(Items.ARROW);
		} else {
			var stack = new ItemStack2(Items.TIPPED_ARROW);
			PotionUtils.addPotionToItemStack(stack, this.potion);
			PotionUtils.appendEffects(stack, this.effects);

			// Only an explicit color is stored on the item.
			if (this.fixedColor) {
				var tag = stack.getTagCompound();

				if (tag == null) {
					tag = new NBTTagCompound();
					stack.setTagCompound(tag);
				}

				tag.setInteger("CustomPotionColor", this.getColor());
			}

			return stack;
		}
	}

	@Override
	public void handleStatusUpdate(byte id) {
		// Status 0 bursts 20 particles in the arrow's color, or none when the color is -1; every
		// other id goes to the parent.
		if (id == 0) {
			var color = this.getColor();

			if (color != -1) {
				var red = (double) (color >> 16 & 255) / 255.0D;
				var green = (double) (color >> 8 & 255) / 255.0D;
				var blue = (double) (color >> 0 & 255) / 255.0D;

				for (int i = 0; i < 20; ++i) {
					this.world.spawnParticle(EnumParticleTypes.SPELL_MOB,
							this.posX + (this.rand.nextDouble() - 0.5D) * (double) this.width.get(),
							this.posY + this.rand.nextDouble() * (double) this.height.get(),
							this.posZ + (this.rand.nextDouble() - 0.5D) * (double) this.width.get(), red, green, blue,
							new int[0]);
				}
			}
		} else {
			super.handleStatusUpdate(id);
		}
	}
}
