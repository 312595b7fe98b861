/*
 * Checks that the wooden sword in slot 0 of a player in the game cannot be dropped and stays in
 * place. Cobblestone in slot 8 drops normally, and on death the cobblestone is the only drop.
 */
import static org.junit.Assert.*;

import java.util.List;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class SoulboundTest extends Harness {
	@Test
	public void soulboundItemsCannotBeDroppedNorDropOnDeath() throws Exception {
		start();
		Player p = inGame("Bob");
		server.tick(5);
		ItemStack sword = p.getInventory().getItem(0);
		assertEquals(Material.WOOD_SWORD, sword.getType());
		assertFalse(p.drop(0));
		assertTrue(sword.isSimilar(p.getInventory().getItem(0)));
		p.getInventory().setItem(8, new ItemStack(Material.COBBLESTONE));
		assertTrue(p.drop(8));
		p.getInventory().setItem(8, new ItemStack(Material.COBBLESTONE));
		List<ItemStack> drops = p.die();
		assertEquals(1, drops.size());
		assertEquals(Material.COBBLESTONE, drops.get(0).getType());
	}
}
