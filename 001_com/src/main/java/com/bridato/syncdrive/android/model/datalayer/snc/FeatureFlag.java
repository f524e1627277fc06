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

    /**
     * Per flag name, whether the config asks for an enablement check of the feature.
     */
    public final Hashtable<String, Boolean> enablementChecks = new Hashtable<>();
    
    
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

    /**
     * Stores the config's value as the flag's default; a debug property still wins in getFlag.
     */
    public final void setFlag(String flag, boolean value) {
        flagOverrides.put(flag, value);
    }

    public final void setEnablementCheck(String flag, boolean enablementCheck) {
        enablementChecks.put(flag, enablementCheck);
    }

}
