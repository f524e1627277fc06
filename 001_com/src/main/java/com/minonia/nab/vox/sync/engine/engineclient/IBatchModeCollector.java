package com.minonia.nab.vox.sync.engine.engineclient;

import java.util.Map;

public interface IBatchModeCollector {
    /**
     * Both maps have no initializer, so they stay null until assigned; readers must check before
     * use.
     */
    class BatchModeResult{
    	// status codes by item id
    	public Map<String, Integer> statusCodes;
    	// new ids by temporary id
    	public Map<String, String> newIds;
    }
}
