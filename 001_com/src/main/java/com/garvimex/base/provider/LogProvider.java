/*
 * Can be built with a LogHelper or with a default one tagged "b".
 */
package com.garvimex.base.provider;

import com.garnenex.common.helper.LogHelper;

public final class LogProvider {

    public LogProvider(LogHelper logHelper) {
    }

    public LogProvider() {
        this(new LogHelper("b"));
    }

}
