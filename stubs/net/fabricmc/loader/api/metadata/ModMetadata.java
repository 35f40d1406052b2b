// Stand-in for Fabric Loader's ModMetadata: a mod's name and version string from its fabric.mod.json. Not FabricMC's code.
package net.fabricmc.loader.api.metadata;

public class ModMetadata {
    private final String name;
    private final String version;

    public ModMetadata(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    /**
     * This is a String here. Fabric Loader returns a Version.
     */
    public String getVersion() {
        return version;
    }
}
