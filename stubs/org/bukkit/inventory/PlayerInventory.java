// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.inventory;

/** 36 slots plus four armour slots (boots, leggings, chestplate, helmet) and the held slot. */
public class PlayerInventory extends Inventory {
	private ItemStack[] armor = new ItemStack[4];
	private int held;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		for (int i = 0; i < 4; i++)
			armor[i] = items[i] == null ? null : items[i].clone();
	}

	public int getHeldItemSlot() {
		return held;
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	public ItemStack getItemInHand() {
		return getItem(held);
	}

	@Override
	public String toString() {
		return super.toString() + "\nArmour: " + java.util.Arrays.toString(armor);
	}
}
