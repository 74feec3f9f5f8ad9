/*
 * Handles the tab color command for players. With no arguments it builds a 27-slot menu and opens
 * it: the menu holds one named, colored wool item for each color the player has permission for,
 * plus an exit barrier. With the single argument reset, it removes the player's name from sixteen
 * config string lists, saves the config once and sets their tab list name back to white. The
 * plugin reference is the only shared state, used for config reads and writes and for the
 * hasTabColor check.
 */
package main.dartanman.colorsettings.commands;

import java.util.List;

import main.dartanman.colorsettings.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TabColorCmd implements CommandExecutor {

	/**
	 * Plugin instance passed in at construction; every config read, write and save in this class
	 * goes through it.
	 */
	public Main plugin;
	
	public TabColorCmd(Main pl) {
		plugin = pl;
	}
	
	
	/**
	 * Returns true when the command was handled, including refusals with a message; returning
	 * false makes Bukkit show the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-players are refused before the cast to Player below, which would otherwise fail.
		if(!(sender instanceof Player)){
		    sender.sendMessage("Only players can use this command!");
		    return false;
		}
		Player player = (Player) sender;
		if(!player.hasPermission("tabcolor.open")) {
			player.sendMessage(ChatColor.RED + "You do not have permission to use this command");
			return true;
		}

		// No arguments opens the menu; exactly one argument is treated as a subcommand; two or
		// more fall through to return false.
		if(args.length == 0) {
			// A player who already has a tab color is told to reset first and gets no menu.
			if(plugin.hasTabColor(player)) {
				player.sendMessage(ChatColor.RED + "Please do /tabcolor reset");
				return true;
			}
			// Twenty-seven slots give three rows of nine, indexed 0 to 26; the title comes from
			// config with & color codes translated.
			Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("TabGUIName")));
			
			// The barrier goes in the last slot, 26, which the wool items below can never reach.
			ItemStack bItem = nameItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ExitGUIBarrierName")));
			inv.setItem(26, bItem);
			
			// Wool durability values select the wool color
			ItemStack BlackWool = nameItem(Material.WOOL, ChatColor.BLACK + "Black");
			BlackWool.setDurability((short) 15);
			ItemStack BlueWool1 = nameItem(Material.WOOL, ChatColor.DARK_BLUE + "Dark Blue");
			BlueWool1.setDurability((short) 11);
			ItemStack GreenWool1 = nameItem(Material.WOOL, ChatColor.DARK_GREEN + "Dark Green");
			GreenWool1.setDurability((short) 13);
			ItemStack AquaWool1 = nameItem(Material.WOOL, ChatColor.DARK_AQUA + "Dark Aqua");
			AquaWool1.setDurability((short) 9);
			ItemStack RedWool1 = nameItem(Material.WOOL, ChatColor.DARK_RED + "Dark Red");
			RedWool1.setDurability((short) 14);
			ItemStack PurpleWool = nameItem(Material.WOOL, ChatColor.DARK_PURPLE + "Purple");
			PurpleWool.setDurability((short) 10);
			ItemStack GoldWool = nameItem(Material.WOOL, ChatColor.GOLD + "Gold");
			GoldWool.setDurability((short) 1);
			ItemStack GrayWool1 = nameItem(Material.WOOL, ChatColor.GRAY + "Gray");
			GrayWool1.setDurability((short) 8);
			ItemStack GrayWool2 = nameItem(Material.WOOL, ChatColor.DARK_GRAY + "Dark Gray");
			GrayWool2.setDurability((short) 7);
			ItemStack BlueWool2 = nameItem(Material.WOOL, ChatColor.BLUE + "Blue");
			BlueWool2.setDurability((short) 3);
			ItemStack GreenWool2 = nameItem(Material.WOOL, ChatColor.GREEN + "Green");
			GreenWool2.setDurability((short) 5);
			ItemStack AquaWool2 = nameItem(Material.WOOL, ChatColor.AQUA + "Aqua");
			AquaWool2.setDurability((short) 3);
			ItemStack RedWool2 = nameItem(Material.WOOL, ChatColor.RED + "Red");
			RedWool2.setDurability((short) 14);
			ItemStack PinkWool = nameItem(Material.WOOL, ChatColor.LIGHT_PURPLE + "Pink");
			PinkWool.setDurability((short) 6);
			ItemStack YellowWool = nameItem(Material.WOOL, ChatColor.YELLOW + "Yellow");
			YellowWool.setDurability((short) 4);
			// Unlike every other wool stack here, this one is left at the stack's default
			// durability.
			ItemStack WhiteWool = nameItem(Material.WOOL, "White/Normal");
			
			// Items are packed from slot 1 with no gaps, so slot 0 stays empty. For example, a
			// player with only tabcolor.gold and tabcolor.white gets gold in slot 1 and white in
			// slot 2. With all sixteen permissions, white lands in slot 16, well below the
			// barrier.
			int slot = 1;
			
			if(player.hasPermission("tabcolor.black")) {
				inv.setItem(slot, BlackWool);
				slot++;
			}
			if(player.hasPermission("tabcolor.darkblue")) {
				inv.setItem(slot, BlueWool1);
				slot++;
			}
			if(player.hasPermission("tabcolor.darkgreen")) {
				inv.setItem(slot, GreenWool1);
				slot++;
			}
			if(player.hasPermission("tabcolor.darkaqua")) {
				inv.setItem(slot, AquaWool1);
				slot++;
			}
			if(player.hasPermission("tabcolor.darkred")) {
				inv.setItem(slot, RedWool1);
				slot++;
			}
			if(player.hasPermission("tabcolor.purple")) {
				inv.setItem(slot, PurpleWool);
				slot++;
			}
			if(player.hasPermission("tabcolor.gold")) {
				inv.setItem(slot, GoldWool);
				slot++;
			}
			if(player.hasPermission("tabcolor.gray")) {
				inv.setItem(slot, GrayWool1);
				slot++;
			}
			if(player.hasPermission("tabcolor.darkgray")) {
				inv.setItem(slot, GrayWool2);
				slot++;
			}
			if(player.hasPermission("tabcolor.blue")) {
				inv.setItem(slot, BlueWool2);
				slot++;
			}
			if(player.hasPermission("tabcolor.green")) {
				inv.setItem(slot, GreenWool2);
				slot++;
			}
			if(player.hasPermission("tabcolor.aqua")) {
				inv.setItem(slot, AquaWool2);
				slot++;
			}
			if(player.hasPermission("tabcolor.red")) {
				inv.setItem(slot, RedWool2);
				slot++;
			}
			if(player.hasPermission("tabcolor.pink")) {
				inv.setItem(slot, PinkWool);
				slot++;
			}
			if(player.hasPermission("tabcolor.yellow")) {
				inv.setItem(slot, YellowWool);
				slot++;
			}
			// White is the last check, so slot is not advanced after it.
			if(player.hasPermission("tabcolor.white")) {
				inv.setItem(slot, WhiteWool);
			}
			
			slot = 1;
			
			// Opening happens only after every permitted item is placed, so the player sees the
			// finished menu.
			player.openInventory(inv);
			return true;
		}
		else if(args.length == 1) {	
			// The config is fetched once here for the contains checks. Each removal below re-reads
			// its list, edits it and writes it back with set, because an edited list only reaches
			// the config through set.
			FileConfiguration config =plugin.getConfig();
			// The subcommand match ignores case, so RESET and Reset also work.
			if(args[0].equalsIgnoreCase("reset")) {	
				// Remove the player from every tab color list, then reset the tab name to white
				if(config.getStringList("DoNotEdit00").contains(player.getName())) {
					// The contains check skips lists that do not hold the player, leaving them
					// untouched. List.remove drops only the first matching entry, so a name listed
					// twice in one list would keep one copy.
					String name = player.getName();
					List<String> list = plugin.getConfig().getStringList("DoNotEdit00");
					list.remove(name);
					plugin.getConfig().set("DoNotEdit00", list);
				}
				if(config.getStringList("DoNotEdit11").contains(player.getName())) {
					String name = player.getName();
					List<String> list = plugin.getConfig().getStringList("DoNotEdit11");
					list.remove(name);
					plugin.getConfig().set("DoNotEdit11", list);
				}
				if(config.getStringList("DoNotEdit22").contains(player.getName())) {
					String name = player.getName();
					List<String> list = plugin.getConfig().getStringList("DoNotEdit22");
					list.remove(name);
					plugin.getConfig().set("DoNotEdit22", list);
				}
				if(config.getStringList("DoNotEdit33").contains(player.getName())) {
					String name = player.getName();
					List<String> list = plugin.getConfig().getStringList("DoNotEdit33");
					list.remove(name);
					plugin.getConfig().set("DoNotEdit33", list);
				}
				if(config.getStringList("DoNotEdit44").contains(player.getName())) {
					String name = player.getName();
					List<String> list = plugin.getConfig().getStringList("DoNotEdit44");
					list.remove(name);
					plugin.getConfig().set("DoNotEdit44", list);
				}
				if(config.getStringList("DoNotEdit55").contains(player.getName())) {
					String name = player.getName();
					List<String> list = plugin.getConfig().getStringList("DoNotEdit55");
					list.remove(name);
					plugin.getConfig().set("DoNotEdit55", list);
				}
				if(config.getStringList("DoNotEdit66").contains(player.getName())) {
					String name = player.getName();
					List<String> list = plugin.getConfig().getStringList("DoNotEdit66");
					list.remove(name);
					plugin.getConfig().set("DoNotEdit66", list);
				}
				if(config.getStringList("DoNotEdit77").contains(player.getName())) {
					String name = player.getName();
					List<String> list = plugin.getConfig().getStringList("DoNotEdit77");
					list.remove(name);
					plugin.getConfig().set("DoNotEdit77", list);
				}
				if(config.getStringList("DoNotEdit88").contains(player.getName())) {
					String name = player.getName();
					List<String> list = plugin.getConfig().getStringList("DoNotEdit88");
					list.remove(name);
					plugin.getConfig().set("DoNotEdit88", list);
				}
				if(config.getStringList("DoNotEdit99").contains(player.getName())) {
					String name = player.getName();
					List<String> list = plugin.getConfig().getStringList("DoNotEdit99");
					list.remove(name);
					plugin.getConfig().set("DoNotEdit99", list);
				}
				if(config.getStringList("DoNotEditAA").contains(player.getName())) {
					String name = player.getName();
					List<String> list = plugin.getConfig().getStringList("DoNotEditAA");
					list.remove(name);
					plugin.getConfig().set("DoNotEditAA", list);
				}
				if(config.getStringList("DoNotEditBB").contains(player.getName())) {
					String name = player.getName();
					List<String> list = plugin.getConfig().getStringList("DoNotEditBB");
					list.remove(name);
					plugin.getConfig().set("DoNotEditBB", list);
				}
				if(config.getStringList("DoNotEditCC").contains(player.getName())) {
					String name = player.getName();
					List<String> list = plugin.getConfig().getStringList("DoNotEditCC");
					list.remove(name);
					plugin.getConfig().set("DoNotEditCC", list);
				}
				if(config.getStringList("DoNotEditDD").contains(player.getName())) {
					String name = player.getName();
					List<String> list = plugin.getConfig().getStringList("DoNotEditDD");
					list.remove(name);
					plugin.getConfig().set("DoNotEditDD", list);
				}
				if(config.getStringList("DoNotEditEE").contains(player.getName())) {
					String name = player.getName();
					List<String> list = plugin.getConfig().getStringList("DoNotEditEE");
					list.remove(name);
					plugin.getConfig().set("DoNotEditEE", list);
				}
				if(config.getStringList("DoNotEditFF").contains(player.getName())) {
					String name = player.getName();
					List<String> list = plugin.getConfig().getStringList("DoNotEditFF");
					list.remove(name);
					plugin.getConfig().set("DoNotEditFF", list);
				}
				// A single save after all sixteen lists are edited writes every change to disk at
				// once.
				plugin.saveConfig();
				// The tab name is reset even if the player was in none of the lists.
				player.setPlayerListName(ChatColor.WHITE + player.getName());
				player.sendMessage(ChatColor.GREEN + "Operation successful!");
				return true;
	    	} else {
	    		// Any other single argument gets this hint rather than the usage text, since it
	    		// returns true.
	    		player.sendMessage(ChatColor.RED + "Try /tabcolor OR /tabcolor reset");
	    		return true;
	    	}
		}
		return false;
	}
	
	/**
	 * Sets the display name on the given stack itself and returns that same stack. getItemMeta
	 * hands back a copy, so setItemMeta is needed for the name to take effect.
	 */
	private ItemStack nameItem(ItemStack item, String name) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Convenience overload that wraps the material in a new single-item stack before naming it.
	 */
	private ItemStack nameItem(Material item, String name) {
		return nameItem(new ItemStack(item), name);
	}

}
