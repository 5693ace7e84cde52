// Stand-in for the Fragmentation library's global settings (not served by a registry).
package me.yokeyword.fragmentation;

/**
 * The settings are only stored in this stub, while the library's own install uses them to show its
 * fragment stack view while debugging.
 */
public class Fragmentation {

    private static Fragmentation instance;
    private final int stackViewMode;
    private final boolean debug;

    private Fragmentation(FragmentationBuilder builder) {
        stackViewMode = builder.stackViewMode;
        debug = builder.debug;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        private int stackViewMode;
        private boolean debug;

        public FragmentationBuilder stackViewMode(int mode) {
            stackViewMode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Fragmentation install() {
            instance = new Fragmentation(this);
            return instance;
        }
    }
}
