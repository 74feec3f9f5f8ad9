/*
 * Plugin entry point: when enabled it writes the default config to disk, binds executors for
 * /chatcolor, /tabcolor and /colorsettings, and registers two listeners, passing itself to every
 * one of them except the help command. It also answers membership checks against the config: each
 * has* method asks whether the player's name appears in any of sixteen string lists, and each
 * method reads its own set of keys. The live config is the state these classes share. The lookups
 * read it on every call, so a list changed with set is seen at once, even before saveConfig writes
 * it out.
 */
package main.dartanman.colorsettings;

import main.dartanman.colorsettings.commands.ChatColorCmd;
import main.dartanman.colorsettings.commands.ColorSettings;
import main.dartanman.colorsettings.commands.TabColorCmd;
import main.dartanman.colorsettings.events.OnChat;
import main.dartanman.colorsettings.events.OnClick;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	@Override
	public void onEnable() {
		// This must run before saveConfig. copyDefaults makes the values from the bundled default
		// config part of the live config, so the save writes a file that holds every default key,
		// while keys already present in the file keep their values.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		// getCommand returns null for a name that is not declared in plugin.yml, so each of these
		// three command names must be declared there.
		getCommand("chatcolor").setExecutor(new ChatColorCmd(this));
		getCommand("tabcolor").setExecutor(new TabColorCmd(this));
		getCommand("colorsettings").setExecutor(new ColorSettings());
		
		// Both listeners are registered with this plugin as their owner, so Bukkit drops them when
		// the plugin is disabled.
		getServer().getPluginManager().registerEvents(new OnChat(this), this);
		getServer().getPluginManager().registerEvents(new OnClick(this), this);
	}
	
	@Override
	public void onDisable() {
		
	}
	
	/**
	 * Returns true when the player's exact, case-sensitive name is in any of the lists DoNotEdit0
	 * to DoNotEdit9 or DoNotEditA to DoNotEditF. The lists are checked in that order and the check
	 * stops at the first hit. A key missing from the config reads as an empty list, so it never
	 * matches. Example: a name found only in DoNotEditC fails the first twelve checks and returns
	 * true on the thirteenth.
	 */
	public boolean hasChatColor(Player player){
		if(this.getConfig().getStringList("DoNotEdit0").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit1").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit2").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit3").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit4").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit5").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit6").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit7").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit8").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit9").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditA").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditB").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditC").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditD").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditE").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditF").contains(player.getName())){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Uses the same scheme over the doubled-suffix keys DoNotEdit00 to DoNotEditFF. A name that
	 * appears only in the single-suffix lists returns false here, so these lists are tested
	 * independently of hasChatColor.
	 */
	public boolean hasTabColor(Player player){
		if(this.getConfig().getStringList("DoNotEdit00").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit11").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit22").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit33").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit44").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit55").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit66").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit77").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit88").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit99").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditAA").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditBB").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditCC").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditDD").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditEE").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditFF").contains(player.getName())){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Uses the same scheme again over the tripled-suffix keys DoNotEdit000 to DoNotEditFFF.
	 */
	public boolean hasColor3(Player player){
		if(this.getConfig().getStringList("DoNotEdit000").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit111").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit222").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit333").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit444").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit555").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit666").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit777").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit888").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEdit999").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditAAA").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditBBB").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditCCC").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditDDD").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditEEE").contains(player.getName())){
			return true;
		}else if(this.getConfig().getStringList("DoNotEditFFF").contains(player.getName())){
			return true;
		}else{
			return false;
		}
	}
}
