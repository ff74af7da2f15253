package unnamed;

import java.util.Random;

public final class ContainerEnchantment extends Container {
	/**
	 * Its markDirty calls back into onCraftMatrixChanged, so a change to either slot re-checks the
	 * offers.
	 */
	public ItemInventory enchantSlots = new EnchantmentInventory(this, "Enchant", true, 2);
	private final World2 world;
	private final int posX;
	private final int posY;
	private final int posZ;
	private final Random rand;
	public int xpSeed;
	public int[] enchantLevels;
	public int[] enchantClue;
	public int[] enchantWorldClue;
	
	public ContainerEnchantment(InventoryPlayer playerInventory, World2 world) {
		this(playerInventory, world, BlockVector.ORIGIN);
	}
	
	public ContainerEnchantment(InventoryPlayer playerInventory, World2 world, int posX, int posY, int posZ) {
		this.rand = new Random();
		this.enchantLevels = new int[3];
		this.enchantClue = new int[] { -1, -1, -1 };
		this.enchantWorldClue = new int[] { -1, -1, -1 };
		this.world = world;
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
		// Starts from the player's seed and can later be overwritten through updateProgressBar id
		// 3.
		this.xpSeed = playerInventory.player.getXpSeed();
		this.addSlot(new EnchantmentItemSlot(this, this.enchantSlots, 0, 15, 47));
		this.addSlot(new LapisSlot(this, this.enchantSlots, 1, 35, 47));
		
		for(int row = 0; row < 3; ++row) {
			for(int col = 0; col < 9; ++col) {
				this.addSlot(new InventorySlot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
			}
		}
		
		for(int col = 0; col < 9; ++col) {
			this.addSlot(new InventorySlot(playerInventory, col, 8 + col * 18, 142));
		}
	}
	
	public ContainerEnchantment(InventoryPlayer playerInventory, World2 world, BlockVector pos2) {
		this(playerInventory, world, pos2.x, pos2.y, pos2.z);
	}
	
	@Override
	public void addCraftingToCrafters(ContainerListener listener) {
		super.addCraftingToCrafters(listener);
	}
	
	@Override
	public void updateProgressBar(int id, int data) {
		// Ids 0 to 2 set offer levels, 3 the xp seed, 4 to 6 the clues and 7 to 9 the world clues;
		// for example id 5 writes enchantClue[1]. Any other id goes to the base class.
		if(id >= 0 && id <= 2) {
			this.enchantLevels[id] = data;
		} else if(id == 3) {
			this.xpSeed = data;
		} else if(id >= 4 && id <= 6) {
			this.enchantClue[id - 4] = data;
		} else if(id >= 7 && id <= 9) {
			this.enchantWorldClue[id - 7] = data;
		} else {
			super.updateProgressBar(id, data);
		}
	}
	
	@Override
	public void onCraftMatrixChanged(ItemInventory inventory) {
		if(inventory == this.enchantSlots) {
			ItemStack2 item = inventory.getStackInSlotRaw(0);
			// Only clears the offers; an enchantable item leaves the existing values as they are.
			if(item.isEmpty() || !item.isItemEnchantable()) {
				for(int j = 0; j < 3; ++j) {
					this.enchantLevels[j] = 0;
					this.enchantClue[j] = -1;
					this.enchantWorldClue[j] = -1;
				}
			}
		}
	}
	
	@Override
	public boolean enchantItem(EntityPlayer2 player, int id) {
		ItemStack2 item = this.enchantSlots.getStackInSlotRaw(0);
		ItemStack2 lapis = this.enchantSlots.getStackInSlotRaw(1);
		int l = id + 1;
		// Offer id costs id+1 lapis and needs a level of at least id+1 and at least the offer's
		// level, and creative mode skips both checks. For id 2 with offer level 30, a survival
		// player needs 3 dye and level 30.
		if((lapis.isEmpty() || lapis.getCount() < l) && !player.capabilities.isCreativeMode) {
			return false;
		}
		
		return this.enchantLevels[id] > 0 && !item.isEmpty() && (player.experienceLevel >= l && player.experienceLevel >= this.enchantLevels[id] || player.capabilities.isCreativeMode);
	}
	
	public int getLapisAmount() {
		ItemStack2 lapis = this.enchantSlots.getStackInSlotRaw(1);
		return lapis.isEmpty() ? 0 : lapis.getCount();
	}
	
	@Override
	public void onContainerClosed(EntityPlayer2 player) {
		super.onContainerClosed(player);
	}
	
	@Override
	public boolean canInteractWith(EntityPlayer2 player) {
		// Usable only while the stored position still holds an enchanting table and the player is
		// within 8 blocks (64 squared) of its centre.
		if(this.world.getBlockState(this.posX, this.posY, this.posZ).getBlock() != Blocks.ENCHANTING_TABLE) {
			return false;
		}
		
		return player.getDistanceSq(this.posX + 0.5, this.posY + 0.5, this.posZ + 0.5) <= 64.0;
	}
	
	@Override
	public ItemStack2 transferStackInSlot(EntityPlayer2 player, int index) {
		ItemStack2 result = ItemStack2.EMPTY;
		InventorySlot slot = this.inventorySlots.get(index);
		if(slot != null && slot.hasItem()) {
			ItemStack2 stack = slot.getSlotStack();
			result = stack.copy();
			if(index == 0) {
				if(!this.mergeItemStack(stack, 2, 38, true)) {
					return ItemStack2.EMPTY;
				}
			} else if(index == 1) {
				if(!this.mergeItemStack(stack, 2, 38, true)) {
					return ItemStack2.EMPTY;
				}
			} else if(stack.getItem() == Items.DYE && EnumDyeColor.fromDyeDamage(stack.getMetadata()) == EnumDyeColor.BLUE) {
				if(!this.mergeItemStack(stack, 1, 2, true)) {
					return ItemStack2.EMPTY;
				}
			} else {
				// Other stacks go into slot 0 one item at a time, and only if that slot is empty
				// and accepts the stack.
				if(this.inventorySlots.get(0).hasItem() || !this.inventorySlots.get(0).isItemValid(stack)) {
					return ItemStack2.EMPTY;
				}
				
				// A single enchantable item moves whole; otherwise one item with the same item and
				// metadata is split off and the rest stays.
				if(stack.isEnchantable() && stack.getCount() == 1) {
					this.inventorySlots.get(0).putStackInSlot(stack.copy());
					stack.setCount(0);
				} else if(!stack.isEmpty()) {
					this.inventorySlots.get(0).putStackInSlot(new ItemStack2(stack.getItem(), 1, stack.getMetadata()));
					stack.shrink(1);
				}
			}
			
			if(stack.isEmpty()) {
				slot.putStackInSlot(ItemStack2.EMPTY);
			} else {
				slot.onSlotChanged();
			}
			
			if(stack.getCount() == result.getCount()) {
				return ItemStack2.EMPTY;
			}
			
			slot.onTakeItem(player, stack);
		}
		
		return result;
	}
}
