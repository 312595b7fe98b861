package Misc;

/**
 * A team's ender furnace, the value type of EnderFurnaceMain's map.
 */
public class EnderFurnace {
}
