/*
 * Abstract fragment base whose subclasses must supply a layout resource id and a title.
 */
package com.garnenex.base.ui.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseActionBarFragment extends Fragment {

    public abstract int getLayoutResId();

    public abstract String getTitle();
}
