/*
 * Client entry point that gathers dependency declarations once at start-up and warns if any are
 * unmet. It reads every unpacked resource pack and the datapacks folder of each saved world, and a
 * pack opts in by holding an RPD.toml file at its root. ConfigParser turns each file into
 * ModRequirement objects, and ModChecker reduces them to a set of readable missing-mod strings in
 * the static notFoundMods field. When that set is non-empty, a screen hook replaces the title
 * screen with RPdepentWarningScreen, which displays the set.
 */
package axo.dev.rpdepent;

import axo.dev.rpdepent.GUI.RPdepentWarningScreen;
import axo.dev.rpdepent.utilis.ConfigParser;
import axo.dev.rpdepent.utilis.ModChecker;
import axo.dev.rpdepent.utilis.ModRequirement;
import axo.dev.rpdepent.utilis.RPDlogs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Rpdepent implements ClientModInitializer {
    public static final String MOD_ID = "axo.dev.rpd";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	//calling RPDlogs
	public static RPDlogs RPDlogger = new RPDlogs("RPdepent");
	//initializing array lists
	public static ArrayList<String> NOT_FOUND_MODS = new ArrayList<>();
	/**
	 * Filled with each world's datapacks folder during the scan, then walked to find configs.
	 */
	public static ArrayList<Path> datapackList = new ArrayList<>();
	//initializing hashsets
	public static HashSet<String> notFoundMods;
	//initializing strings
	String configName = "RPD.toml";
	//initializing classes
	Minecraft client = Minecraft.getInstance();

    @Override
	public void onInitializeClient() {
		//loading dependencies from both datapacks and resourcepacks
		// Check if client is initialized
		if (client == null) {
			LOGGER.warn("MinecraftClient not yet available; skipping resourcepack scan.");
			return;
		}
		
		// Resourcepacks and saves directories inside the game directory
		Path resourcepacksDir = client.gameDirectory.toPath().resolve("resourcepacks");
		Path worldsDir = client.gameDirectory.toPath().resolve("saves");

		// Collect datapacks from all worlds
		try (Stream<Path> worlds = Files.list(worldsDir)) {
			worlds
			.filter(Files::isDirectory)
			.forEach(worldPath -> {
				Path datapacks = worldPath.resolve("datapacks");
				if(Files.exists(datapacks)) {
					datapackList.add(datapacks);
				}
			});
		} catch (IOException e) {
			LOGGER.error(String.valueOf(e));
		}

		List<ModRequirement> modlist = new ArrayList<>();

		// Scan resourcepacks for dependency configs
		try (Stream<Path> packs = Files.list(resourcepacksDir)) {
			// Only folder packs are inspected, since zipped packs are not directories and are
			// filtered out.
			packs
				.filter(Files::isDirectory)
				.forEach(pack -> {
					Path configFile = pack.resolve(configName);
					if (Files.exists(configFile)) {
						modlist.addAll(ConfigParser.configParser(configFile));
						RPDlogger.info("Loaded dependencies from resourcepack: " + pack.getFileName());
					}
				});
		} catch (IOException e) {
			RPDlogger.warning("Could not list resourcepacks directory: " + e);
		}

		// Each datapacks folder is listed in its own try block, so one unreadable world does not
		// stop the others.
		for (Path datapackDir : datapackList) {
			try (Stream<Path> packs = Files.list(datapackDir)) {
				packs
					.filter(Files::isDirectory)
					.forEach(pack -> {
						Path configFile = pack.resolve(configName);
						if (Files.exists(configFile)) {
							modlist.addAll(ConfigParser.configParser(configFile));
							RPDlogger.info("Loaded dependencies from datapack: " + pack.getFileName());
						}
					});
			} catch (IOException e) {
				RPDlogger.warning("Could not list datapacks directory: " + e);
			}
		}
		// Identical requirements from different packs produce identical strings, which collapse in
		// the returned set.
		notFoundMods = ModChecker.missingMods(modlist);

		if (!notFoundMods.isEmpty()) {
			OpenWarningScreen();
		}
	}

	public void OpenWarningScreen() {
		// Opening is deferred until a title screen finishes init. The listener stays registered
		// for the session but does nothing once ScreenAlreadyOpened is true.
		ScreenEvents.AFTER_INIT.register((MClient, screen, scaledWidth, scaledHeight) -> {
			if (screen instanceof TitleScreen && !RPdepentWarningScreen.ScreenAlreadyOpened) {
				client.setScreenAndShow(new RPdepentWarningScreen("mods"));
				LOGGER.warn("Mods with these IDs were not found: " + String.join("; ", notFoundMods));
			}
		});
	}
}
