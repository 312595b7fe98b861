// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
	public Chest(Block block) {
		super(block);
	}

	public Inventory getBlockInventory() {
		return block.inventory;
	}
}
