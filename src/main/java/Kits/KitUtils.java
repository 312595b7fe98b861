/*
 * Builds shared starter items once when the class loads: three wooden tools, each also available
 * singly, and a navigation compass, all passed through Kit.Bind. It also provides a helper that
 * enchants a stack in place.
 */
package Kits;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class KitUtils {
    public final static ItemStack[] DefaultItems = {
        Kit.Bind(new ItemStack(Material.WOOD_SWORD, 1)),
        Kit.Bind(new ItemStack(Material.WOOD_PICKAXE, 1)),
        Kit.Bind(new ItemStack(Material.WOOD_AXE, 1))
    };
    public final static ItemStack Compass = Kit.Bind(CustomItem.NAVCOMPASS.toItemStack(1));
    public final static ItemStack Sword = Kit.Bind(new ItemStack(Material.WOOD_SWORD, 1));
    public final static ItemStack Axe = Kit.Bind(new ItemStack(Material.WOOD_AXE, 1));
    public final static ItemStack Pick =Kit.Bind( new ItemStack(Material.WOOD_PICKAXE, 1));

    /**
     * The unsafe variant accepts levels above the enchantment's normal maximum; the same stack is
     * changed and returned, so calls can be chained.
     */
    public static ItemStack addEnchant(ItemStack stack, Enchantment enchantment, int level)
    {
        stack.addUnsafeEnchantment(enchantment, level);
        return stack;
    }
}
