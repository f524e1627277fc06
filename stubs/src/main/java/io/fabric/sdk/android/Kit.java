// Stand-in for io.fabric.sdk.android.Kit (Fabric SDK), which no registry serves: a crash reporting
// service that cannot be had here.
package io.fabric.sdk.android;

public abstract class Kit {
}
