/*
 * Holds one InstructionsFragment reference, fixed at construction, in the final public field
 * config.
 */
package app.config.holder;

import ui.support.InstructionsFragment;

public final class ConfigHolder {
    public final InstructionsFragment config;

    public ConfigHolder(InstructionsFragment configHolder) {
        this.config = configHolder;
    }
}
