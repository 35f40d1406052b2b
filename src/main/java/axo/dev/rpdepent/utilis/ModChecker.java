/*
 * Turns parsed requirements into the set of readable strings describing unmet ones, asking Fabric
 * Loader which mods are present and at what version. missingMods runs checkModRequirement on each
 * requirement, which sends legacy || ids to checkLegacyOrFormat and otherwise tries the primary id
 * and then each alternative. A requirement is met when an installed mod has that id and either the
 * required version is "any" or the installed version text equals the required string exactly. Each
 * unmet requirement is logged to RPDlogger and reported as a message naming what is required.
 */
package axo.dev.rpdepent.utilis;

import axo.dev.rpdepent.Rpdepent;

import java.util.HashSet;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public class ModChecker {

    /**
     * Returns an empty set when every requirement is met or the list is empty; identical messages
     * from different packs collapse into one entry.
     */
    public static HashSet<String> missingMods (List<ModRequirement> modlist) {
        HashSet<String> notFoundMods = new HashSet<>();

        for (ModRequirement mod : modlist) {
            String missingMod = checkModRequirement(mod);
            if (missingMod != null) {
                notFoundMods.add(missingMod);
            }
        }
        return notFoundMods;
    }

    /**
     * Returns null when the requirement is satisfied, otherwise the text to show on the warning
     * screen.
     */
    private static String checkModRequirement(ModRequirement mod) {
        if (mod.isLegacyOrFormat()) {
            // Handle legacy or-format
            return checkLegacyOrFormat(mod);
        }

        // Check primary mod with exact version
        if (isModInstalled(mod.getId(), mod.getVersion())) {
            return null; // Found
        }

        // Check alternatives
        if (mod.hasAlternatives()) {
            for (ModRequirement alt : mod.getAlternatives()) {
                if (isModInstalled(alt.getId(), alt.getVersion())) {
                    Rpdepent.RPDlogger.info("Found alternative mod: " + alt.getId());
                    return null; // Found alternative
                }
            }

            // Build "not found" string with all options
            StringBuilder sb = new StringBuilder(mod.getId());
            // For id a with version 1.0 and alternative b with version any, the message becomes "a
            // (version: 1.0) or b (version: any)".
            sb.append(" (version: ").append(mod.getVersion()).append(")");
            if (!mod.getAlternatives().isEmpty()) {
                sb.append(" or ");
                for (int i = 0; i < mod.getAlternatives().size(); i++) {
                    if (i > 0) sb.append(" or ");
                    ModRequirement alt = mod.getAlternatives().get(i);
                    sb.append(alt.getId() + " (version: " + alt.getVersion() + ")");
                }
            }
            Rpdepent.RPDlogger.warning("Mod not found: " + sb.toString());
            return sb.toString();
        }

        // No alternatives, mod not found
        String modName = getModName(mod.getId());
        // A non-null name means the mod is present, so only the exact version check failed; the
        // message then uses the mod's display name instead of its id.
        if (modName != null) {
            // Wrong version installed
            String installedVersion = getModVersion(mod.getId());
            Rpdepent.RPDlogger.warning(modName + " version " + mod.getVersion() + " required, but " + installedVersion + " installed");
            return modName + " (version: " + mod.getVersion() + ")";
        }

        // Mod not installed at all
        Rpdepent.RPDlogger.warning(mod.getId() + " is not installed");
        // Reached when the id is not installed and the entry lists no alternatives.
        return mod.getId() + " (version: " + mod.getVersion() + ")";
    }

    /**
     * The id holds the raw "a||b" text, so only its first segment is checked as the primary. The
     * remaining segments arrived as alternatives from ModRequirement.fromLegacyOrString, all
     * sharing one version. For "a||b" with neither installed, the result is "a or b", without
     * versions.
     */
    private static String checkLegacyOrFormat(ModRequirement mod) {
        // Check if primary is found
        String primaryId = mod.getId().split("\\|\\|")[0].trim();
        
        if (isModInstalled(primaryId, mod.getVersion())) {
            Rpdepent.RPDlogger.info("Found mod: " + primaryId);
            return null;
        }

        // Check alternatives
        for (ModRequirement alt : mod.getAlternatives()) {
            if (isModInstalled(alt.getId(), alt.getVersion())) {
                Rpdepent.RPDlogger.info("Found alternative mod: " + alt.getId());
                return null;
            }
        }

        // None found
        String orString = mod.getId().replace("||", " or ");
        Rpdepent.RPDlogger.warning(orString + " is not installed");
        return orString;
    }

    /**
     * Versions are compared as plain strings of the loader's version text, so "1.0" does not match
     * "1.0.0" and ranges are not understood. Any exception counts as not installed.
     */
    private static boolean isModInstalled(String modId, String requiredVersion) {
        try {
            ModContainer container = FabricLoader.getInstance()
                .getModContainer(modId)
                .orElse(null);
            
            if (container == null) {
                return false;
            }

            // "any" is matched case-sensitively, and only after the mod's presence is confirmed.
            if (requiredVersion.equals("any")) {
                return true;
            }

            String installedVersion = String.valueOf(container.getMetadata().getVersion());
            return installedVersion.equals(requiredVersion);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isModLoaded(String modId) {
        return FabricLoader.getInstance()
            .isModLoaded(modId);
    }

    /**
     * Display name from the mod's metadata, or null when the id is not installed or the lookup
     * throws.
     */
    private static String getModName(String modId) {
        try {
            ModContainer container = FabricLoader.getInstance()
                .getModContainer(modId)
                .orElse(null);
            
            if (container == null) {
                return null;
            }

            return container.getMetadata().getName();
        } catch (Exception e) {
            return null;
        }
    }

    private static String getModVersion(String modId) {
        try {
            ModContainer container = FabricLoader.getInstance()
                .getModContainer(modId)
                .orElse(null);
            
            if (container == null) {
                return null;
            }

            return String.valueOf(container.getMetadata().getVersion());
        } catch (Exception e) {
            return null;
        }
    }
}
