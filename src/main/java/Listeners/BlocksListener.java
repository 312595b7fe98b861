/*
 * Turns block breaks in a running game into game actions. A break on a nexus block is cancelled
 * and becomes damage to that nexus. A break on a block whose type and data match a
 * RegeneratingBlock entry is handed to regenerate, which schedules the block's return. The nexus
 * lookup comes first, so a nexus block never regenerates, and for other blocks the first matching
 * entry in the list wins.
 */
package Listeners;

import Main.AnniPlayer;
import Main.AnniTeam;
import Main.AnnihilationMain;
import Main.Nexus;

import Utils.FutureBlockReplace;
import Utils.RegeneratingBlock;
import Utils.Vals;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BlocksListener implements Listener
{

    private AnnihilationMain plugin;
    private ArrayList<RegeneratingBlock> blocks;

    public BlocksListener(AnnihilationMain plugin, ArrayList<RegeneratingBlock> blocks)
    {
        this.plugin = plugin;
        this.blocks = blocks;
        // The listener registers itself, so building it once is enough for it to receive events.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    /**
     * While the game runs, nexus blocks take damage instead of breaking, and regenerating blocks
     * come back after their time.
     */
    @EventHandler(ignoreCancelled = true)
    public void BlockBreak(BlockBreakEvent event)
    {
        // Outside a running game every break goes ahead untouched, nexus blocks included.
        if (!Vals.isRunning)
        {
            return;
        }
        Block block = event.getBlock();
        // Same key format as onEnable.
        Nexus nexus = plugin.getNexus(block.getX() + " " + block.getY() + " " + block.getZ());
        if (nexus != null)
        {
            event.setCancelled(true);
            damageNexus(event.getPlayer(), nexus, block);
            return;
        }
        for (RegeneratingBlock b : blocks)
        {
            // Data must match as well as type, so a block of the configured type with other data
            // is left alone.
            if (b.Type == block.getType() && b.MaterialData == block.getData())
            {
                regenerate(event, b);
                return;
            }
        }
    }

    private void damageNexus(Player player, Nexus nexus, Block block)
    {
        if (nexus.isDestroyed())
        {
            return;
        }
        AnniPlayer p = plugin.getPlayer(player.getName());
        // Phase invincibility is checked before the team test, so in that phase even an enemy only
        // gets the phase message.
        if (Vals.getCurrentPhase().NexusInvinciblility)
        {
            player.sendMessage(ChatColor.RED + "Nexuses cannot be damaged in this phase!");
            return;
        }
        // This refuses a player with no AnniPlayer, a player with no team, and a member of the
        // nexus's own team.
        if (p == null || p.getTeam() == AnniTeam.NONE || p.getTeam() == nexus.getTeam())
        {
            player.sendMessage(ChatColor.RED + "You cannot damage this Nexus!");
            return;
        }
        AnniTeam team = nexus.getTeam();
        // Each break takes the phase multiplier from the health; with a multiplier of 3, 75
        // becomes 72.
        nexus.decrementHealth(Vals.getCurrentPhase().Multiplier);
        plugin.Scores.updateNexus(team);
        plugin.Scores.nexusSound(team);
        // Only the break that destroys the nexus clears the block, announces it and checks for
        // game over.
        if (nexus.isDestroyed())
        {
            block.setType(Material.AIR);
            Bukkit.broadcastMessage("" + team.getColor() + team.toString() + " Team's Nexus" + ChatColor.GRAY
                    + " has been destroyed by " + p.getTeam().getColor() + player.getName() + ChatColor.GRAY + "!");
            plugin.checkGameOver();
        }
    }

    private void regenerate(BlockBreakEvent event, RegeneratingBlock b)
    {
        // An entry with Regenerate false still ends the search in BlockBreak, so the break goes
        // ahead as normal.
        if (!b.Regenerate)
        {
            return;
        }
        Block block = event.getBlock();
        Player player = event.getPlayer();
        if (b.Effect != null)
        {
            block.getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND, Material.valueOf(b.Effect.toUpperCase()), 10);
        }
        // The task runs after Time in Unit, turned into ticks; for example 10 SECONDS is 10000 ms
        // / 50 = 200 ticks.
        FutureBlockReplace replace;
        if (b.NaturalBreak)
        {
            // Taken before the break, so the block comes back as it was.
            replace = new FutureBlockReplace(block);
        }
        else
        {
            // Here the break itself is cancelled and the player is paid directly with the product,
            // the amount and the XP.
            event.setCancelled(true);
            // Amount is stored as text and parsed at each break; a value of zero or less gives no
            // item but still gives the XP.
            int amount = Integer.parseInt(b.Amount);
            if (amount > 0)
            {
                // A ProductData of -1 becomes damage value 0.
                player.getInventory().addItem(new ItemStack(b.Product, amount, (short) (b.ProductData == -1 ? 0 : b.ProductData)));
            }
            player.giveExp(b.XP);
            replace = new FutureBlockReplace(block, b.CobbleReplace);
        }
        // The time in ticks, at 20 ticks a second.
        Bukkit.getScheduler().runTaskLater(plugin, replace, b.Unit.toMillis(b.Time) / 50);
    }
}
