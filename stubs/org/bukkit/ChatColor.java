// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLUE('9'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), WHITE('f'), YELLOW('e'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("\u00A7.", "");
	}
}
