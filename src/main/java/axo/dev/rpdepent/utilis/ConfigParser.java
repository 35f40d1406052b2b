/*
 * Reads one RPD.toml file into a list of ModRequirement objects without letting exceptions escape.
 * Parse failures, TOML syntax errors, a missing Mods array and malformed entries are logged to
 * RPDlogger and yield an empty or partial list. The expected shape is a top-level Mods array of
 * tables, each with string id and version keys. An id containing || uses the legacy alternative
 * form; other entries may add an Alternatives array whose tables map arbitrary keys to sub-tables,
 * each with its own id and version, which parseAlternatives collects.
 */
package axo.dev.rpdepent.utilis;

import axo.dev.rpdepent.Rpdepent;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.tomlj.Toml;
import org.tomlj.TomlArray;
import org.tomlj.TomlParseResult;
import org.tomlj.TomlTable;

public class ConfigParser {
    public static final String MOD_ID = "axo.dev.rpd";

    /**
     * An exception raised while reading or checking the file lands in the outer catch, which
     * returns whatever entries were already added.
     */
    public static List<ModRequirement> configParser(Path filePath) {
        List<ModRequirement> mods = new ArrayList<>();

        try {
            TomlParseResult result = Toml.parse(filePath);
            // Logs the path of every file attempted, before its contents are checked.
            Rpdepent.RPDlogger.info(String.valueOf(filePath));
            
            if (result == null) {
                Rpdepent.RPDlogger.error("TOML parser returned null for " + filePath);
                return mods;
            }
            
            // Any syntax error discards the whole file, not just the bad entries.
            if (result.hasErrors()) {
                result.errors().forEach(err -> {
                    Rpdepent.RPDlogger.error("TOML parse error: " + err);
                });
                return mods;
            }

            TomlArray modsArray = result.getArray("Mods");
            if (modsArray == null) {
                return mods;
            }

            for (int i = 0; i < modsArray.size(); i++) {
                try {
                    // A non-table element either comes back null or throws, and both cases skip
                    // only this entry.
                    TomlTable modTable = modsArray.getTable(i);
                    if (modTable == null) {
                        Rpdepent.RPDlogger.warning("Skipping invalid mod entry at index " + i);
                        continue;
                    }

                    String id = modTable.getString("id");
                    String version = modTable.getString("version");

                    // Both keys are required; version = "any" accepts any installed version,
                    // because ModChecker treats that value specially.
                    if (id == null || version == null) {
                        Rpdepent.RPDlogger.warning("Skipping mod entry with missing id or version at index " + i);
                        continue;
                    }

                    // Check for legacy or-format (includes || separator)
                    if (id.contains("||")) {
                        // Handle legacy or-format: "mod1||mod2" with same version
                        mods.add(ModRequirement.fromLegacyOrString(id, version));
                    } else {
                        // Check for explicit alternatives
                        List<ModRequirement> alternatives = parseAlternatives(modTable);
                        // Alternatives are parsed only for non-legacy ids, so a legacy entry's
                        // Alternatives array is ignored.
                        mods.add(new ModRequirement(id, version, alternatives));
                    }
                } catch (Exception e) {
                    Rpdepent.RPDlogger.error("Error parsing mod entry at index " + i + ": " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Rpdepent.RPDlogger.error("Failed to parse config file " + filePath + ": " + e.getMessage());
        }

        return mods;
    }

    /**
     * For example, Alternatives = [{ x = { id = "b", version = "any" } }] yields one requirement
     * for b. Key names such as x are ignored, and sub-tables lacking id or version are dropped
     * without a log line.
     */
    private static List<ModRequirement> parseAlternatives(TomlTable modTable) {
        List<ModRequirement> alternatives = new ArrayList<>();

        try {
            TomlArray alternativesArray = modTable.getArray("Alternatives");
            if (alternativesArray == null) {
                return alternatives;
            }

            for (int alt = 0; alt < alternativesArray.size(); alt++) {
                try {
                    TomlTable altEntry = alternativesArray.getTable(alt);
                    if (altEntry == null) {
                        continue;
                    }

                    // One alternatives table may hold several keyed sub-tables, and each becomes a
                    // separate alternative.
                    for (String altkey : altEntry.keySet()) {
                        try {
                            TomlTable altMod = altEntry.getTable(altkey);
                            if (altMod == null) {
                                continue;
                            }

                            String altId = altMod.getString("id");
                            String altVersion = altMod.getString("version");

                            if (altId != null && altVersion != null) {
                                alternatives.add(new ModRequirement(altId, altVersion));
                            }
                        } catch (Exception e) {
                            Rpdepent.RPDlogger.error("Error parsing alternative '" + altkey + "': " + e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    Rpdepent.RPDlogger.error("Error parsing alternative at index " + alternativesArray.get(alt) + ": " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Rpdepent.RPDlogger.error("Error parsing alternatives: " + e.getMessage());
        }

        return alternatives;
    }
}
