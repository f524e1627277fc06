package com.garvimex.android.newarchitecture.modules;

import com.facebook.react.ReactPackageTurboModuleManagerDelegate;

/**
 * Abstract and adds nothing to the base delegate, so subclasses supply all behaviour.
 */
public abstract class MainApplicationTurboModuleManagerDelegate
    extends ReactPackageTurboModuleManagerDelegate {}
