/*
 * Yields the Bluetooth unused-setting tip when Bluetooth is enabled but has no connected profile.
 * The checker is created once, in the constructor.
 */
package com.garnenex.contextualtips.sources;

import com.garnenex.contextualtips.bluetooth.BluetoothState;
import com.garnenex.contextualtips.bluetooth.BluetoothStatusChecker;
import com.garnenex.contextualtips.data.model.UnusedSetting;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class UnusedSettingTipSource implements ContextualTipSource {

    private final BluetoothState checker;

    public UnusedSettingTipSource() {
        this.checker = BluetoothStatusChecker.create();
    }

    @Override
    public Collection<UnusedSetting> getTips() {
        Set<UnusedSetting> result = new HashSet<UnusedSetting>();
        // Both conditions are required, so Bluetooth that is off, or that has a connected profile,
        // yields an empty set.
        if (checker.isEnabled() && !checker.hasConnectedProfile()) {
            result.add(UnusedSetting.BLUETOOTH);
        }
        return result;
    }

}
