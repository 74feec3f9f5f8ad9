// Stand-in for the Bukkit API (not the real one): a player at the stand-in server, who sees what is sent to them.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	private final String name;
	private final PrintStream out;
	private final Set<String> permissions = new HashSet<>();
	private boolean op;
	private Inventory openInventory;
	
	public Player(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}
	
	public String getName() {
		return name;
	}
	
	@Override
	public void sendMessage(String message) {
		out.println("to " + name + ": " + message);
	}
	
	@Override
	public boolean hasPermission(String permission) {
		// Here op grants every permission, whereas in Bukkit op grants only permissions that
		// default to operators.
		return op || permissions.contains(permission);
	}
	
	public void setOp(boolean op) {
		this.op = op;
	}
	
	public void addPermission(String permission) {
		permissions.add(permission);
	}
	
	/**
	 * Gives null when nothing is open, where Bukkit always returns a view.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}
	
	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		out.println(name + " opened " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				out.println("  slot " + slot + ": " + inventory.getItem(slot));
			}
		}
	}
	
	public void closeInventory() {
		if (openInventory != null) {
			out.println(name + " closed " + openInventory.getName());
			openInventory = null;
		}
	}
	
	public void setPlayerListName(String name) {
		out.println(this.name + "'s tab-list name: " + name);
	}
}
