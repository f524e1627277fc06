/*
 * Holds a public Context and Intent pair and no behaviour.
 */
package com.garvimex.android.avast.manual_scan;

import android.content.Context;
import android.content.Intent;

public class ScanGatewayImpl {
    public Context context;
    public Intent intent;
}
