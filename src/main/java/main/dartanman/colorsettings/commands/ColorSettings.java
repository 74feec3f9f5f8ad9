/*
 * Handles /colorsettings by listing /chatcolor and /tabcolor only to senders that hold the
 * matching .open permission, or by sending a refusal when they hold neither.
 */
package main.dartanman.colorsettings.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ColorSettings implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		sender.sendMessage(ChatColor.BLUE + "ColorSettings Help Menu:");
		if(sender.hasPermission("chatcolor.open")){
			sender.sendMessage(ChatColor.GREEN + "/chatcolor");
		}
		if(sender.hasPermission("tabcolor.open")){
			sender.sendMessage(ChatColor.GREEN + "/tabcolor");
		}
		if(!sender.hasPermission("chatcolor.open") && !sender.hasPermission("tabcolor.open")){
			sender.sendMessage(ChatColor.RED+ "You do not have permission to use any commands from ColorSettings!");
		}
		// Returns true in every case, so Bukkit never shows the usage text for this command.
		return true;
	}
}
