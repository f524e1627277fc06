package com.bridato.syncdrive.android.model.datalayer.snc;

import com.bridato.syncdrive.android.model.configuration.DebugProperties;

import java.util.Hashtable;

/**
 * Base for feature flags whose values come from debug properties, with a per-flag fallback kept in
 * flagOverrides.
 */
public abstract class FeatureFlag {
	
	public final DebugProperties debugProperties;
	
	
    /**
     * Keys are flag names and values must be Boolean, because getFlag casts them.
     */
    public final Hashtable flagOverrides = new Hashtable();
    
    
    public FeatureFlag(DebugProperties debugProperties) {
		this.debugProperties  = debugProperties;
	}
    
    /**
     * A stored override is only the default; a debug property with the same name wins. With no
     * override the default is false.
     */
    public final Boolean getFlag(String flag) {
        
    	Boolean defaultValue = (Boolean)flagOverrides.get(flag);
    	if (defaultValue == null) {
    		defaultValue = false;
    	}
    	
        return debugProperties.getBooleanProperty(flag, defaultValue);
    }

    public abstract void load();

}
