/*
 * Handles /chatcolor for players. With no arguments it builds a 27-slot chest menu of named wool
 * items, one for each chat color the player has permission for, plus a barrier in the last slot,
 * and opens it. If the player's name is already in any list that Main.hasChatColor checks, it
 * sends a message telling them to reset instead of opening the menu. With the single argument
 * "reset" it removes the player's name from each of the sixteen DoNotEdit0 to DoNotEditF lists and
 * saves the config once. All reads and writes go through the shared plugin config, so the reset is
 * reflected at once in later hasChatColor calls.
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

public class ChatColorCmd implements CommandExecutor {
	
	/**
	 * Holds the plugin instance set by the constructor, which gives access to the config and to
	 * hasChatColor.
	 */
	public Main plugin;
	
	public ChatColorCmd(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Bukkit calls this for /chatcolor. Returning true means the command was handled; returning
	 * false makes Bukkit show the usage text from plugin.yml.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			Player player = (Player)sender;
			
			// The chatcolor.open permission gates both the menu and the reset subcommand.
			if(!player.hasPermission("chatcolor.open")){
				player.sendMessage(ChatColor.RED + "You do not have permission to use this command");
				return true;
			}
			
			if(args.length == 0){
				
				// The holder is null and the size is 27, which is three rows. The title is the
				// ChatGUIName config value, with &-prefixed codes turned into color codes.
				Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("ChatGUIName")));
				//Creating exit item
				ItemStack bItem = nameItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("ExitGUIBarrierName")));
				// Slot indices in a 27-slot inventory run from 0 to 26, so 26 is the bottom-right
				// corner.
				inv.setItem(26, bItem);
				
				//Creating a wools
				
				if(plugin.hasChatColor(player)){
					// This runs after the inventory has been built but before it is opened, so a
					// player who already has a color gets only this message and the menu is
					// discarded.
					player.sendMessage(ChatColor.RED + "Please do /chatcolor reset");
					return true;
				}
					
				
				// Each item's display name is drawn in the color it offers. On legacy wool,
				// setDurability sets the data value that picks the dye variant shown.
				ItemStack BlackWool = nameItem(Material.WOOL, ChatColor.BLACK + "Black");
				BlackWool.setDurability((short)15);
				
				ItemStack BlueWool1 = nameItem(Material.WOOL, ChatColor.DARK_BLUE + "Dark Blue");
				BlueWool1.setDurability((short)11);
				
				ItemStack GreenWool1 = nameItem(Material.WOOL, ChatColor.DARK_GREEN + "Dark Green");
				GreenWool1.setDurability((short)13);
				
				ItemStack AquaWool1 = nameItem(Material.WOOL, ChatColor.DARK_AQUA + "Dark Aqua");
				AquaWool1.setDurability((short)9);
				
				ItemStack RedWool1 = nameItem(Material.WOOL, ChatColor.DARK_RED + "Dark Red");
				RedWool1.setDurability((short)14);
				
				ItemStack PurpleWool = nameItem(Material.WOOL, ChatColor.DARK_PURPLE + "Purple");
				PurpleWool.setDurability((short)10);
				
				ItemStack GoldWool = nameItem(Material.WOOL, ChatColor.GOLD + "Gold");
				GoldWool.setDurability((short)1);
				
				ItemStack GrayWool1 = nameItem(Material.WOOL, ChatColor.GRAY + "Gray");
				GrayWool1.setDurability((short)8);
				
				ItemStack GrayWool2 = nameItem(Material.WOOL, ChatColor.DARK_GRAY + "Dark Gray");
				GrayWool2.setDurability((short)7);
				
				ItemStack BlueWool2 = nameItem(Material.WOOL, ChatColor.BLUE + "Blue");
				BlueWool2.setDurability((short)3);
				
				ItemStack GreenWool2 = nameItem(Material.WOOL, ChatColor.GREEN + "Green");
				GreenWool2.setDurability((short)5);
				
				ItemStack AquaWool2 = nameItem(Material.WOOL, ChatColor.AQUA + "Aqua");
				AquaWool2.setDurability((short)3);
				
				ItemStack RedWool2 = nameItem(Material.WOOL, ChatColor.RED + "Red");
				RedWool2.setDurability((short)14);
				
				ItemStack PinkWool = nameItem(Material.WOOL, ChatColor.LIGHT_PURPLE + "Pink");
				PinkWool.setDurability((short)6);
				
				ItemStack YellowWool = nameItem(Material.WOOL, ChatColor.YELLOW + "Yellow");
				YellowWool.setDurability((short)4);
				
				// This name carries no color prefix, and the stack keeps its default data value.
				ItemStack WhiteWool = nameItem(Material.WOOL, "White/Normal");
				
				// Items are packed from slot 1, leaving slot 0 empty. Each permission the player
				// holds puts its item in the next free slot, so missing permissions leave no gaps.
				// Example: a player with only chatcolor.red and chatcolor.white gets Red in slot 1
				// and White/Normal in slot 2. At most sixteen items fit, in slots 1 to 16, so they
				// never reach the barrier in slot 26.
				int slot = 1;
				
				if(player.hasPermission("chatcolor.black")){
					inv.setItem(slot, BlackWool);
					slot++;
				}
				if(player.hasPermission("chatcolor.darkblue")){
					inv.setItem(slot, BlueWool1);
					slot++;
				}
				if(player.hasPermission("chatcolor.darkgreen")){
					inv.setItem(slot, GreenWool1);
					slot++;
				}
				if(player.hasPermission("chatcolor.darkaqua")){
					inv.setItem(slot, AquaWool1);
					slot++;
				}
				if(player.hasPermission("chatcolor.darkred")){
					inv.setItem(slot, RedWool1);
					slot++;
				}
				if(player.hasPermission("chatcolor.purple")){
					inv.setItem(slot, PurpleWool);
					slot++;
				}
				if(player.hasPermission("chatcolor.gold")){
					inv.setItem(slot, GoldWool);
					slot++;
				}
				if(player.hasPermission("chatcolor.gray")){
					inv.setItem(slot, GrayWool1);
					slot++;
				}
				if(player.hasPermission("chatcolor.darkgray")){
					inv.setItem(slot, GrayWool2);
					slot++;
				}
				if(player.hasPermission("chatcolor.blue")){
					inv.setItem(slot, BlueWool2);
					slot++;
				}
				if(player.hasPermission("chatcolor.green")){
					inv.setItem(slot, GreenWool2);
					slot++;
				}
				if(player.hasPermission("chatcolor.aqua")){
					inv.setItem(slot, AquaWool2);
					slot++;
				}
				if(player.hasPermission("chatcolor.red")){
					inv.setItem(slot, RedWool2);
					slot++;
				}
				if(player.hasPermission("chatcolor.pink")){
					inv.setItem(slot, PinkWool);
					slot++;
				}
				if(player.hasPermission("chatcolor.yellow")){
					inv.setItem(slot, YellowWool);
					slot++;
				}
				// White is placed last, so the counter is not advanced after it.
				if(player.hasPermission("chatcolor.white")){
					inv.setItem(slot, WhiteWool);
				}
				
				slot = 1;
				
				player.openInventory(inv);
				return true;
			}else if(args.length == 1){
				// Only "reset" is accepted as a single argument, compared without regard to case;
				// any other word gets the usage hint below.
				FileConfiguration config = plugin.getConfig();
				if(args[0].equalsIgnoreCase("reset")){
					// Each of the sixteen blocks follows the same steps: it reads the list,
					// removes the first copy of the name, and writes the list back with set so
					// that the live config holds the change. A list that does not contain the name
					// is left untouched.
					if(config.getStringList("DoNotEdit0").contains(player.getName())){
						String name = player.getName();
						List<String> list = this.plugin.getConfig().getStringList("DoNotEdit0");
						list.remove(name);
						this.plugin.getConfig().set("DoNotEdit0", list);
					}
					if(config.getStringList("DoNotEdit1").contains(player.getName())){
						String name = player.getName();
						List<String> list = this.plugin.getConfig().getStringList("DoNotEdit1");
						list.remove(name);
						this.plugin.getConfig().set("DoNotEdit1", list);
					}
					if(config.getStringList("DoNotEdit2").contains(player.getName())){
						String name = player.getName();
						List<String> list = this.plugin.getConfig().getStringList("DoNotEdit2");
						list.remove(name);
						this.plugin.getConfig().set("DoNotEdit2", list);
					}
					if(config.getStringList("DoNotEdit3").contains(player.getName())){
						String name = player.getName();
						List<String> list = this.plugin.getConfig().getStringList("DoNotEdit3");
						list.remove(name);
						this.plugin.getConfig().set("DoNotEdit3", list);
					}
					if(config.getStringList("DoNotEdit4").contains(player.getName())){
						String name = player.getName();
						List<String> list = this.plugin.getConfig().getStringList("DoNotEdit4");
						list.remove(name);
						this.plugin.getConfig().set("DoNotEdit4", list);
					}
					if(config.getStringList("DoNotEdit5").contains(player.getName())){
						String name = player.getName();
						List<String> list = this.plugin.getConfig().getStringList("DoNotEdit5");
						list.remove(name);
						this.plugin.getConfig().set("DoNotEdit5", list);
					}
					if(config.getStringList("DoNotEdit6").contains(player.getName())){
						String name = player.getName();
						List<String> list = this.plugin.getConfig().getStringList("DoNotEdit6");
						list.remove(name);
						this.plugin.getConfig().set("DoNotEdit6", list);
					}
					if(config.getStringList("DoNotEdit7").contains(player.getName())){
						String name = player.getName();
						List<String> list = this.plugin.getConfig().getStringList("DoNotEdit7");
						list.remove(name);
						this.plugin.getConfig().set("DoNotEdit7", list);
					}
					if(config.getStringList("DoNotEdit8").contains(player.getName())){
						String name = player.getName();
						List<String> list = this.plugin.getConfig().getStringList("DoNotEdit8");
						list.remove(name);
						this.plugin.getConfig().set("DoNotEdit8", list);
					}
					if(config.getStringList("DoNotEdit9").contains(player.getName())){
						String name = player.getName();
						List<String> list = this.plugin.getConfig().getStringList("DoNotEdit9");
						list.remove(name);
						this.plugin.getConfig().set("DoNotEdit9", list);
					}
					if(config.getStringList("DoNotEditA").contains(player.getName())){
						String name = player.getName();
						List<String> list = this.plugin.getConfig().getStringList("DoNotEditA");
						list.remove(name);
						this.plugin.getConfig().set("DoNotEditA", list);
					}
					if(config.getStringList("DoNotEditB").contains(player.getName())){
						String name = player.getName();
						List<String> list = this.plugin.getConfig().getStringList("DoNotEditB");
						list.remove(name);
						this.plugin.getConfig().set("DoNotEditB", list);
					}
					if(config.getStringList("DoNotEditC").contains(player.getName())){
						String name = player.getName();
						List<String> list = this.plugin.getConfig().getStringList("DoNotEditC");
						list.remove(name);
						this.plugin.getConfig().set("DoNotEditC", list);
					}
					if(config.getStringList("DoNotEditD").contains(player.getName())){
						String name = player.getName();
						List<String> list = this.plugin.getConfig().getStringList("DoNotEditD");
						list.remove(name);
						this.plugin.getConfig().set("DoNotEditD", list);
					}
					if(config.getStringList("DoNotEditE").contains(player.getName())){
						String name = player.getName();
						List<String> list = this.plugin.getConfig().getStringList("DoNotEditE");
						list.remove(name);
						this.plugin.getConfig().set("DoNotEditE", list);
					}
					if(config.getStringList("DoNotEditF").contains(player.getName())){
						String name = player.getName();
						List<String> list = this.plugin.getConfig().getStringList("DoNotEditF");
						list.remove(name);
						this.plugin.getConfig().set("DoNotEditF", list);
					}
					// The config is written to disk once, after all sixteen lists have been
					// updated. The success message is sent even when the name was in none of them.
					this.plugin.saveConfig();
					
					player.sendMessage(ChatColor.GREEN + "Operation successful!");
					return true;
				}else{
					player.sendMessage(ChatColor.RED + "Try /chatcolor OR /chatcolor reset");
					return true;
				}
			}
		}else{
			// Senders that are not players, such as the console, get this message. The false
			// return value below also makes Bukkit send the usage text.
			sender.sendMessage("Only players can use this command!");
			return false;
		}
		
		// Reached only when a player gives two or more arguments. Returning false makes Bukkit
		// send the usage text.
		return false;
		
	}
	
	/**
	 * Changes the given stack in place and returns the same stack. The edited meta has to be
	 * written back with setItemMeta before the new name shows on the item.
	 */
	private ItemStack nameItem(ItemStack item, String name){
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Wraps the material in a new one-item stack, then names it with the overload above.
	 */
	private ItemStack nameItem(Material item, String name){
		return nameItem(new ItemStack(item), name);
	}
}
