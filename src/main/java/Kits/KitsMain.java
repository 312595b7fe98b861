/*
 * Handles kit choice and equipment. A nine-slot icon menu lets a player click a kit, and its
 * handler stores the matching Kit on that player's AnniPlayer. setOptions fills the menu from the
 * Kit enum. equiptKit later hands out team-dyed leather armor, the chosen kit's items and the
 * compass, depending on the Vals flags. A per-player table of DelayType values is kept alongside.
 */
package Kits;

import Main.AnniPlayer;
import Main.AnniTeam;
import Main.AnnihilationMain;

import Misc.IconMenu;

import Utils.Vals;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class KitsMain
{

    private AnnihilationMain plugin; private IconMenu kitmenu;
    /**
     * Keyed by player name; each inner map holds at most one value per DelayType.
     */
    private HashMap<String, HashMap<DelayType, Long>> Delays;

    public KitsMain(final AnnihilationMain plugin)
    {
        this.plugin = plugin;
        Delays = new HashMap<String, HashMap<DelayType, Long>>();
        kitmenu = new IconMenu("Kit Selection", 9, new IconMenu.OptionClickEventHandler()
        {
            @Override
            public void onOptionClick(IconMenu.OptionClickEvent event)
            {
                event.setWillClose(true);
                AnniPlayer p = plugin.getPlayer(event.getPlayer().getName());
                if (p != null)
                {
                    try
                    {
                        // The clicked name is uppercased and stripped of colour codes to match a
                        // Kit constant. A name with no constant throws IllegalArgumentException,
                        // which is only printed, so the previous kit stays and the menu still
                        // closes.
                        p.setKit(Kit.valueOf(ChatColor.stripColor((event.getName().toUpperCase()))));
                        event.getPlayer().sendMessage(ChatColor.DARK_PURPLE + ChatColor.stripColor(event.getName()) + " Kit Selected!");
                    } catch (IllegalArgumentException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

        }, plugin, false);
    }

    public void removeDelay(String player, DelayType type)
    {
        HashMap<DelayType, Long> playersdelays = Delays.get(player);
        if (playersdelays != null)
        {
            playersdelays.remove(type);
        }
    }

    /**
     * Returns 0 both for a player with no table and for a type never set or removed, so a missing
     * delay looks the same as a stored 0.
     */
    public long getDelay(String player, DelayType type)
    {
        HashMap<DelayType, Long> delays = Delays.get(player);
        if (delays == null)
        {
            return 0;
        }
        Long x = delays.get(type);
        if (x == null)
        {
            return 0;
        }
        return x;
    }

    /**
     * Overwrites any earlier value for that type; the inner map is created on a player's first
     * delay, and putting back an existing map is harmless.
     */
    public void addDelay(String player, DelayType type, long delay)
    {
        HashMap<DelayType, Long> playersdelays = Delays.get(player);
        if (playersdelays == null)
        {
            playersdelays = new HashMap<DelayType, Long>();
        }
        playersdelays.put(type, delay);
        Delays.put(player, playersdelays);
    }

    public void setOptions()
    {
        // The slot index advances only for kits that are added, so NONE leaves no gap: the
        // remaining kits fill slots 0, 1, 2 and so on in enum order.
        int x = 0;
        for (Kit kit : Kit.values())
        {
            if (kit != Kit.NONE)
            {
                IconPackage pack = kit.getPack();
                kitmenu.setOption(x, pack.Stack, pack.Name, pack.Lore);
                x++;
            }
        }
    }

    public void displayKitMenu(Player p)
    {
        kitmenu.open(p);
    }

    /**
     * Armor comes whenever Vals.defaultArmor is set. With Vals.defaultClasses set and kit NONE,
     * the method returns before the compass is added, so that player gets armor only.
     */
    public void equiptKit(Player player)
    {
        AnniPlayer p = plugin.getPlayer(player.getName());
        if (p != null)
        {
            if (Vals.defaultArmor)
            {
                giveStandardArmor(player, p.getTeam());
            }
            if (Vals.defaultClasses)
            {
                if (p.getKit() == Kit.NONE)
                {
                    //No kit? Can't give kit?
                    return;
                }
                ItemStack[] items = p.getKit().getItems();
                PlayerInventory inventory = player.getInventory();
                if (items != null)
                {
                    for (ItemStack stack : items)
                    {
                        inventory.addItem(stack);
                    }
                }
            }
            player.getInventory().addItem(KitUtils.Compass);
        }
    }

    private void giveStandardArmor(Player player, AnniTeam team)
    {
        PlayerInventory inventory = player.getInventory();
        Color col;
        // Only BLUE, YELLOW and GREEN get their own dye; every other team, including NONE, gets
        // red.
        switch (team)
        {
        case BLUE:
            col = Color.BLUE;
            break;
        case YELLOW:
            col = Color.YELLOW;
            break;
        case GREEN:
            col = Color.GREEN;
            break;
        default:
            col = Color.RED;
            break;
        }
        ItemStack[] armor = new ItemStack[4];
        // Follows the armor-contents order boots, leggings, chestplate, helmet, so x = 0 is boots
        // and x = 3 the helmet.
        for (int x = 0; x < 4; x++)
        {
            ItemStack stack;
            if (x == 3)
            {
                stack = new ItemStack(Material.LEATHER_HELMET);
            }
            else if (x == 2)
            {
                stack = new ItemStack(Material.LEATHER_CHESTPLATE);
            }
            else if (x == 1)
            {
                stack = new ItemStack(Material.LEATHER_LEGGINGS);
            }
            else
            {
                stack = new ItemStack(Material.LEATHER_BOOTS);
            }
            LeatherArmorMeta meta = (LeatherArmorMeta) stack.getItemMeta();
            meta.setColor(col);
            stack.setItemMeta(meta);
            armor[x] = Kit.Bind(stack);
        }
        inventory.setArmorContents(armor);
    }

}
