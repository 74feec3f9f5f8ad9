/*
 * Runs the plug-in's Main inside the shown Server, with an empty temporary data folder for each
 * test, and drives it with typed lines such as "perm bob chatcolor.open" or "dave click 2". The
 * tests check the printed output, which goes to one UTF-8 byte buffer that type clears before each
 * batch, so each assertion sees only its own batch. restart disables the plug-in and loads it
 * again on the same folder, which shows what the plug-in keeps in config.yml between runs.
 */
package main.dartanman.colorsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Loads the plug-in into the stand-in server as it starts, and types lines as the console and players do. */
public class ColorSettingsTest {
	/**
	 * Each test gets an empty data folder, so a config.yml written by one test never reaches
	 * another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/**
	 * Shared by every Server a test builds, because start wraps this same buffer again after a
	 * restart.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;
	private Main plugin;
	
	@Before
	public void start() throws Exception {
		// Autoflush is on, so each println reaches the buffer before type reads it.
		server = new Server(new PrintStream(output, true, "UTF-8"));
		// load reads plugin.yml from the test class path and calls onEnable; the cast fails unless
		// plugin.yml's main entry names this package's Main.
		plugin = (Main) server.load(getClass().getClassLoader(), folder.getRoot());
	}
	
	/**
	 * stop calls onDisable, then start builds a new Server, so every player, op and permission is
	 * gone; that is why tests grant permissions again after a restart.
	 */
	private void restart() throws Exception {
		server.stop();
		start();
	}
	
	private String type(String... lines) throws Exception {
		// Drops earlier output, such as the enable line and "joined the game" lines from earlier
		// calls.
		output.reset();
		for (String line : lines) {
			server.handle(line);
		}
		// Decoded as UTF-8, since the colour sign § is not ASCII.
		return output.toString("UTF-8");
	}
	
	@Test
	public void startWritesTheGuiNamesToConfig() throws Exception {
		// Read straight after start, so the plug-in must write this file while it is enabled.
		String config = new String(Files.readAllBytes(new File(folder.getRoot(), "config.yml").toPath()), StandardCharsets.UTF_8);
		assertTrue(config, config.contains("ChatGUIName: '&9Chat Color'"));
		assertTrue(config, config.contains("TabGUIName: '&9Tab Color'"));
		assertTrue(config, config.contains("ExitGUIBarrierName: '&cExit'"));
	}
	
	@Test
	public void colorSettingsListsTheCommandsThatThePermissionsAllow() throws Exception {
		// bob holds only chatcolor.open, so the help lists /chatcolor and not /tabcolor.
		String bob = type("perm bob chatcolor.open", "bob /colorsettings");
		assertTrue(bob, bob.contains("to bob: §9ColorSettings Help Menu:\nto bob: §a/chatcolor\n"));
		assertFalse(bob, bob.contains("/tabcolor"));
		assertFalse(bob, bob.contains("You do not have permission"));
		assertTrue(type("carol /colorsettings").contains("to carol: §cYou do not have permission to use any commands from ColorSettings!"));
	}
	
	@Test
	public void chatColorMenuRecordsTheChoiceAndColoursChat() throws Exception {
		type("perm dave chatcolor.open", "perm dave chatcolor.blue", "perm dave chatcolor.red");
		String menu = type("dave /chatcolor");
		// Only the blue and red colours dave holds appear, as wool with durability 3 and 14,
		// followed by the exit barrier in slot 26.
		assertTrue(menu, menu.endsWith("dave opened §9Chat Color\n  slot 1: WOOL:3 §9Blue\n  slot 2: WOOL:14 §cRed\n"
			+ "  slot 26: BARRIER:0 §cExit\n"));
		assertTrue(type("dave click 2").contains("dave closed §9Chat Color"));
		assertEquals(Collections.singletonList("dave"), plugin.getConfig().getStringList("DoNotEditC"));
		// After the restart, the red chat shows that the choice was read back from config.yml.
		restart();
		assertTrue(type("dave chat hi").contains("<dave> §chi"));
		// Once a colour is set, the menu does not open and the player is asked to reset first.
		assertTrue(type("perm dave chatcolor.open", "dave /chatcolor").contains("to dave: §cPlease do /chatcolor reset"));
		
		assertTrue(type("dave /chatcolor reset").contains("to dave: §aOperation successful!"));
		assertEquals(Collections.emptyList(), plugin.getConfig().getStringList("DoNotEditC"));
		restart();
		assertTrue(type("perm dave chatcolor.open", "dave chat hi").contains("<dave> hi"));
		assertTrue(type("dave /chatcolor").contains("dave opened §9Chat Color"));
		// Exit closes the menu without choosing a colour, so chat stays plain.
		assertTrue(type("dave click 26").contains("dave closed §9Chat Color"));
		assertTrue(type("dave chat hi").contains("<dave> hi"));
	}
	
	@Test
	public void tabColorMenuSetsTheTabListName() throws Exception {
		type("perm erin tabcolor.open", "perm erin tabcolor.gold");
		String menu = type("erin /tabcolor");
		assertTrue(menu, menu.endsWith("erin opened §9Tab Color\n  slot 1: WOOL:1 §6Gold\n  slot 26: BARRIER:0 §cExit\n"));
		// assertEquals on the whole output: there is no "took" line, so the plug-in cancelled the
		// click and the item stayed in the menu.
		assertEquals("erin's tab-list name: §6erin\nerin closed §9Tab Color\n", type("erin click 1"));
		restart();
		assertEquals(Collections.singletonList("erin"), plugin.getConfig().getStringList("DoNotEdit66"));
		assertTrue(type("perm erin tabcolor.open", "erin /tabcolor").contains("to erin: §cPlease do /tabcolor reset"));
		
		String reset = type("erin /tabcolor reset");
		// Reset puts the tab-list name back to §f.
		assertTrue(reset, reset.contains("erin's tab-list name: §ferin\nto erin: §aOperation successful!"));
		restart();
		assertEquals(Collections.emptyList(), plugin.getConfig().getStringList("DoNotEdit66"));
		assertTrue(type("perm erin tabcolor.open", "erin /tabcolor").contains("erin opened §9Tab Color"));
	}
	
	@Test
	public void colourCommandsRefuseConsoleUnpermittedPlayersAndWrongArguments() throws Exception {
		for (String command : Arrays.asList("chatcolor", "tabcolor")) {
			// The console passes every permission check here, so this refusal comes from it not
			// being a player; the usage line is printed by PluginCommand.execute when the executor
			// returns false, with <command> replaced by the label.
			assertTrue(type("/" + command).contains("to console: Only players can use this command!\nto console: /" + command + " [reset]"));
			String refused = type("frank /" + command);
			assertTrue(refused, refused.contains("to frank: §cYou do not have permission to use this command"));
			assertFalse(refused, refused.contains("opened"));
			// gina is op and passes every check, so only the extra "blue" argument is refused.
			String wrong = type("op gina", "gina /" + command + " blue");
			assertTrue(wrong, wrong.contains("to gina: §cTry /" + command + " OR /" + command + " reset"));
		}
	}
	
	@Test
	public void clickInAnotherInventoryChangesNothing() throws Exception {
		// The title matches neither menu, so the plug-in must leave the click uncancelled.
		Inventory chest = Bukkit.createInventory(null, 9, "§9Chest");
		ItemStack wool = new ItemStack(Material.WOOL);
		ItemMeta meta = wool.getItemMeta();
		meta.setDisplayName("§cRed");
		wool.setItemMeta(meta);
		chest.setItem(0, wool);
		// getPlayer makes henry join, and the open is printed before type resets the output.
		server.getPlayer("henry").openInventory(chest);
		String clicked = type("henry click 0", "henry chat hi");
		// The server removes the item because the click was not cancelled, and the chat line is
		// left unchanged.
		assertEquals("henry took WOOL:0 §cRed from slot 0\n<henry> hi\n", clicked);
		assertEquals(Collections.emptyList(), plugin.getConfig().getStringList("DoNotEditC"));
	}
}
