// Stand-in for the game server's API (stubs/), not the server: only what the plug-in calls.
package org.bukkit;

public class Color {
	public static final Color RED = new Color(0xFF0000), GREEN = new Color(0x008000), BLUE = new Color(0x0000FF), YELLOW = new Color(0xFFFF00);

	private final int rgb;

	public Color(int rgb) {
		this.rgb = rgb;
	}

	public int asRGB() {
		return rgb;
	}

	@Override
	public String toString() {
		return String.format("#%06X", rgb);
	}
}
