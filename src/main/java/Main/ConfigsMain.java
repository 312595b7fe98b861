/*
 * Loads the plugin's config.yml into one shared object and, while loading, places blocks in the
 * world. On first construction the data folder and config.yml are created if absent, and a newly
 * created file is filled by the default writers, saved, and then read back like any edited file.
 * The load pass builds teams and nexuses, regenerating block rules, phases and the phase timer,
 * diamond spawns, bosses and sign locations. The team, main and boss loaders set block types at
 * the stored coordinates as they read them. Other code reads the results through getters that hand
 * out the stored collections themselves, and clear() lets the next getInstance() reread the file.
 */
package Main;

import Utils.Phase;
import Utils.RegeneratingBlock;
import Utils.Vals;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds the parsed config values for the running game and writes default values when the file is
 * new.
 */
public class ConfigsMain {
    /**
     * Set by the first getInstance() call and reset to null by clear().
     */
    private static ConfigsMain instance;
    /**
     * Parsed contents of config.yml. setLobbyLocation edits it and writes it back to the file.
     */
    private YamlConfiguration config;
    /**
     * Starts as the plugin's data folder so the constructor can create that directory. The
     * constructor then replaces it with the config.yml path, which every later save uses.
     */
    private File file = new File(Bukkit.getPluginManager().getPlugin("Annihilation").getDataFolder().getAbsolutePath());
    /**
     * Filled by loadTeams with one Nexus for each team whose section loads without error.
     */
    private ArrayList<Nexus> nexuses;
    private ArrayList<RegeneratingBlock> regeneratingBlocks;
    private TreeMap<Integer, Phase> phases;
    /**
     * Milliseconds between phases, set by loadMain. It is left unchanged if the timer settings
     * fail to parse.
     */
    private long PhaseTimer;
    private ArrayList<Location> diamonds;
    private ArrayList<Location> furnaces;
    /**
     * Keyed by boss section name. chestlocs uses the same keys, so a boss and its chest share one
     * name.
     */
    private HashMap<String, Location> bosslocs;
    private HashMap<String, Location> chestlocs;
    /**
     * Keyed by team constant. Each list holds that team's sign locations in the order they were
     * read.
     */
    private HashMap<AnniTeam, ArrayList<Location>> signs;

    /**
     * Gets the instance of this instance of ConfigsMain.
     * @return The singleton for ConfigsMain.
     */
    public static ConfigsMain getInstance(){
        // The first call builds the object, which reads config.yml and changes world blocks. Later
        // calls reuse it until clear() is called.
        if(instance == null){
            instance = new ConfigsMain();
        }
        return instance;
    }

    /**
     * Default constructor of ConfigsMain, creating directories and default values.
     */
    private ConfigsMain(){
        // Creates the data folder and any missing parents before the file inside it is created.
        if(!file.exists()){
            file.mkdirs();
        }
        file = new File(Bukkit.getPluginManager().getPlugin("Annihilation").getDataFolder().getAbsolutePath() + "/config.yml");
        if(!file.exists()){
            try {
                // If createNewFile or createDefaults throws, the stack trace is printed and no
                // defaults are saved, but loading below still runs on whatever the file holds.
                file.createNewFile();
                config = YamlConfiguration.loadConfiguration(file);
                createDefaults();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reloads from disk in both cases, so values written by createDefaults are read back
        // through the same path as a user-edited file.
        config = YamlConfiguration.loadConfiguration(file);
        loadValues();
    }

    /**
     * Clears the instance, for a new one to be called again.
     */
    public static void clear(){
        // Does not undo block changes or reset the Vals settings. The next getInstance() builds a
        // new object that rereads the file and reruns every loader.
        instance = null;
    }

    /**
     * Get the nexuses.
     * @return Nexuses being used.
     */
    public ArrayList<Nexus> getNexuses(){
        // Returns the stored list itself, so a change made by one caller is seen by every other
        // caller. The other collection getters below work the same way.
        return nexuses;
    }

    /**
     * Gets the sign locations
     * @return Sign Locations
     */
    public HashMap<AnniTeam, ArrayList<Location>> getSignLocs(){
        return signs;
    }

    /**
     * Get the regenerating block types.
     * @return Special Blocks being used
     */
    public ArrayList<RegeneratingBlock> getRegeneratingBlocks(){
        return regeneratingBlocks;
    }

    /**
     * Get the Phases being used.
     * @return Phases currently being used
     */
    public TreeMap<Integer, Phase> getPhases(){
        return phases;
    }

    /**
     * Gets the time between phases.
     * @return Time between phases, in millis
     */
    public long getPhaseTimer(){
        // If parsing the timer fails on a fresh instance, this stays at the field's default of 0.
        return PhaseTimer;
    }

    /**
     * Gets the locations of the diamonds.
     * @return Locations of diamonds
     */
    public ArrayList<Location> getDiamonds(){
        return diamonds;
    }

    /**
     * Gets Enderfurnace locations
     * @return List of furnaces
     */
    public ArrayList<Location> getEnderFurnaces(){
        return furnaces;
    }

    /**
     * Gets the boss locations
     * @return Boss Locations
     */
    public HashMap<String, Location> getBossLocs(){
        return bosslocs;
    }

    /**
     * Gets the boss chest locations
     * @return Boss Chest Locations
     */
    public HashMap<String, Location> getChestLocs(){
        return chestlocs;
    }

    /**
     * Returns the lobby location
     * @return Lobby Location
     */
    public Location getLobbyLocation(){
        // Reads the section on every call rather than caching it, so a value set by
        // setLobbyLocation is returned at once. The precise read keeps the fractional coordinates
        // and the view angles. The section must exist, because retrieveLoc reads from it directly.
        return retrieveLoc(config.getConfigurationSection("LobbyLocation"), true);
    }

    /**
     * Sets the lobby location
     * @param loc Lobby Location
     */
    public void setLobbyLocation(Location loc){
        ConfigurationSection lobby = config.getConfigurationSection("LobbyLocation");
        if(lobby == null)lobby = config.createSection("LobbyLocation");
        // Writes the exact coordinates plus pitch and yaw, so the precise read in getLobbyLocation
        // gets them back unchanged.
        createLocation(lobby, loc, true);
        try {
            // Saves the whole config at once. On an IOException only the stack trace is printed,
            // and the in-memory config keeps the new value.
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the values necessary.
     */
    private void loadValues(){
        // These two lists are created here because loadTeams and loadRegeners only add to them,
        // while the other loaders create their own collections. The loaders run in this order, so
        // nexus and furnace blocks are placed before diamond spawns and boss chests are changed.
        nexuses = new ArrayList<>();
        regeneratingBlocks = new ArrayList<>();
        loadTeams();
        loadRegeners();
        loadMain();
        loadBosses();
        loadSigns();
    }

    /**
     * Load bosses into the game.
     */
    private void loadBosses() {
        bosslocs = new HashMap<>();
        chestlocs = new HashMap<>();
        ConfigurationSection sec = config.getConfigurationSection("Bosses");
        if(sec == null)sec = config.createSection("Bosses");
        // Each child section is one boss. Its key, such as Ferwin in the defaults, becomes the key
        // in both maps.
        for (String key : sec.getKeys(false)) {
            ConfigurationSection x = sec.getConfigurationSection(key);
            if (x != null) {
                // Both subsections must be present. Coordinates are read as whole block numbers.
                Location loc = retrieveLoc(x.getConfigurationSection("Location"), false);
                Location chest = retrieveLoc(x.getConfigurationSection("ChestLocation"), false);
                // Clears the chest block to air as soon as the config loads.
                chest.getWorld().getBlockAt(chest).setType(Material.AIR);
                bosslocs.put(key, loc);
                chestlocs.put(key, chest);
            }
        }
    }

    /**
     * Load the sign locations
     */
    private void loadSigns(){
        this.signs = new HashMap<>();
        ConfigurationSection signs = config.getConfigurationSection("Signs");
        if(signs == null)signs = config.createSection("Signs");
        // Each key names a team without regard to case, so Red becomes RED. A name that is not an
        // AnniTeam constant makes valueOf throw, and nothing in this method catches it.
        for(String key : signs.getKeys(false)) {
            ArrayList<Location> locs = new ArrayList<>();
            AnniTeam t = AnniTeam.valueOf(key.toUpperCase());
            ConfigurationSection sign = signs.getConfigurationSection(key);
            if(sign == null)sign = signs.createSection(key);
            // Each child of a team's section is one sign location, added in the order getKeys
            // returns them.
            for(String key2 : sign.getKeys(false)){
                Location loc = retrieveLoc(sign.getConfigurationSection(key2),false);
                locs.add(loc);
            }
            // Two keys that differ only in letter case map to the same constant, so the later list
            // replaces the earlier one.
            this.signs.put(t, locs);
        }
    }

    /**
     * Load the base config values, such as the phase timer and the phases.
     */
    private void loadMain() {
        // A missing key reads as 0 or false, because those are what getInt and getBoolean return
        // for an absent path.
        Vals.PeopleTillCountdown = config.getInt("PeopleUntilCountdownBegins");
        Vals.defaultClasses = config.getBoolean("UseDefaultClasses");
        Vals.defaultArmor = config.getBoolean("UseDefaultArmor");
        ConfigurationSection sec = config.getConfigurationSection("Phases");
        if(sec == null)sec = config.createSection("Phases");
        TreeMap<Integer, Phase> x = new TreeMap<>();
        // Each child section is one phase. The map key is the Number value, not the section name,
        // so phases are ordered by number whatever their names, and two phases with the same
        // Number leave only the later one.
        for(String key : sec.getKeys(false)){
            ConfigurationSection l = sec.getConfigurationSection(key);
            if(l == null)l = sec.createSection(key);
            String message = l.getString("Message");
            boolean Diamonds = l.getBoolean("DiamondsSpawn");
            boolean invincible = l.getBoolean("InvincibleNexuses");
            boolean bosses = l.getBoolean("BossesSpawn");
            // An empty or missing message is stored as null, so phase2 and phase4 from the
            // defaults carry no message.
            Phase phase = new Phase(l.getInt("Number"), l.getInt("Multiplier"), (message == null || message.equals("")) ? null : message, Diamonds, invincible, bosses);
            x.put(phase.Phase, phase);
        }
        phases = x;

        try {
            // A time of 0 (missing or zero) or a missing unit falls back to 10 minutes. For example,
            // 10 MINUTES converts to 600000 ms.
            int time = config.getInt("TimeBetweenPhases");
            String u = config.getString("TimeBetweenPhasesUnit");
            // An unknown unit name makes valueOf throw IllegalArgumentException, which the catch
            // below turns into a warning and disables the plugin.
            TimeUnit unit = u == null ? null : TimeUnit.valueOf(u.toUpperCase());
            if(time == 0 || unit == null){
                time = 10;
                unit = TimeUnit.MINUTES;
            }
            PhaseTimer = TimeUnit.MILLISECONDS.convert(time, unit);
        }catch(IllegalArgumentException e){
            // PhaseTimer keeps its earlier value here, and the rest of loadMain still runs after
            // the plugin is disabled.
            Bukkit.getLogger().warning("ANNIHILATION: ERROR IN LOADING PHASE TIMER!");
            Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("Annihilation"));
        }

        diamonds = new ArrayList<>();
        // An empty or missing replacement means air. A name that is not a Material makes valueOf
        // throw, and nothing in this method catches it.
        String replacement = config.getString("ReplaceDiamondsWith");
        Material mat = Material.AIR;
        if(replacement != null && !replacement.equalsIgnoreCase(""))mat = Material.valueOf(replacement.toUpperCase());
        ConfigurationSection c = config.getConfigurationSection("DiamondSpawns");
        if(c == null)c = config.createSection("DiamondSpawns");
        // Each spawn block is set to the replacement at load. With the default STONE, all eight
        // default spawn points become stone.
        for(String key : c.getKeys(false)){
            Location loc = retrieveLoc(c.getConfigurationSection(key), false);
            diamonds.add(loc);
            Block b = loc.getWorld().getBlockAt(loc);
            if(b != null){
                b.setType(mat);
            }
        }
    }

    /**
     * Load the regenerating blocks for special blocks.
     */
    private void loadRegeners() {
        ConfigurationSection sec = config.getConfigurationSection("RegeneratingBlocks");
        if(sec == null)sec = config.createSection("RegeneratingBlocks");
        // Each child section is one block rule. Material, Unit and Product must be present and
        // valid names, because each is upper-cased and passed to valueOf. A missing one throws,
        // and nothing here catches it.
        for(String key : sec.getKeys(false)) {
            ConfigurationSection x = sec.getConfigurationSection(key);
            Material mat = Material.valueOf(x.getString("Material").toUpperCase());
            // Integers read as 0 and booleans as false when their keys are absent.
            int time = x.getInt("Time");
            TimeUnit unit = TimeUnit.valueOf(x.getString("Unit").toUpperCase());
            boolean regen = x.getBoolean("Regenerate");
            boolean cobblereplace = x.getBoolean("CobbleReplace");
            int xp = x.getInt("XP");
            Material product = Material.valueOf(x.getString("Product").toUpperCase());
            int materialdata = x.getInt("MaterialData");
            int productdata = x.getInt("ProductData");
            // Amount is kept as text and passed on unparsed, for example "1" or "0" in the
            // defaults.
            String amount = x.getString("Amount");
            String effect = x.getString("Effect");
            // A missing key or the text "null" in any case means no effect. The defaults write that
            // text so the key still appears in the file.
            effect = (effect == null || effect.equalsIgnoreCase("null")) ? null : effect;
            boolean NaturalBreak = x.getBoolean("NaturalBreak");
            regeneratingBlocks.add(new RegeneratingBlock(mat, materialdata, regen, cobblereplace, NaturalBreak, time, unit, xp, product, amount, productdata, effect));
        }
    }

    /**
     * Loads the teams into the game.
     */
    private void loadTeams(){
        try{
            // furnaces is rebuilt here, while nexuses was already emptied by loadValues. Both are
            // filled team by team below.
            furnaces = new ArrayList<>();
            ConfigurationSection sec = config.getConfigurationSection("Teams");
            if(sec == null)sec = config.createSection("Teams");
            // Each key is a team name such as Red. The inner try lets one bad team be logged and
            // skipped without stopping the others.
            for(String key : sec.getKeys(false)){
                ConfigurationSection z = sec.getConfigurationSection(key);
                if(z == null) z = sec.createSection(key);
                try {
                    // Furnaces are placed before the team name is checked. A section whose name is
                    // not an AnniTeam therefore still turns its furnace blocks into burning
                    // furnaces and adds them to the list before the error is logged.
                    ConfigurationSection f = z.getConfigurationSection("EnderFurnaces");
                    if(f != null){
                        for(String furnace : f.getKeys(false)){
                            // Reads the Location child of each numbered furnace entry, as in
                            // EnderFurnaces.1.Location.
                            Location loc = retrieveLoc(f.getConfigurationSection(furnace + ".Location"), false);
                            if(loc != null){
                                loc.getWorld().getBlockAt(loc).setType(Material.BURNING_FURNACE);
                                furnaces.add(loc);
                            }
                        }
                    }
                    AnniTeam team = AnniTeam.valueOf(key.toUpperCase());
                    ConfigurationSection spawns = z.getConfigurationSection("Spawns");
                    if(spawns == null)spawns = z.createSection("Spawns");
                    for(String k : spawns.getKeys(false)){
                        try{
                            // A NumberFormatException loses only that one spawn point. Other
                            // errors fall through to the per-team catch and skip the rest of the
                            // team.
                            team.addSpawn(retrieveLoc(spawns.getConfigurationSection(k + ".Location"), false));
                        }catch(NumberFormatException ex){
                            Bukkit.getLogger().warning("ANNIHILATION: ERROR ON LOADING SPAWN POINT #" + k + " FOR TEAM " + team.toString());
                        }
                    }
                    ConfigurationSection n = z.getConfigurationSection("Nexus");
                    if(n == null)n = z.createSection("Nexus");
                    ConfigurationSection x = n.getConfigurationSection("Location");
                    if(x == null)x = n.createSection("Location");
                    // The nexus is read here with whole-number coordinates instead of through
                    // retrieveLoc. A world name that does not resolve gives a Location without a
                    // world, and the getWorld() call below then throws a NullPointerException that
                    // is caught for this team.
                    Location loc = new Location(Bukkit.getWorld(x.getString("World")), x.getInt("X"), x.getInt("Y"), x.getInt("Z"));
                    int health = n.getInt("Health");
                    String k = n.getString("Type");
                    Material mat = null;
                    // A missing Type leaves k null and throws here, and the error is caught for
                    // this team. The value example, in any case, places ENDER_STONE. Any other
                    // value must be a Material name.
                    if(!k.equalsIgnoreCase("example")){
                        mat = Material.valueOf(k.toUpperCase());
                    }else{
                        mat = Material.ENDER_STONE;
                    }
                    Block b = loc.getWorld().getBlockAt(loc);
                    if(b != null){
                        b.setType(mat);
                    }
                    // The Nexus is only added once its block has been placed, so a team that fails
                    // earlier has no entry in nexuses.
                    Nexus nex = new Nexus(team, health, loc, mat);
                    nexuses.add(nex);
                }catch(IllegalArgumentException | NullPointerException e){
                    Bukkit.getLogger().warning("ANNIHILATION: ERROR ON LOADING TEAM(" + key.toUpperCase() + ")");
                    e.printStackTrace();
                }
            }
        }catch (NullPointerException e){
            Bukkit.getLogger().warning("ANNIHILATION: ERROR WITH LOADING NEXUSES!");
            e.printStackTrace();
        }
    }

    /**
     * Loads special locations into a usable format.
     * @param sec Configuration Section to get information from
     * @param precise Whether to add pitch and yaw
     * @return Location from ConfigurationSection
     */
    private Location retrieveLoc(ConfigurationSection sec, boolean precise){
        Location loc;
        // Yaw is passed before pitch, matching the Location constructor. With precise off, X, Y
        // and Z are read as integers, so a block location keeps whole coordinates. A world name
        // that is not loaded gives a location whose world is null.
        if(precise) loc = new Location(Bukkit.getWorld(sec.getString("World")), sec.getDouble("X"), sec.getDouble("Y"), sec.getDouble("Z"), (float) sec.getDouble("Yaw"), (float) sec.getDouble("Pitch"));
        else loc = new Location(Bukkit.getWorld(sec.getString("World")), sec.getInt("X"), sec.getInt("Y"), sec.getInt("Z"));
        return loc;
    }

    /**
     * Creates the default configuration values.
     * @throws IOException If the config file cannot be saved
     */
    private void createDefaults() throws IOException {
        // Loads from the empty file just created, and then each writer adds values. createSection
        // writes real entries, while addDefault only records defaults.
        config = YamlConfiguration.loadConfiguration(file);
        TeamDefaults();
        RegenDefaults();
        MainDefaults(); //DOES PHASES TOO!
        BossDefaults();
        SignDefaults();
        // copyDefaults makes the defaults recorded by addDefault part of the saved file, so both
        // kinds of entry end up in config.yml.
        config.options().copyDefaults(true);
        config.save(file);
    }

    /**
     * Create default Sign Locations.
     */
    private void SignDefaults(){
        // Signs go into the first loaded world, while the other defaults look the world up by the
        // name world. The keys Red, Green, Blue and Yellow upper-case to the team constants that
        // loadSigns expects.
        World w = Bukkit.getWorlds().get(0);
        createLocation(config.createSection("Signs.Red.1"), new Location(w, -30, 85, 419), false);
        createLocation(config.createSection("Signs.Green.1"), new Location(w, -21, 85, 391), false);
        createLocation(config.createSection("Signs.Blue.1"), new Location(w, -37, 85, 409), false);
        createLocation(config.createSection("Signs.Yellow.1"), new Location(w, -10, 85, 407), false);
    }

    /**
     * Create default boss locations.
     */
    private void BossDefaults() {
        // Writes two bosses, each with a spawn location and a chest location, matching the two
        // subsections loadBosses reads.
        World w = Bukkit.getWorld("world");
        createLocation(config.createSection("Bosses.Ferwin.Location"), new Location(w, 81, 74, -2), false);
        createLocation(config.createSection("Bosses.Ferwin.ChestLocation"), new Location(w, 76, 74, 0), false);
        createLocation(config.createSection("Bosses.Celariel.Location"), new Location(w, -85, 74, -5), false);
        createLocation(config.createSection("Bosses.Celariel.ChestLocation"), new Location(w, -80, 74, -7), false);
    }

    /**
     * Create several default values for random tasks, as well as the diamond spawns.
     */
    private void MainDefaults(){
        // The lobby is stored with pitch, yaw and full decimal coordinates, matching the precise
        // read in getLobbyLocation.
        createLocation(config.createSection("LobbyLocation"), new Location(Bukkit.getWorld("world"), -24.452332544668774, 85, 405.5910080937729, -359.99994f, 1.9500519f), true);
        config.addDefault("PeopleUntilCountdownBegins", 40);
        config.addDefault("UseDefaultClasses", true);
        config.addDefault("UseDefaultArmor", true);
        config.addDefault("TimeBetweenPhases", 10);
        config.addDefault("TimeBetweenPhasesUnit", TimeUnit.MINUTES.name());
        // Writes phase1 to phase5, and only phase5 gets multiplier 2. Flags a phase does not set
        // are left out and load as false, so only phase1 has invincible nexuses and only phase3
        // turns on diamonds and bosses.
        for(int x = 1; x < 6; x++){
            config.addDefault("Phases.phase" + x + ".Number", x);
            config.addDefault("Phases.phase" + x + ".Multiplier", (x == 5) ? 2 : 1);

            String message = "";
            switch(x){
                case 1:{
                    message = "Each Team's Nexus is invincible.";
                    config.addDefault("Phases.phase" + x + ".InvincibleNexuses", true);
                    break;
                }
                case 2:{
                    message = "";
                    break;
                }
                case 3:{
                    message = "Diamonds will now spawn in the middle!";
                    config.addDefault("Phases.phase" + x + ".DiamondsSpawn", true);
                    config.addDefault("Phases.phase" + x + ".BossesSpawn", true);
                    break;
                }
                case 4:{
                    message = "";
                    break;
                }
                case 5:{
                    // The color code is stored as part of the message text.
                    message = ChatColor.RED + "2x Nexus Damage";
                    break;
                }
            }

            config.addDefault("Phases.phase" + x + ".Message", message);
        }

        config.addDefault("ReplaceDiamondsWith", Material.STONE.name());
        // Writes Loc1 to Loc8. The default branch supplies Loc8.
        for(int m = 1; m < 9; m++){
            World w = Bukkit.getWorld("world");
            ConfigurationSection c = config.createSection("DiamondSpawns.Loc" + m);
            Location loc;
            switch(m){
                case 1:{
                    loc = new Location(w, -2, 77, 9);
                    break;
                }
                case 2:{
                    loc = new Location(w, 2, 77, 3);
                    break;
                }
                case 3:{
                    loc = new Location(w, 8, 78, 2);
                    break;
                }
                case 4:{
                    loc = new Location(w, 1, 76, -7);
                    break;
                }
                case 5:{
                    loc = new Location(w, -7, 77, -12);
                    break;
                }
                case 6:{
                    loc = new Location(w, 5, 78, -11);
                    break;
                }
                case 7:{
                    loc = new Location(w, -8, 75, -6);
                    break;
                }
                default:{
                    loc = new Location(w, -13, 77, -1);
                    break;
                }
            }
            createLocation(c, loc, false);
        }
    }

    /**
     * Creates the defaults for teams, such as nexus health, nexus locations and etcs
     */
    private void TeamDefaults(){
        // Writes four teams in the order Red, Green, Blue, Yellow, each with two spawn points, one
        // ender furnace and a nexus.
        for(int x = 0; x < 4; x++){
            World w = Bukkit.getWorld("world");
            String name;
            Location loc1, loc2, nex, enderfurnace;
            if(x == 0){
                name = "Red";
                loc1 = new Location(w, -117, 74, 102);
                loc2 = new Location(w, -102, 74, 111);
                nex = new Location(w, -125, 89, 124);
                enderfurnace = new Location(w, -117, 74, 113);
            }else if(x == 1){
                name = "Green";
                loc1 = new Location(w, 101, 74, 113);
                loc2 = new Location(w, 112, 74, 98);
                nex = new Location(w, 124, 89, 121);
                enderfurnace = new Location(w, 113, 74, 113);
            }else if(x == 2){
                name = "Blue";
                loc1 = new Location(w, -105, 74, -120);
                loc2 = new Location(w, -115, 74, -105);
                nex = new Location(w, -128, 89, -128);
                enderfurnace = new Location(w, -117, 74, -120);
            }else{
                name = "Yellow";
                loc1 = new Location(w, 113, 74, -108);
                loc2 = new Location(w, 98, 74, -118);
                nex = new Location(w, 121, 89, -131);
                enderfurnace = new Location(w, 113, 74, -120);
            }
            // Spawns and furnaces nest their coordinates under a Location child, which is the path
            // loadTeams reads.
            ConfigurationSection z = config.createSection("Teams." + name + ".Spawns.1.Location");
            createLocation(z, loc1, false);
            ConfigurationSection m = config.createSection("Teams." + name + ".Spawns.2.Location");
            createLocation(m, loc2, false);
            ConfigurationSection f = config.createSection("Teams." + name + ".EnderFurnaces.1.Location");
            createLocation(f, enderfurnace, false);
            // Nexus values are separate defaults rather than createLocation output, matching the
            // direct reads in loadTeams. All four teams get a health of 75.
            config.addDefault("Teams." + name + ".Nexus.Health", 75);
            config.addDefault("Teams." + name + ".Nexus.Location.World", "world");
            config.addDefault("Teams." + name + ".Nexus.Location.X", nex.getBlockX());
            config.addDefault("Teams." + name + ".Nexus.Location.Y", nex.getBlockY());
            config.addDefault("Teams." + name + ".Nexus.Location.Z", nex.getBlockZ());
            // Replaces the World default written above with the name of the world that was
            // actually looked up.
            config.addDefault("Teams." + name + ".Nexus.Location.World", nex.getWorld().getName());
            config.addDefault("Teams." + name + ".Nexus.Type", "ENDER_STONE");
        }
    }

    /**
     * Converts a location into a ConfigurationSection.
     * @param sec ConfigurationSection to put values into
     * @param loc Location to get values from
     * @param pitch_yaw Whether to include pitch and yaw
     */
    private void createLocation(ConfigurationSection sec, Location loc, boolean pitch_yaw){
        // Precise mode writes the exact coordinates and view angles. Otherwise it writes block
        // coordinates, which round down, so an X of -24.45 is stored as -25.
        if(pitch_yaw) {
            sec.set("X", loc.getX());
            sec.set("Y", loc.getY());
            sec.set("Z", loc.getZ());
            sec.set("World", loc.getWorld().getName());
            sec.set("Pitch", loc.getPitch());
            sec.set("Yaw", loc.getYaw());
        }else{
            sec.set("X", loc.getBlockX());
            sec.set("Y", loc.getBlockY());
            sec.set("Z", loc.getBlockZ());
            sec.set("World", loc.getWorld().getName());
        }
    }

    /**
     * Creates the default values for the regenerating blocks.
     */
    private void RegenDefaults(){
        // Lists twelve materials. COBBLESTONE is the only one that reaches the default branch,
        // which writes a rule that does not regenerate.
        Material[] list = new Material[]{ Material.COAL_ORE, Material.IRON_ORE, Material.GOLD_ORE, Material.EMERALD_ORE,
                Material.DIAMOND_ORE, Material.GLOWING_REDSTONE_ORE, Material.REDSTONE_ORE, Material.LAPIS_ORE,
                Material.GRAVEL, Material.LOG, Material.COBBLESTONE, Material.MELON_BLOCK };
        for(Material mat : list){
            int time;
            TimeUnit unit;
            boolean regen;
            boolean cobblereplace;
            boolean naturalbreak = false;
            int xp;
            Material product;
            // Most rules keep material data 0 and product data -1. The entry name is the material
            // name plus the material data, such as COAL_ORE0.
            int materialdata = 0, productdata = -1;
            String amount, effect;
            switch(mat){
                case GRAVEL:{
                    time = 20;
                    unit = TimeUnit.SECONDS;
                    regen = true;
                    cobblereplace = true;
                    xp = 1;
                    product = Material.GRAVEL;
                    amount = "1";
                    effect = "gravel";
                    break;
                }
                case GOLD_ORE:{
                    time = 20;
                    unit = TimeUnit.SECONDS;
                    regen = true;
                    cobblereplace = true;
                    xp = 6;
                    product = mat;
                    amount = "1";
                    effect = "null";
                    break;
                }
                case IRON_ORE:{
                    time = 20;
                    unit = TimeUnit.SECONDS;
                    regen = true;
                    cobblereplace = true;
                    xp = 3;
                    product = mat;
                    amount = "1";
                    effect = "null";
                    break;
                }
                case COAL_ORE:{
                    time = 10;
                    unit = TimeUnit.SECONDS;
                    regen = true;
                    cobblereplace = true;
                    xp = 2;
                    product = Material.COAL;
                    amount = "1";
                    effect = "null";
                    break;
                }
                case LOG:{
                    time = 10;
                    unit = TimeUnit.SECONDS;
                    regen = true;
                    cobblereplace = false;
                    xp = 1;
                    product = Material.LOG;
                    amount = "1";
                    effect = "null";
                    // Writes sixteen LOG entries, LOG0 to LOG15, where materialdata is x plus 4
                    // times y and productdata is x. For x = 2 and y = 3 this gives LOG14 with
                    // product data 2.
                    for(int x = 0; x < 4; x++){
                        productdata = x;
                        for(int y = 0; y < 4; y++){
                            materialdata = x + (y * 4);
                            String name = mat.name() + materialdata;
                            addRegenDefault(name, mat, materialdata, time, unit, regen, cobblereplace, naturalbreak, xp, product, productdata, amount, effect);
                        }
                    }
                    // After the loop productdata is 3, so the shared write below produces LOG15
                    // with the same values the loop already wrote.
                    materialdata = 15;
                    break;
                }
                case LAPIS_ORE:{
                    time = 20;
                    unit = TimeUnit.SECONDS;
                    regen = true;
                    cobblereplace = true;
                    xp = 4;
                    product = Material.INK_SACK;
                    // Apart from the logs, lapis is the only default whose product data is not -1.
                    productdata = 4;
                    naturalbreak = true;
                    amount = "0";
                    effect = "null";
                    break;
                }
                case DIAMOND_ORE:{
                    time = 20;
                    unit = TimeUnit.SECONDS;
                    regen = true;
                    cobblereplace = true;
                    xp = 7;
                    product = Material.DIAMOND;
                    amount = "1";
                    effect = "null";
                    break;
                }
                case GLOWING_REDSTONE_ORE:
                case REDSTONE_ORE:{
                    time = 20;
                    unit = TimeUnit.SECONDS;
                    regen = true;
                    cobblereplace = true;
                    xp = 4;
                    product = Material.REDSTONE;
                    naturalbreak = true;
                    amount = "0";
                    effect = "null";
                    break;
                }
                case MELON_BLOCK:{
                    time = 10;
                    unit = TimeUnit.SECONDS;
                    regen = true;
                    cobblereplace = false;
                    naturalbreak = true;
                    xp = 0;
                    product = Material.MELON;
                    amount = "0";
                    effect = "null";
                    break;
                }
                case EMERALD_ORE:{
                    // Emerald waits one minute, the longest default delay. The other ores wait 10
                    // or 20 seconds.
                    time = 1;
                    unit = TimeUnit.MINUTES;
                    regen = true;
                    cobblereplace = true;
                    xp = 7;
                    product = Material.EMERALD;
                    amount = "1";
                    effect = "null";
                    break;
                }
                default:{
                    time = 0;
                    unit = TimeUnit.SECONDS;
                    regen = false;
                    cobblereplace = false;
                    xp = 4;
                    product = Material.REDSTONE;
                    amount = "0";
                    effect = "null";
                    break;
                }
            }
            String name = mat.name() + materialdata;
            addRegenDefault(name, mat, materialdata, time, unit, regen, cobblereplace, naturalbreak, xp, product, productdata, amount, effect);
        }
    }

    /**
     * Add a regen block to the config.
     * @param name Name of the block to add
     * @param mat Material to add
     * @param materialdata Material data for the original block
     * @param time Time for the timer
     * @param unit Time Unit of the timer
     * @param regen Whether the block regenerates or not
     * @param cobblereplace Whether the block is replaced by cobblestone
     * @param naturalbreak Whether the block breaks naturally
     * @param xp The amount of xp the block drops
     * @param product The product of the block(ex. coal ore -> coal)
     * @param productdata The datavalue of the product
     * @param amount The amount of products dropped
     * @param effect The effect the block causes
     */
    private void addRegenDefault(String name, Material mat, int materialdata, int time, TimeUnit unit, boolean regen, boolean cobblereplace, boolean naturalbreak, int xp, Material product, int productdata, String amount, String effect){
        // These keys match the ones loadRegeners reads, so renaming a key here needs the same
        // change there.
        config.addDefault("RegeneratingBlocks." + name + ".Material", mat.name());
        config.addDefault("RegeneratingBlocks." + name + ".MaterialData", materialdata);
        config.addDefault("RegeneratingBlocks." + name + ".Time", time);
        config.addDefault("RegeneratingBlocks." + name + ".Unit", unit.name());
        config.addDefault("RegeneratingBlocks." + name + ".Regenerate", regen);
        config.addDefault("RegeneratingBlocks." + name + ".CobbleReplace", cobblereplace);
        config.addDefault("RegeneratingBlocks." + name + ".NaturalBreak", naturalbreak);
        config.addDefault("RegeneratingBlocks." + name + ".XP", xp);
        config.addDefault("RegeneratingBlocks." + name + ".Product", product.name());
        config.addDefault("RegeneratingBlocks." + name + ".ProductData", productdata);
        config.addDefault("RegeneratingBlocks." + name + ".Amount", amount);
        config.addDefault("RegeneratingBlocks." + name + ".Effect", effect);
    }
}
