package Misc;

import Main.AnnihilationMain;

/**
 * Built with the plugin in onEnable; nothing in the plugin asks it for anything yet.
 */
public class ShopsMain {

	private AnnihilationMain plugin;

	public ShopsMain(AnnihilationMain plugin) {
		this.plugin = plugin;
	}
}
