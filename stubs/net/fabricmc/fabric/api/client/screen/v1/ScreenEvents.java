// Stand-in for Fabric API's ScreenEvents: AFTER_INIT, whose listeners the stand-in Minecraft runs right after
// a screen's init. Not FabricMC's code.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = new Event<>();

    public interface AfterInit {
        void afterInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
    }

    public static final class Event<T> {
        private final List<T> listeners = new ArrayList<>();

        public void register(T listener) {
            listeners.add(listener);
        }

        /**
         * Fabric's Event has invoker(), not this list.
         */
        public List<T> listeners() {
            return listeners;
        }
    }
}
