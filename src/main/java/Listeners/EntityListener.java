/*
 * Places players in the lobby or at team spawns as they join, die, respawn and take damage. A join
 * creates a teamless AnniPlayer if none exists, then picks a destination from whether a match runs
 * and the player's team and state. On death, playerDeath schedules a forced respawn two ticks
 * later, and TeamChanger drops players whose nexus is destroyed from their team. respawnHandler
 * then chooses the respawn point and re-equips the kit.
 */
package Listeners;

import Kits.CustomItem;
import Kits.Kit;
import Kits.KitsMain;

import Main.AnniPlayer;
import Main.AnniTeam;
import Main.AnnihilationMain;
import Main.Nexus;
import Main.PlayerState;

import Utils.Vals;
import Utils.tabColorTask;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class EntityListener implements Listener
{

    private AnnihilationMain plugin;
    private KitsMain kits;

    /**
     * The listener activates itself here, and the kits manager is read from the plugin at this
     * point, so it must already exist.
     */
    public EntityListener(AnnihilationMain plugin)
    {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        this.kits = plugin.getKits();
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void AnniPlayersInit(final PlayerJoinEvent event)
    {
        Player p = event.getPlayer();
        // Operators keep their game mode; everyone else is forced to survival.
        if (!p.isOp())
        {
            p.setGameMode(GameMode.SURVIVAL);
        }
        AnniPlayer x = plugin.getPlayer(event.getPlayer().getName());
        if (x == null)
        {
            x = new AnniPlayer(event.getPlayer().getName(), AnniTeam.NONE);
            plugin.addPlayer(x);
        }
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new tabColorTask(
                event.getPlayer(), x.getTeam().getColor()), 5L);
        plugin.Scores.setBoard(event.getPlayer());
        // Given regardless of match state; outside a match the inventory is cleared below, so the
        // map is added again afterwards.
        if (Vals.defaultClasses && x.getState() == PlayerState.LOBBY)
        {
            event.getPlayer().getInventory().addItem(
                    CustomItem.KITMAP.toItemStack(1));
        }
        // Outside a match the player is emptied of items and armor, sent to the lobby and a
        // countdown check runs, skipping the team logic below.
        if (!Vals.isRunning)
        {
            event.getPlayer().getInventory().clear();
            event.getPlayer().getInventory()
                    .setArmorContents(new ItemStack[4]);
            teleport(event.getPlayer(), Vals.Lobby);
            if (Vals.defaultClasses && x.getState() == PlayerState.LOBBY)
            {
                event.getPlayer().getInventory().addItem(
                        CustomItem.KITMAP.toItemStack(1));
            }
            plugin.countdownCheck();
            return;
        }
        // A GAME player with a living nexus goes to a random team spawn. A destroyed nexus makes
        // them DEAD and sends them to the lobby, as do no team and any other state.
        Location loc;
        if (x.getTeam() == AnniTeam.NONE)
        { // No team, go to the Lobby.
            loc = Vals.Lobby;
        }
        else if (x.getState() == PlayerState.GAME)
        {
            // Sent to their nexus
            if (x.getTeam().getNexus().isDestroyed())
            { // Nexus gone, go to the
              // Lobby for ya.
                x.setState(PlayerState.DEAD);
                loc = Vals.Lobby;
            }
            else
            {
                loc = x.getTeam().getRandomSpawn();
            }
        }
        else
        {
            // They were in the Lobby
            loc = Vals.Lobby;
        }
        teleport(event.getPlayer(), loc);
    }

    /**
     * Runs the teleport on the server thread two ticks later; the parameters are final so the
     * anonymous task can capture them.
     */
    public void teleport(final Player p, final Location loc)
    {
        Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
        {
            // Teleports two ticks later
            @Override
            public void run()
            {
                p.teleport(loc);
            }
        }, 2L);
    }

    /**
     * During a match a teamed player with a living nexus respawns at a team spawn and is
     * re-equipped. Otherwise the player respawns in the lobby, getting the kit map only with kit
     * classes on and state LOBBY.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void respawnHandler(PlayerRespawnEvent event)
    {
        Player player = event.getPlayer();
        AnniPlayer p = plugin.getPlayer(player.getName());
        if (p != null)
        {
            if (Vals.isRunning)
            {
                if (p.getTeam() != AnniTeam.NONE)
                {
                    if (!p.getTeam().getNexus().isDestroyed())
                    {
                        event.setRespawnLocation(p.getTeam().getRandomSpawn());
                        kits.equiptKit(player);
                    }
                    else
                    {
                        event.setRespawnLocation(Vals.Lobby);
                        p.setState(PlayerState.DEAD);
                    }
                }
                else
                {
                    event.setRespawnLocation(Vals.Lobby);
                    if (Vals.defaultClasses
                            && p.getState() == PlayerState.LOBBY)
                    {
                        player.getInventory().addItem(
                                CustomItem.KITMAP.toItemStack(1));
                    }
                }
            }
            else
            {
                event.setRespawnLocation(Vals.Lobby);
                if (Vals.defaultClasses && p.getState() == PlayerState.LOBBY)
                {
                    player.getInventory().addItem(
                            CustomItem.KITMAP.toItemStack(1));
                }
            }
        }
    }

    /**
     * MONITOR priority runs this after playerDeath, and cancelled events are included. Example: a
     * GAME player dies after their nexus falls; the respawn is already scheduled, this sets team
     * NONE and DEAD, and two ticks later respawnHandler's teamless branch sends them to the lobby.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void TeamChanger(PlayerDeathEvent event)
    {
        // If a player's team is dead, set their team to AnniTeam.NONE and their
        // state to dead
        AnniPlayer p = plugin.getPlayer(event.getEntity().getName());
        if (p != null)
        {
            if (p.getTeam() == AnniTeam.NONE)
            {
                return; // They're specing.
            }
            Nexus nexus = p.getTeam().getNexus();
            if (nexus.isDestroyed())
            {
                p.setTeam(AnniTeam.NONE);
                p.setKit(Kit.NONE);
                p.setState(PlayerState.DEAD);
                // The team is already NONE, so NONE's colour is applied on the next tick.
                Bukkit.getScheduler().scheduleSyncDelayedTask(plugin,
                        new tabColorTask(event.getEntity(), p.getTeam()
                                .getColor()));
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void playerDeath(final PlayerDeathEvent event)
    {
        Player player = event.getEntity();
        // Each active effect is forced to be replaced by a zero-duration copy, so all effects end
        // at death.
        for (PotionEffect e : player.getActivePotionEffects())
        {
            player.addPotionEffect(
                    new PotionEffect(e.getType(), 0, 0), true);
        }
        //Instant respawning

        if (Vals.isRunning)
        {
            AnniPlayer p = plugin.getPlayer(player.getName());
            // Only players in GAME state on a team during a match are auto-respawned.
            if (p != null && p.getTeam() != AnniTeam.NONE
                    && p.getState() == PlayerState.GAME)
            {
                new BukkitRunnable()
                {

                    public void run()
                    {// Wait for the player to get a death screen, then
                     // hackishly skip it.
                        try
                        {
                            // All steps use reflection by name, so a missing class, method or
                            // field throws and is caught below. The packet class name uses the
                            // fourth dot-separated segment of the server's package name.
                            final Object nmsPlayer = player.getClass().getMethod("getHandle").invoke(player);
                            // Gets the EntityPlayer for the Player

                            final Object packet = Class.forName("net.minecraft.server."
                                    + Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3] + ".Packet205ClientCommand")
                                    .newInstance();
                            // Create a new Packet205ClientCommand instance
                            packet.getClass().getField("a").set(packet, 1);
                            // Sets packet value to request a respawn
                            Object con = nmsPlayer.getClass().getField("playerConnection").get(nmsPlayer);
                            // Get the player's connection
                            con.getClass().getMethod("a", packet.getClass()).invoke(con, packet);
                            // Send the packet to respawn the player
                        }
                        catch (Throwable e)
                        {
                            // Failures are only printed, leaving the normal death screen.
                            e.printStackTrace();
                        }
                    }

                }.runTaskLater(plugin, 2L);
                // Will respawn the player two ticks from now.
            }
        }
    }
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void PlayerBleedCheck(EntityDamageEvent e)
    {
        // The type check runs first so the Player cast applies only to players; creative players
        // and damage outside a match produce no effect.
        if (e.getEntityType().equals(EntityType.PLAYER) && ((Player)e.getEntity()).getGameMode() != GameMode.CREATIVE && Vals.isRunning)
        {
            e.getEntity().getLocation().getWorld().playEffect(e.getEntity().getLocation(), Effect.STEP_SOUND, 152, 10);
        }
    }
}
