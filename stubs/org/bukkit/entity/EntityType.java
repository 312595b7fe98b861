// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.entity;

public enum EntityType { PLAYER, IRON_GOLEM, DROPPED_ITEM }
