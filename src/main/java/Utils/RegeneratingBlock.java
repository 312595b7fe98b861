/*
 * Holds one configured block entry for BlocksListener. Type and MaterialData identify the block,
 * Regenerate, NaturalBreak and CobbleReplace choose how a break is handled, Time and Unit set the
 * delay before it returns, and XP, Product, Amount, ProductData and Effect give the reward and the
 * sound.
 */
package Utils;

import java.util.concurrent.TimeUnit;

import org.bukkit.Material;

/**
 * Fixed settings for one block type that regenerates, as read from RegeneratingBlocks in config.yml.
 */
public class RegeneratingBlock {
	public final Material Type;
	public final int MaterialData;
	public final boolean Regenerate;
	public final boolean CobbleReplace;
	public final boolean NaturalBreak;
	public final int Time;
	public final TimeUnit Unit;
	public final int XP;
	public final Material Product;
	/**
	 * Kept as text and parsed at each break.
	 */
	public final String Amount;
	/**
	 * -1 is turned into damage value 0.
	 */
	public final int ProductData;
	public final String Effect;

	public RegeneratingBlock(Material type, int materialdata, boolean regenerate,
			boolean cobblereplace, boolean naturalbreak, int time, TimeUnit unit,
			int xp, Material product, String amount, int productdata, String effect) {
		Type = type;
		MaterialData = materialdata;
		Regenerate = regenerate;
		CobbleReplace = cobblereplace;
		NaturalBreak = naturalbreak;
		Time = time;
		Unit = unit;
		XP = xp;
		Product = product;
		Amount = amount;
		ProductData = productdata;
		Effect = effect;
	}
}
