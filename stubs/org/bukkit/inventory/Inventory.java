// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit.inventory;

import java.util.HashMap;

/** Holds copies of the stacks put in. */
public class Inventory {
	private final ItemStack[] contents;
	private final String title;

	public Inventory(int size, String title) {
		this.contents = new ItemStack[size];
		this.title = title;
	}

	public int getSize() { return contents.length; }
	public String getTitle() { return title; }

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item == null ? null : item.clone();
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void clear() {
		java.util.Arrays.fill(contents, null);
	}

	/** Fills similar stacks first, then empty slots; returns what did not fit, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			// Only the material's maximum stack size caps a slot here; Bukkit also applies the
			// inventory's own maximum stack size.
			int amount = items[i].getAmount(), max = items[i].getType().getMaxStackSize();
			for (int s = 0; s < contents.length && amount > 0; s++) {
				if (contents[s] != null && contents[s].isSimilar(items[i])) {
					int add = Math.max(0, Math.min(amount, max - contents[s].getAmount()));
					contents[s].setAmount(contents[s].getAmount() + add);
					amount -= add;
				}
			}
			for (int s = 0; s < contents.length && amount > 0; s++) {
				if (contents[s] == null) {
					contents[s] = items[i].clone();
					contents[s].setAmount(Math.min(amount, max));
					amount -= contents[s].getAmount();
				}
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(title + ":");
		for (int i = 0; i < contents.length; i++)
			if (contents[i] != null) s.append("\n  ").append(i).append(": ").append(contents[i]);
		return s.toString();
	}
}
