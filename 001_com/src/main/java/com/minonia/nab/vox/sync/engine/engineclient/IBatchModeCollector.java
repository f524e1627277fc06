package com.minonia.nab.vox.sync.engine.engineclient;

import java.util.Map;

public interface IBatchModeCollector {
    /**
     * Both maps have no initializer, so they stay null until assigned; readers must check before
     * use.
     */
    class BatchModeResult{
    	// requested Integer Values
    	public Map<String, Integer> integerValues;
    	// requested String values
    	public Map<String, String> stringValues;
    }
}
