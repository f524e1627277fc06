/*
 * Supplies ClassFinder with a fixed list of Fragment classes, so a fragment class can be resolved
 * from a string such as one carried in a notification.
 */
package com.garnenex.base.controller;

import android.support.v4.app.Fragment;

import com.garnenex.backup.ui.fragment.ActionBarBackupRestoreFragment;
import com.garnenex.dev.ProgressButtonTest;
import com.garnenex.dm.ui.fragment.LostDeviceProtectionFragment;
import com.garnenex.dm.ui.fragment.MapLostDeviceProtectionFragment;
import com.garnenex.tabbedmore.ui.fragment.DataForecastSetupFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultFragmentFinder
        extends ClassFinder<Fragment>
{
    /**
     * The double-brace initializer fills an anonymous ArrayList subclass. The unmodifiable wrapper
     * means callers of getClasses cannot add or remove entries. List order decides which class
     * wins when simple names collide.
     */
    private static final List<Class<? extends Fragment>> fragments = Collections.unmodifiableList(new ArrayList()
    {
        {
            add(ActionBarBackupRestoreFragment.class);
            add(DataForecastSetupFragment.class);
            add(LostDeviceProtectionFragment.class);
            add(MapLostDeviceProtectionFragment.class);
            add(ProgressButtonTest.class);
        }
    });

    @Override
    protected List<Class<? extends Fragment>> getClasses()
    {
        return fragments;
    }
}
