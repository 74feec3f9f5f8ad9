/*
 * Recolors chat messages as they are sent by prefixing a color code, chosen from sixteen config
 * string lists of player names keyed DoNotEdit0 through DoNotEditF. Each list that contains the
 * sender's name sets the message to that list's color followed by the text as originally typed.
 * Every check is made and each one overwrites the last, so when a name appears in several lists
 * the latest matching check in the order below decides the color. For example, a name in both
 * DoNotEdit4 and DoNotEditC ends up red. Players in no list keep their message unchanged.
 */
package main.dartanman.colorsettings.events;

import main.dartanman.colorsettings.Main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class OnChat  implements Listener {
	
	public Main plugin;
	
	public OnChat(Main pl) {
		plugin = pl;
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		// The original text is captured once, so each match replaces the message rather than
		// stacking color codes on top of one another.
		String message = event.getMessage();
		FileConfiguration config = plugin.getConfig();
		String name = player.getName();
		
		if(config.getStringList("DoNotEdit0").contains(name)) {
			event.setMessage(ChatColor.BLACK + message);
		}
		if(config.getStringList("DoNotEdit1").contains(name)) {
			event.setMessage(ChatColor.DARK_BLUE + message);
		}
		if(config.getStringList("DoNotEdit2").contains(name)) {
			event.setMessage(ChatColor.DARK_GREEN + message);
		}
		if(config.getStringList("DoNotEdit3").contains(name)) {
			event.setMessage(ChatColor.DARK_AQUA + message);
		}
		if(config.getStringList("DoNotEdit4").contains(name)) {
			event.setMessage(ChatColor.DARK_RED + message);
		}
		if(config.getStringList("DoNotEdit5").contains(name)) {
			event.setMessage(ChatColor.DARK_PURPLE + message);
		}
		if(config.getStringList("DoNotEdit6").contains(name)) {
			event.setMessage(ChatColor.GOLD + message);
		}
		if(config.getStringList("DoNotEdit7").contains(name)) {
			event.setMessage(ChatColor.GRAY + message);
		}
		if(config.getStringList("DoNotEdit8").contains(name)) {
			event.setMessage(ChatColor.DARK_GRAY + message);
		}
		if(config.getStringList("DoNotEdit9").contains(name)) {
			event.setMessage(ChatColor.BLUE + message);
		}
		if(config.getStringList("DoNotEditA").contains(name)) {
			event.setMessage(ChatColor.GREEN + message);
		}
		if(config.getStringList("DoNotEditB").contains(name)) {
			event.setMessage(ChatColor.AQUA + message);
		}
		if(config.getStringList("DoNotEditC").contains(name)) {
			event.setMessage(ChatColor.RED + message);
		}
		if(config.getStringList("DoNotEditD").contains(name)) {
			event.setMessage(ChatColor.LIGHT_PURPLE + message);
		}
		if(config.getStringList("DoNotEditE").contains(name)) {
			event.setMessage(ChatColor.YELLOW + message);
		}
		if(config.getStringList("DoNotEditF").contains(name)) {
			event.setMessage(ChatColor.WHITE + message);
		}
	}
	
}
