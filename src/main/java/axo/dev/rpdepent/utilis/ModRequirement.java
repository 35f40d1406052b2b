/*
 * Holds one required mod id and version string, plus alternative requirements that also satisfy
 * it. ConfigParser builds these and ModChecker reads them. In the legacy form the id keeps the
 * whole "a||b" text, and the other segments become alternatives.
 */
package axo.dev.rpdepent.utilis;

import java.util.ArrayList;
import java.util.List;

public class ModRequirement {
    private final String id;
    private final String version;
    private final List<ModRequirement> alternatives;

    public ModRequirement(String id, String version) {
        this.id = id;
        this.version = version;
        this.alternatives = new ArrayList<>();
    }

    public ModRequirement(String id, String version, List<ModRequirement> alternatives) {
        this.id = id;
        this.version = version;
        // Null alternatives become an empty list, so hasAlternatives and getAlternatives never see
        // null.
        this.alternatives = alternatives != null ? alternatives : new ArrayList<>();
    }

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns the stored list itself, so changes made by a caller affect this requirement.
     */
    public List<ModRequirement> getAlternatives() {
        return alternatives;
    }

    public boolean hasAlternatives() {
        return !alternatives.isEmpty();
    }

    public boolean isLegacyOrFormat() {
        return id.contains("||");
    }

    public static ModRequirement fromLegacyOrString(String orString, String version) {
        String[] parts = orString.split("\\|\\|");
        // Happens only when orString consists entirely of separators, such as "||", because split
        // drops trailing empty strings.
        if (parts.length == 0) {
            return new ModRequirement(orString, version);
        }

        List<ModRequirement> alternatives = new ArrayList<>();

        // Starts at 1 because segment 0 is the primary, which checkLegacyOrFormat re-derives from
        // the stored id; "a|| b" gives one alternative, b, trimmed.
        for (int i = 1; i < parts.length; i++) {
            alternatives.add(new ModRequirement(parts[i].trim(), version));
        }

        return new ModRequirement(orString, version, alternatives);
    }
}
