/*
 * Implements a trading villager. Its profession is a synced value folded into 0–5; together with
 * the 1-based career and careerLevel fields it indexes TRADES to build the offer list lazily.
 * populateTrades runs whenever offers is still null: from interaction, from getOffers and from
 * both display-name methods. Asking for a name can therefore assign a random career and fill
 * offers. Loading restores profession, career, level, any saved offers and the eight-slot
 * inventory, and display names map profession and career to a translation key.
 */
package unnamed;

import org.apache.logging.log4j.Logger;

public final class VillagerEntity extends AgeableEntity implements Merchant, CombatMob {

	static final Logger LOGGER = SharedLoggers.LOGGER;
	private static final EntityDataParameter<Integer> PROFESSION = DataManager.assignId(VillagerEntity.class,
			EntityDataSerializers.VARINT);
	private boolean wealthy;
	private boolean needsRestock;
	/**
	 * Non-null while a player is trading. hasCustomer then blocks new interaction and switches the
	 * ambient sound.
	 */
	private EntityPlayer2 customer;
	/**
	 * Null until populateTrades runs or a saved Offers compound is loaded; each populateTrades
	 * call appends the trades of one level.
	 */
	private MerchantRecipeList offers;
	/**
	 * 1-based indices into TRADES[profession]. A 0 in either field makes the next populateTrades
	 * pick a new random career at level 1.
	 */
	public int career;
	public int careerLevel;
	/**
	 * Eight slots, which setInventorySlot reaches through slot numbers offset by 300.
	 */
	private final BasicInventory inventory = new BasicInventory("Items", false, 8);
	/**
	 * Indexed as TRADES[profession][career - 1][careerLevel - 1], giving the trades added at one
	 * level. The six professions have 4, 2, 1, 3, 2 and 1 careers, in the order the display-name
	 * switches name them (profession 0: farmer, fisherman, shepherd, fletcher). The last
	 * profession's single career has no levels, so it never gains trades.
	 */
	private static final TradeEntry[][][][] TRADES = new TradeEntry[][][][] {
			{ { { new ItemForEmeraldTrade(Items.WHEAT, new IntRange(18, 22)),
					new ItemForEmeraldTrade(Items.POTATO, new IntRange(15, 19)),
					new ItemForEmeraldTrade(Items.CARROT, new IntRange(15, 19)),
					new EmeraldForItemTrade(Items.BREAD, new IntRange(-4, -2)) },
					{ new ItemForEmeraldTrade(BaseItem.getItemFromBlock(Blocks.PUMPKIN), new IntRange(8, 13)),
							new EmeraldForItemTrade(Items.PUMPKIN_PIE, new IntRange(-3, -2)) },
					{ new ItemForEmeraldTrade(BaseItem.getItemFromBlock(Blocks.MELON_BLOCK), new IntRange(7, 12)),
							new EmeraldForItemTrade(Items.APPLE, new IntRange(-7, -5)) },
					{ new EmeraldForItemTrade(Items.COOKIE, new IntRange(-10, -6)),
							new EmeraldForItemTrade(Items.CAKE, new IntRange(1, 1)) } },
					{ { new ItemForEmeraldTrade(Items.STRING, new IntRange(15, 20)),
							new ItemForEmeraldTrade(Items.COAL, new IntRange(16, 24)),
							new MultiItemTrade(Items.FISH, new IntRange(6, 6), Items.COOKED_FISH, new IntRange(6, 6)) },
							{ new EnchantedItemTrade(Items.FISHING_ROD, new IntRange(7, 8)) } },
					{ { new ItemForEmeraldTrade(BaseItem.getItemFromBlock(Blocks.WOOL), new IntRange(16, 22)),
							new EmeraldForItemTrade(Items.SHEARS, new IntRange(3, 4)) },
							{ new EmeraldForItemTrade(new ItemStack2(BaseItem.getItemFromBlock(Blocks.WOOL)), new IntRange(1, 2)),
									new EmeraldForItemTrade(new ItemStack2(BaseItem.getItemFromBlock(Blocks.WOOL), 1, 1),
											new IntRange(1, 2)),
									new EmeraldForItemTrade(new ItemStack2(BaseItem.getItemFromBlock(Blocks.WOOL), 1, 2),
											new IntRange(1, 2)),
									new EmeraldForItemTrade(new ItemStack2(BaseItem.getItemFromBlock(Blocks.WOOL), 1, 3),
											new IntRange(1, 2)),
									new EmeraldForItemTrade(new ItemStack2(BaseItem.getItemFromBlock(Blocks.WOOL), 1, 4),
											new IntRange(1, 2)),
									new EmeraldForItemTrade(new ItemStack2(BaseItem.getItemFromBlock(Blocks.WOOL), 1, 5),
											new IntRange(1, 2)),
									new EmeraldForItemTrade(new ItemStack2(BaseItem.getItemFromBlock(Blocks.WOOL), 1, 6),
											new IntRange(1, 2)),
									new EmeraldForItemTrade(new ItemStack2(BaseItem.getItemFromBlock(Blocks.WOOL), 1, 7),
											new IntRange(1, 2)),
									new EmeraldForItemTrade(new ItemStack2(BaseItem.getItemFromBlock(Blocks.WOOL), 1, 8),
											new IntRange(1, 2)),
									new EmeraldForItemTrade(new ItemStack2(BaseItem.getItemFromBlock(Blocks.WOOL), 1, 9),
											new IntRange(1, 2)),
									new EmeraldForItemTrade(new ItemStack2(BaseItem.getItemFromBlock(Blocks.WOOL), 1, 10),
											new IntRange(1, 2)),
									new EmeraldForItemTrade(new ItemStack2(BaseItem.getItemFromBlock(Blocks.WOOL), 1, 11),
											new IntRange(1, 2)),
									new EmeraldForItemTrade(new ItemStack2(BaseItem.getItemFromBlock(Blocks.WOOL), 1, 12),
											new IntRange(1, 2)),
									new EmeraldForItemTrade(new ItemStack2(BaseItem.getItemFromBlock(Blocks.WOOL), 1, 13),
											new IntRange(1, 2)),
									new EmeraldForItemTrade(new ItemStack2(BaseItem.getItemFromBlock(Blocks.WOOL), 1, 14),
											new IntRange(1, 2)),
									new EmeraldForItemTrade(new ItemStack2(BaseItem.getItemFromBlock(Blocks.WOOL), 1, 15),
											new IntRange(1, 2)) } },
					{ { new ItemForEmeraldTrade(Items.STRING, new IntRange(15, 20)),
							new EmeraldForItemTrade(Items.ARROW, new IntRange(-12, -8)) },
							{ new EmeraldForItemTrade(Items.BOW, new IntRange(2, 3)),
									new MultiItemTrade(BaseItem.getItemFromBlock(Blocks.GRAVEL), new IntRange(10, 10), Items.FLINT,
											new IntRange(6, 10)) } } },
					{ { { new ItemForEmeraldTrade(Items.PAPER, new IntRange(24, 36)), new EnchantedBookTrade() },
							{ new ItemForEmeraldTrade(Items.BOOK, new IntRange(8, 10)),
									new EmeraldForItemTrade(Items.COMPASS, new IntRange(10, 12)),
									new EmeraldForItemTrade(BaseItem.getItemFromBlock(Blocks.BOOKSHELF), new IntRange(3, 4)) },
							{ new ItemForEmeraldTrade(Items.WRITTEN_BOOK, new IntRange(2, 2)),
									new EmeraldForItemTrade(Items.CLOCK, new IntRange(10, 12)),
									new EmeraldForItemTrade(BaseItem.getItemFromBlock(Blocks.GLASS), new IntRange(-5, -3)) },
							{ new EnchantedBookTrade() }, { new EnchantedBookTrade() },
							{ new EmeraldForItemTrade(Items.NAME_TAG, new IntRange(20, 22)) } },
							{ { new ItemForEmeraldTrade(Items.PAPER, new IntRange(24, 36)) },
									{ new ItemForEmeraldTrade(Items.COMPASS, new IntRange(1, 1)) },
									{ new EmeraldForItemTrade(Items.MAP, new IntRange(7, 11)) },
									{ new TreasureMapTrade(new IntRange(12, 20), "Monument", MapDecorationType.MONUMENT),
											new TreasureMapTrade(new IntRange(16, 28), "Mansion",
													MapDecorationType.MANSION) } } },
					{ { { new ItemForEmeraldTrade(Items.ROTTEN_FLESH, new IntRange(36, 40)),
							new ItemForEmeraldTrade(Items.GOLD_INGOT, new IntRange(8, 10)) },
							{ new EmeraldForItemTrade(Items.REDSTONE, new IntRange(-4, -1)), new EmeraldForItemTrade(
									new ItemStack2(Items.DYE, 1, EnumDyeColor.BLUE.getDyeDamage()), new IntRange(-2, -1)) },
							{ new EmeraldForItemTrade(Items.ENDER_PEARL, new IntRange(4, 7)),
									new EmeraldForItemTrade(BaseItem.getItemFromBlock(Blocks.GLOWSTONE), new IntRange(-3, -1)) },
							{ new EmeraldForItemTrade(Items.EXPERIENCE_BOTTLE, new IntRange(3, 11)) } } },
					{ { { new ItemForEmeraldTrade(Items.COAL, new IntRange(16, 24)),
							new EmeraldForItemTrade(Items.IRON_HELMET, new IntRange(4, 6)) },
							{ new ItemForEmeraldTrade(Items.IRON_INGOT, new IntRange(7, 9)),
									new EmeraldForItemTrade(Items.IRON_CHESTPLATE, new IntRange(10, 14)) },
							{ new ItemForEmeraldTrade(Items.DIAMOND, new IntRange(3, 4)),
									new EnchantedItemTrade(Items.DIAMOND_CHESTPLATE, new IntRange(16, 19)) },
							{ new EmeraldForItemTrade(Items.CHAINMAIL_BOOTS, new IntRange(5, 7)),
									new EmeraldForItemTrade(Items.CHAINMAIL_LEGGINGS, new IntRange(9, 11)),
									new EmeraldForItemTrade(Items.CHAINMAIL_HELMET, new IntRange(5, 7)),
									new EmeraldForItemTrade(Items.CHAINMAIL_CHESTPLATE, new IntRange(11, 15)) } },
							{ { new ItemForEmeraldTrade(Items.COAL, new IntRange(16, 24)),
									new EmeraldForItemTrade(Items.IRON_AXE, new IntRange(6, 8)) },
									{ new ItemForEmeraldTrade(Items.IRON_INGOT, new IntRange(7, 9)),
											new EnchantedItemTrade(Items.IRON_SWORD, new IntRange(9, 10)) },
									{ new ItemForEmeraldTrade(Items.DIAMOND, new IntRange(3, 4)),
											new EnchantedItemTrade(Items.DIAMOND_SWORD, new IntRange(12, 15)),
											new EnchantedItemTrade(Items.DIAMOND_AXE, new IntRange(9, 12)) } },
							{ { new ItemForEmeraldTrade(Items.COAL, new IntRange(16, 24)),
									new EnchantedItemTrade(Items.IRON_SHOVEL, new IntRange(5, 7)) },
									{ new ItemForEmeraldTrade(Items.IRON_INGOT, new IntRange(7, 9)),
											new EnchantedItemTrade(Items.IRON_PICKAXE, new IntRange(9, 11)) },
									{ new ItemForEmeraldTrade(Items.DIAMOND, new IntRange(3, 4)),
											new EnchantedItemTrade(Items.DIAMOND_PICKAXE, new IntRange(12, 15)) } } },
					{ { { new ItemForEmeraldTrade(Items.PORKCHOP, new IntRange(14, 18)),
							new ItemForEmeraldTrade(Items.CHICKEN, new IntRange(14, 18)) },
							{ new ItemForEmeraldTrade(Items.COAL, new IntRange(16, 24)),
									new EmeraldForItemTrade(Items.COOKED_PORKCHOP, new IntRange(-7, -5)),
									new EmeraldForItemTrade(Items.COOKED_CHICKEN, new IntRange(-8, -6)) } },
							{ { new ItemForEmeraldTrade(Items.LEATHER, new IntRange(9, 12)),
									new EmeraldForItemTrade(Items.LEATHER_LEGGINGS, new IntRange(2, 4)) },
									{ new EnchantedItemTrade(Items.LEATHER_CHESTPLATE, new IntRange(7, 12)) },
									{ new EmeraldForItemTrade(Items.SADDLE, new IntRange(8, 10)) } } },
					{ new TradeEntry[0][] } };

	public VillagerEntity(World2 world) {
		this(world, 0);
	}

	public VillagerEntity(World2 world, int career) {
		super(world);
		setProfession(career);
		setSize(0.6F, 1.95F);
		setCanPickUpLoot(true);
	}

	@Override
	protected void onBecomeAdult() {
		super.onBecomeAdult();
	}

	@Override
	protected void registerAttributes() {
		super.registerAttributes();
		getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5D);
	}

	@Override
	public boolean processInteract(EntityPlayer2 player, Hand hand) {
		ItemStack2 heldItem = player.getHeldItem(hand);
		boolean isNameTag = heldItem.getItem() == Items.NAME_TAG;
		// A name tag is handled before any trade check, so children, dead villagers and busy
		// villagers can still be named.
		if (isNameTag) {
			heldItem.interactWithEntity(player, this, hand);
			return true;
		} else if (isEntityOfClass(heldItem, getClass()) || !isEntityAlive() || hasCustomer() || isChild()) {
			return super.processInteract(player, hand);
		} else {
			// Trades are built on first use. The click is consumed whenever at least one offer
			// exists; an empty list, as for the last profession, defers to super.
			if (offers == null) {
				populateTrades();
			}

			return !offers.isEmpty() || super.processInteract(player, hand);
		}
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		dataManager.register2(PROFESSION, Integer.valueOf(0));
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound compound) {
		super.readEntityFromNBT(compound);
		// The profession is stored as read; getProfession folds it into range on every read.
		setProfession(compound.getInteger("Profession"));
		career = compound.getInteger("Career");
		careerLevel = compound.getInteger("CareerLevel");
		// Offers are restored only when present as a compound. Otherwise offers stays null and the
		// next populateTrades advances careerLevel: career 2 at level 1 becomes level 2 and
		// receives only the level-2 trades.
		if (compound.hasKey("Offers", 10)) {
			NBTTagCompound offersTag = compound.getCompoundTag("Offers");
			offers = new MerchantRecipeList(offersTag);
		}

		ListTag inventoryList = compound.getTagList("Inventory", 10);

		// Each saved entry becomes a stack. Empty stacks are skipped, and the rest go through
		// addItemStack rather than back into their saved slots.
		for (int i = 0; i < inventoryList.tagCount(); ++i) {
			ItemStack2 stack = new ItemStack2(inventoryList.getCompoundTagAt(i));
			if (!stack.isEmpty()) {
				inventory.addItemStack(stack);
			}
		}

		// Loot pickup is switched on again after loading, matching the constructor.
		setCanPickUpLoot(true);
	}

	@Override
	public boolean canDespawn() {
		return false;
	}

	@Override
	protected SoundEvent2 getAmbientSound() {
		return hasCustomer() ? SoundEvents.ENTITY_VILLAGER_TRADING : SoundEvents.ENTITY_VILLAGER_AMBIENT;
	}

	@Override
	protected SoundEvent2 getHurtSound(DamageSource2 source) {
		return SoundEvents.ENTITY_VILLAGER_HURT;
	}

	@Override
	protected SoundEvent2 getDeathSound() {
		return SoundEvents.ENTITY_VILLAGER_DEATH;
	}

	public void setProfession(int profession) {
		dataManager.set2(PROFESSION, Integer.valueOf(profession));
	}

	public int getProfession() {
		// Takes the stored value modulo 6 and lifts negatives to 0: 7 gives 1 and -3 gives 0, so
		// the six-entry TRADES is never indexed out of range.
		return Math.max(dataManager.get2(PROFESSION).intValue() % 6, 0);
	}

	public boolean isWealthy() {
		return wealthy;
	}

	public void setWealthy(boolean wealthy) {
		this.wealthy = wealthy;
	}

	public void setNeedsRestock(boolean needsRestock) {
		this.needsRestock = needsRestock;
	}

	public boolean needsRestockFlag() {
		return needsRestock;
	}

	@Override
	public void setCustomer(EntityPlayer2 customer) {
		this.customer = customer;
	}

	@Override
	public EntityPlayer2 getCustomer() {
		return customer;
	}

	public boolean hasCustomer() {
		return customer != null;
	}

	@Override
	public void useRecipe(MerchantRecipe recipe) {
		recipe.incrementUses();
		talkTicks = -getTalkInterval();
		// xp is 3–6, plus 5 on a recipe's first use or with a 1-in-5 chance otherwise, giving
		// 3–11. The orb spawns only when the recipe rewards experience.
		int xp = 3 + random.nextInt(4);
		if (recipe.getUses() == 1 || random.nextInt(5) == 0) {
			xp += 5;
		}

		if (recipe.isRewardExp()) {
			world.spawnEntity(new ExperienceOrb(world, posX, posY + 0.5D, posZ, xp));
		}

	}

	@Override
	public void onSellingItem(ItemStack2 stack) {
	}

	@Override
	public MerchantRecipeList getOffers(EntityPlayer2 player) {
		// Fills offers lazily, so callers get a non-null list that may be empty.
		if (offers == null) {
			populateTrades();
		}

		return offers;
	}

	private void populateTrades() {
		TradeEntry[][][] professionTrades = TRADES[getProfession()];

		// A missing career or level starts a random career, drawn from 1 up to the number of
		// careers, at level 1; profession 3, for example, gives career 1–3. Otherwise each call
		// moves up one level.
		if (career == 0 || careerLevel == 0) {
			career = random.nextInt(professionTrades.length) + 1;
			careerLevel = 1;
		} else {
			++careerLevel;
		}

		if (offers == null) {
			offers = new MerchantRecipeList();
		}

		int careerIndex = career - 1;
		int levelIndex = careerLevel - 1;
		// An out-of-range career or level adds nothing. Past the last level (for example farmer
		// level 5), or for the empty last profession, offers stays as it was and may remain empty.
		if (careerIndex >= 0 && careerIndex < professionTrades.length) {
			TradeEntry[][] careerTrades = professionTrades[careerIndex];
			if (levelIndex >= 0 && levelIndex < careerTrades.length) {
				TradeEntry[] levelTrades = careerTrades[levelIndex];
				TradeEntry[] tradeArray = levelTrades;
				int count = levelTrades.length;

				for (int i = 0; i < count; ++i) {
					TradeEntry trade = tradeArray[i];
					// Each entry adds its own recipes to offers, drawing on this villager's
					// random.
					trade.addMerchantRecipe(this, offers, random);
				}
			}

		}
	}

	@Override
	public void setOffers(MerchantRecipeList recipes) {
	}

	@Override
	public World2 getWorld() {
		return world;
	}

	@Override
	public BlockVector getInventory() {
		return new BlockVector(this);
	}

	@Override
	public TextComponent2 getDisplayName() {
		Team team = getTeam();
		String customName = getCustomNameTag();
		// A custom name wins: team formatting is applied to it, and hover and insertion data are
		// attached.
		if (customName != null && !customName.isEmpty()) {
			TextComponent component = new TextComponent(ScorePlayerTeam.formatTeamName(team, customName));
			component.getStyleData().setHoverEvent(getHoverEvent());
			component.getStyleData().setInsertion(getCachedUniqueIdString());
			return component;
		} else {
			// Reading the name can build trades. That picks a random career when none is set, or
			// advances careerLevel when one is.
			if (offers == null) {
				populateTrades();
			}

			String careerName = null;
			// Profession and career select the translation-key suffix. These cases mirror
			// getDisplayNameForRendering and the career order in TRADES, so a change to one needs
			// the other two. Professions 2 and 5 ignore career.
			switch (getProfession()) {
			case 0:
				if (career == 1) {
					careerName = "farmer";
				} else if (career == 2) {
					careerName = "fisherman";
				} else if (career == 3) {
					careerName = "shepherd";
				} else if (career == 4) {
					careerName = "fletcher";
				}
				break;
			case 1:
				if (career == 1) {
					careerName = "librarian";
				} else if (career == 2) {
					careerName = "cartographer";
				}
				break;
			case 2:
				careerName = "cleric";
				break;
			case 3:
				if (career == 1) {
					careerName = "armor";
				} else if (career == 2) {
					careerName = "weapon";
				} else if (career == 3) {
					careerName = "tool";
				}
				break;
			case 4:
				if (career == 1) {
					careerName = "butcher";
				} else if (career == 2) {
					careerName = "leather";
				}
				break;
			case 5:
				careerName = "nitwit";
			}

			// An unmapped combination, such as career 5 for profession 0, falls back to super's
			// name.
			if (careerName != null) {
				TextComponent2 translated = new TranslatableComponent("entity.Villager." + careerName);
				translated.getStyleData().setHoverEvent(getHoverEvent());
				translated.getStyleData().setInsertion(getCachedUniqueIdString());
				// The team colour is applied only when a team exists; otherwise the text keeps its
				// default style.
				if (team != null) {
					translated.getStyleData().setColor(team.getColor());
				}

				return translated;
			} else {
				return super.getDisplayName();
			}
		}
	}

	@Override
	public String getDisplayNameForRendering() {
		// Plain-string twin of getDisplayName: same custom-name check, same lazy trade build and
		// same career mapping. It returns the translated text without hover, insertion or colour
		// data.
		Team team = getTeam();
		String customName = getCustomNameTag();
		if (customName != null && !customName.isEmpty()) {
			return ScorePlayerTeam.formatTeamName(team, customName);
		} else {
			if (offers == null) {
				populateTrades();
			}

			String careerName = null;
			switch (getProfession()) {
			case 0:
				if (career == 1) {
					careerName = "farmer";
				} else if (career == 2) {
					careerName = "fisherman";
				} else if (career == 3) {
					careerName = "shepherd";
				} else if (career == 4) {
					careerName = "fletcher";
				}
				break;
			case 1:
				if (career == 1) {
					careerName = "librarian";
				} else if (career == 2) {
					careerName = "cartographer";
				}
				break;
			case 2:
				careerName = "cleric";
				break;
			case 3:
				if (career == 1) {
					careerName = "armor";
				} else if (career == 2) {
					careerName = "weapon";
				} else if (career == 3) {
					careerName = "tool";
				}
				break;
			case 4:
				if (career == 1) {
					careerName = "butcher";
				} else if (career == 2) {
					careerName = "leather";
				}
				break;
			case 5:
				careerName = "nitwit";
			}

			if (careerName != null) {
				return Translations.translate("entity.Villager." + careerName);
			} else {
				return super.getDisplayNameForRendering();
			}
		}
	}

	@Override
	public float getEyeHeight() {
		return isChild() ? 0.81F : 1.62F;
	}

	@Override
	public void handleStatusUpdate(byte id) {
		if (id == 12) {
			spawnParticles(EnumParticleTypes.HEART);
		} else if (id == 13) {
			spawnParticles(EnumParticleTypes.VILLAGER_ANGRY);
		} else if (id == 14) {
			spawnParticles(EnumParticleTypes.VILLAGER_HAPPY);
		} else {
			super.handleStatusUpdate(id);
		}

	}

	private void spawnParticles(EnumParticleTypes particle) {
		// Five particles are spread within one width horizontally and from posY + 1 to posY + 1 +
		// height, each with a Gaussian speed scaled by 0.02.
		for (int i = 0; i < 5; ++i) {
			double xSpeed = random.nextGaussian() * 0.02D;
			double ySpeed = random.nextGaussian() * 0.02D;
			double zSpeed = random.nextGaussian() * 0.02D;
			world.spawnParticle(particle,
					posX + (double) (random.nextFloat() * width.get() * 2.0F) - (double) width.get(),
					posY + 1.0D + (double) (random.nextFloat() * height.get()),
					posZ + (double) (random.nextFloat() * width.get() * 2.0F) - (double) width.get(), xSpeed, ySpeed,
					zSpeed, new int[0]);
		}

	}

	@Override
	public boolean canBeLeashedTo(EntityPlayer2 player) {
		return false;
	}

	// Farmers also count wheat; the required amounts scale with the multiplier
	private boolean hasEnoughItems(int multiplier) {
		// Each stack is checked alone and counts are not summed across slots, so two stacks of 8
		// potatoes fail at multiplier 1.
		boolean isFarmer = getProfession() == 0;

		for (int i = 0; i < inventory.getSizeInventory(); ++i) {
			ItemStack2 stack = inventory.getStackInSlotRaw(i);
			if (!stack.isEmpty()) {
				// Per unit of multiplier a stack needs 3 bread or 12 potatoes, carrots or
				// beetroot; multiplier 2 raises these to 6 and 24.
				if ((stack.getItem() == Items.BREAD && stack.getCount() >= 3 * multiplier)
						|| (stack.getItem() == Items.POTATO && stack.getCount() >= 12 * multiplier)
						|| (stack.getItem() == Items.CARROT && stack.getCount() >= 12 * multiplier)
						|| (stack.getItem() == Items.BEETROOT && stack.getCount() >= 12 * multiplier)) {
					return true;
				}

				if (isFarmer && stack.getItem() == Items.WHEAT && stack.getCount() >= 9 * multiplier) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public boolean setInventorySlot(int slot, ItemStack2 stack) {
		// Slots that super accepts are handled there first; only the rest fall through to the
		// villager inventory.
		if (super.setInventorySlot(slot, stack)) {
			return true;
		} else {
			// Slots from 300 upward address the villager's own inventory
			int inventorySlot = slot - 300;
			// With 8 slots, slots 300–307 map to indices 0–7: slot 305 writes index 5, while slot
			// 308 or any slot below 300 returns false.
			if (inventorySlot >= 0 && inventorySlot < inventory.getSizeInventory()) {
				inventory.setInventorySlotContentsRaw(inventorySlot, stack);
				return true;
			} else {
				return false;
			}
		}
	}

}
