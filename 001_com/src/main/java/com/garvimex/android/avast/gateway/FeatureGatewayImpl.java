/*
 * Holds one public, mutable Context field and no behaviour.
 */
package com.garvimex.android.avast.gateway;

import android.content.Context;

public class FeatureGatewayImpl {
    public Context context;
}
