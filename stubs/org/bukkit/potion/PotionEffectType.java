// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.potion;

public enum PotionEffectType { SPEED }
