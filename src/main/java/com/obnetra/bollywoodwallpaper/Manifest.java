/*
 * Holds the package's C2D_MESSAGE permission string as a constant for code to reference.
 */
package com.obnetra.bollywoodwallpaper;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.obnetra.bollywoodwallpaper.permission.C2D_MESSAGE";
    }
}
