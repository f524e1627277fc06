package com.garnenex.contextualtips.fragment;

import android.support.v4.app.Fragment;

import com.garnenex.contextualtips.data.model.ContextualTip;

/**
 * Shows one contextual tip; the tip is bound before the fragment is added.
 */
public abstract class ContextualTipFragment extends Fragment {
    public abstract void bindTip(ContextualTip tip);
}
