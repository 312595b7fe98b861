// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Material;

/** A snapshot of a block's type and data; update puts them back. */
public class BlockState {
	protected final Block block;
	private final Material type;
	private final byte data;

	public BlockState(Block block) {
		this.block = block;
		this.type = block.type;
		this.data = block.data;
	}

	public Block getBlock() {
		return block;
	}

	public Material getType() {
		return type;
	}

	public boolean update() {
		return update(false);
	}

	public boolean update(boolean force) {
		if (!force && block.type != type) return false;
		if (block.type != type) block.setType(type);
		block.data = data;
		return true;
	}
}
