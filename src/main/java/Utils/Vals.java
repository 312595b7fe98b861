/*
 * Holds global game state in static fields: the phase table, the current phase, diamond spawn
 * points and lobby settings. phasesInit must run before getCurrentPhase or changePhase are useful,
 * and wipe returns everything to that uninitialised state.
 */
package Utils;

import java.util.ArrayList;
import java.util.TreeMap;

import org.bukkit.Location;
import org.bukkit.Material;

public class Vals {
	private static Phase CurrentPhase;

	private static TreeMap<Integer, Phase> Phases; // Treemap is linked to the
													// tree structure so it is
													// always sorted
	public static Integer FinalPhase;
	public static boolean isRunning = false;
	private static ArrayList<Location> diamonds;

	public static int PeopleTillCountdown; //Number of people to join before game starts

	public static boolean defaultClasses;
	public static boolean defaultArmor;
	public static Location Lobby;
	
	public static Phase getCurrentPhase() {
		return CurrentPhase;
	}

	public static void phasesInit(TreeMap<Integer, Phase> p,
			ArrayList<Location> d) {
		Phases = p;
		diamonds = d;
		Integer m = null;
		Integer largest = null;
		// A TreeMap yields keys in ascending order, so m is the first key visited, the lowest
		// phase, and largest ends as the highest.
		for (Integer x : p.keySet()) {
			if (largest == null) {
				largest = x;
			} else if (x > largest) {
				largest = x;
			}
			if (m == null) {
				m = x;
			} else if (x < m) {
				x = m;
			}
		}
		FinalPhase = largest;
		CurrentPhase = Phases.get(m);
	}

	public static void changePhase() {
		// ceilingKey skips gaps: with phases 1, 2 and 4, moving on from 2 lands on 4, and from the
		// last phase nothing changes. This relies on each Phase's number equalling its key.
		Integer next = Phases.ceilingKey(CurrentPhase.Phase + 1);
		Phase x = next == null ? null : Phases.get(next);
		if (x != null) {
			CurrentPhase = x;
		}
	}

	public static void spawnDiamonds() {
		for (Location loc : diamonds) {
			loc.getWorld().getBlockAt(loc).setType(Material.DIAMOND_ORE);
		}
	}

	public static void wipe() {
		isRunning = false;
		CurrentPhase = null;
		Phases = null;
		FinalPhase = null;
		diamonds = null;
	}
}
