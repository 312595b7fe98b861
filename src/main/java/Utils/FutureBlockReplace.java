/*
 * Snapshots a block's state when built, optionally replacing the block with cobblestone or air,
 * and restores that snapshot when run; update(true) forces the old type back even if the block
 * changed since.
 */
package Utils;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

public class FutureBlockReplace implements Runnable {

	private final BlockState state;

	public FutureBlockReplace(Block b){
		this.state = b.getState();
	}
	
	public FutureBlockReplace(Block b, boolean cobble){
		this.state = b.getState();
		b.setType(cobble ? Material.COBBLESTONE : Material.AIR);
	}

	@Override
	public void run() {
		state.update(true);
	}

}
