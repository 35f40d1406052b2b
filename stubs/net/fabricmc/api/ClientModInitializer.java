// Stand-in for Fabric Loader's ClientModInitializer: a mod's "client" entrypoint. Not FabricMC's code.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
