// Stand-in for the Bukkit API (not the real one): only what ColorSettings calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private short durability;
	private ItemMeta meta;
	
	public ItemStack(Material type) {
		this.type = type;
	}
	
	public Material getType() {
		return type;
	}
	
	public void setDurability(short durability) {
		this.durability = durability;
	}
	
	public boolean hasItemMeta() {
		return meta != null;
	}
	
	public ItemMeta getItemMeta() {
		// Returns the stored meta itself; Bukkit returns a copy on each call.
		return meta == null ? new ItemMeta() : meta;
	}
	
	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}
	
	/** What a player sees of the item: its material, durability and display name. */
	@Override
	public String toString() {
		return type + ":" + durability + (hasItemMeta() && meta.hasDisplayName() ? " " + meta.getDisplayName() : "");
	}
}
