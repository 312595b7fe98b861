package Main;

import Kits.Kit;

/**
 * Holds one player's team, kit and lobby or game state, keyed by name. New players start in LOBBY
 * with CIVILIAN, but stopGame resets the kit to Kit.NONE.
 */
public class AnniPlayer {
	
	private String name;
	private AnniTeam team;
	private Kit kit;
	private PlayerState state;
	
	//Initiate Objects (Default Civilian Kit)
	public AnniPlayer(String name, AnniTeam team) {
		this.name = name;
		this.team = team;
		this.kit = Kit.CIVILIAN;
		this.state = PlayerState.LOBBY;
	}
	
	//Setting Player State
	public PlayerState getState() {
		return this.state;
	}
	
	public void setState(PlayerState s) {
		this.state = s;
	}
	
	//Set Team
	public void setTeam(AnniTeam t) {
		this.team = t;
	}
	
	//Get Player Name
	public String getName() {
		return this.name;
	}
	
	//Get Player AnniTeam
	public AnniTeam getTeam() {
		return this.team;
	}
	
	//Setting Kits
	public void setKit(Kit kit) {
		this.kit = kit;
	}
	
	public Kit getKit() {
		return this.kit;
	}

}
