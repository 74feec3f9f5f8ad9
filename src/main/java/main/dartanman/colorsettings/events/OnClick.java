/*
 * Handles clicks in two colour-picker menus whose titles come from the config keys ChatGUIName and
 * TabGUIName, after the '&' colour codes in those values are translated. A click on a named item
 * is compared with sixteen fixed coloured display names. On a match, the clicker's name is
 * appended to the config string list tied to that colour and menu, and the tab menu also recolours
 * the player's tab-list name at once. The config is written to disk after each such click, and
 * then the click is cancelled and the menu closed.
 */
package main.dartanman.colorsettings.events;

import java.util.List;

import main.dartanman.colorsettings.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit listener whose only state is the plugin reference. Every read, change and save of the
 * config below goes through that reference.
 */
public class OnClick implements Listener {
	
	/**
	 * Every config access in the handler goes through this reference, so the lists it edits are
	 * the plugin's single loaded config.
	 */
	public Main plugin;
	public OnClick(Main plugin) {
		this.plugin = plugin;
	}
	/**
	 * Runs for every inventory click, not just the two menus. Because of the guard below, every
	 * later getItemMeta().getDisplayName() call runs only on items that have a display name.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player player = (Player) e.getWhoClicked();
		ItemStack item = e.getCurrentItem();
		Inventory inv = e.getInventory();
		// The plain account name, without colour codes, is what goes into each list, and the
		// tab-list name is rebuilt from it.
		String name = player.getName();
		
		// empty slots and unnamed items carry no display name to compare against
		if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) return;
		
		// The configured title is colour-translated before the comparison, so a config value such
		// as '&6Colors' matches a title shown in gold. The comparison is exact, so any difference
		// in text or codes skips this block.
		if (inv.getName().equals(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig()
			.getString("ChatGUIName")))) {
			// The sixteen display-name tests are separate ifs, but the names all differ, so at
			// most one matches per click. A match reads the stored list, appends the name even if
			// it is already present, and writes the list back under a key ending in one hex
			// character, 0 to F. For example, an item named gold 'Gold' adds the player to
			// DoNotEdit6.
			if (item.getItemMeta().getDisplayName().equals(ChatColor.BLACK + "Black")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit0");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit0", list);
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_BLUE + "Dark Blue")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit1");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit1", list);
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_GREEN + "Dark Green")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit2");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit2", list);
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA + "Dark Aqua")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit3");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit3", list);
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_RED + "Dark Red")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit4");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit4", list);
			}
			// The dark purple code is paired with the label 'Purple', and the light purple code
			// further down with 'Pink'. The item names in the menu must match these exact pairs.
			if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "Purple")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit5");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit5", list);
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Gold")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit6");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit6", list);
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + "Gray")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit7");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit7", list);
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_GRAY + "Dark Gray")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit8");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit8", list);
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + "Blue")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit9");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit9", list);
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Green")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEditA");
				list.add(name);
				this.plugin.getConfig().set("DoNotEditA", list);
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Aqua")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEditB");
				list.add(name);
				this.plugin.getConfig().set("DoNotEditB", list);
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "Red")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEditC");
				list.add(name);
				this.plugin.getConfig().set("DoNotEditC", list);
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.LIGHT_PURPLE + "Pink")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEditD");
				list.add(name);
				this.plugin.getConfig().set("DoNotEditD", list);
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Yellow")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEditE");
				list.add(name);
				this.plugin.getConfig().set("DoNotEditE", list);
			}
			// This name carries no colour code, so it matches only an item whose display name is
			// exactly this plain text.
			if (item.getItemMeta().getDisplayName().equals("White/Normal")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEditF");
				list.add(name);
				this.plugin.getConfig().set("DoNotEditF", list);
			}
			// Saving happens for every named item clicked in this menu, even one that matched none
			// of the colours. The save also comes before the click is cancelled. This handler
			// never removes the player from lists of colours chosen earlier.
			this.plugin.saveConfig();
			if (item.getType() == Material.AIR) return;
			// Cancelling keeps the clicked item from being taken out of the menu, and closing the
			// menu ends the choice after a single pick.
			e.setCancelled(true);
			player.closeInventory();
		}
		// This check is separate from the chat menu's check, not an else branch. If both config
		// titles translate to the same text, one click updates both sets of lists.
		if (inv.getName().equals(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig()
			.getString("TabGUIName")))) {
			// Matching works as in the chat menu, but the keys end in a doubled hex character,
			// from 00 to FF. Each match also sets the tab-list name to the colour code followed by
			// the account name, so the change shows right away. For example, 'Gold' stores the
			// name under DoNotEdit66 and shows it in gold in the tab list.
			if (item.getItemMeta().getDisplayName().equals(ChatColor.BLACK + "Black")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit00");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit00", list);
				player.setPlayerListName(ChatColor.BLACK + player.getName());
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_BLUE + "Dark Blue")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit11");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit11", list);
				player.setPlayerListName(ChatColor.DARK_BLUE + player.getName());
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_GREEN + "Dark Green")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit22");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit22", list);
				player.setPlayerListName(ChatColor.DARK_GREEN + player.getName());
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA + "Dark Aqua")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit33");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit33", list);
				player.setPlayerListName(ChatColor.DARK_AQUA + player.getName());
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_RED + "Dark Red")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit44");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit44", list);
				player.setPlayerListName(ChatColor.DARK_RED + player.getName());
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "Purple")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit55");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit55", list);
				player.setPlayerListName(ChatColor.DARK_PURPLE + player.getName());
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Gold")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit66");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit66", list);
				player.setPlayerListName(ChatColor.GOLD + player.getName());
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + "Gray")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit77");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit77", list);
				player.setPlayerListName(ChatColor.GRAY + player.getName());
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.DARK_GRAY + "Dark Gray")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit88");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit88", list);
				player.setPlayerListName(ChatColor.DARK_GRAY + player.getName());
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.BLUE + "Blue")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEdit99");
				list.add(name);
				this.plugin.getConfig().set("DoNotEdit99", list);
				player.setPlayerListName(ChatColor.BLUE + player.getName());
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Green")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEditAA");
				list.add(name);
				this.plugin.getConfig().set("DoNotEditAA", list);
				player.setPlayerListName(ChatColor.GREEN + player.getName());
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Aqua")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEditBB");
				list.add(name);
				this.plugin.getConfig().set("DoNotEditBB", list);
				player.setPlayerListName(ChatColor.AQUA + player.getName());
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "Red")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEditCC");
				list.add(name);
				this.plugin.getConfig().set("DoNotEditCC", list);
				player.setPlayerListName(ChatColor.RED + player.getName());
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.LIGHT_PURPLE + "Pink")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEditDD");
				list.add(name);
				this.plugin.getConfig().set("DoNotEditDD", list);
				player.setPlayerListName(ChatColor.LIGHT_PURPLE + player.getName());
			}
			if (item.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "Yellow")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEditEE");
				list.add(name);
				this.plugin.getConfig().set("DoNotEditEE", list);
				player.setPlayerListName(ChatColor.YELLOW + player.getName());
			}
			// Unlike the chat menu, this choice still writes a colour code, white, in front of the
			// tab-list name rather than leaving it uncoloured.
			if (item.getItemMeta().getDisplayName().equals("White/Normal")) {
				List<String> list = this.plugin.getConfig().getStringList("DoNotEditFF");
				list.add(name);
				this.plugin.getConfig().set("DoNotEditFF", list);
				player.setPlayerListName(ChatColor.WHITE + player.getName());
			}
			// As in the chat menu, the config is saved after any named-item click here, whether or
			// not a colour matched.
			this.plugin.saveConfig();
			if (item.getType() == Material.AIR) return;
			e.setCancelled(true);
			player.closeInventory();
		}
	}

}
