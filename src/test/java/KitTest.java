/*
 * Tests the kit menu. Using slot 0, the kit map, opens "Kit Selection" with Civilian in slot 0. A
 * click on empty slot 5 is cancelled and does nothing. A click on slot 0 selects the kit, sends a
 * message, leaves the icon in place and closes the menu one tick later.
 */
import static org.junit.Assert.*;

import Kits.Kit;
import Main.AnniPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class KitTest extends Harness {
	@Test
	public void kitMapOpensMenuAndClickSelectsKit() throws Exception {
		start();
		Player p = server.join("Alice");
		server.tick(5);
		AnniPlayer a = plugin().getPlayer("Alice");
		// The kit is set to NONE so the change from the starting CIVILIAN can be seen.
		a.setKit(Kit.NONE);
		p.use(0);
		Inventory menu = p.getOpenInventory();
		assertEquals("Kit Selection", menu.getTitle());
		assertEquals("Civilian", menu.getItem(0).getItemMeta().getDisplayName());
		int n = p.getMessages().size();
		assertFalse(p.click(5));
		server.tick(1);
		assertEquals(Kit.NONE, a.getKit());
		assertEquals(n, p.getMessages().size());
		assertSame(menu, p.getOpenInventory());
		assertFalse(p.click(0));
		assertEquals(Kit.CIVILIAN, a.getKit());
		assertEquals("Civilian Kit Selected!", last(p));
		assertNotNull(menu.getItem(0));
		assertSame(menu, p.getOpenInventory());
		server.tick(1);
		assertNull(p.getOpenInventory());
	}
}
