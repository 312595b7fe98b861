// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;

	public Sign(Block block) {
		super(block);
		lines = block.lines.clone();
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	@Override
	public boolean update(boolean force) {
		if (!super.update(force)) return false;
		block.lines = lines.clone();
		return true;
	}
}
