package com.minonia.android.common.injection;

import android.content.ContentProvider;

/**
 * Adds nothing to ContentProvider, so subclasses must still implement all of its abstract methods.
 */
public abstract class InjectedContentProvider extends ContentProvider {

}
