/*
 * A WebView whose every constructor switches it to a software layer, so its content is drawn in
 * software instead of through hardware acceleration.
 */
package com.garnenex.base.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MDWebView extends WebView {

    public MDWebView(Context context) {
        super(context);
        useSoftwareLayer();
    }

    public MDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        useSoftwareLayer();
    }

    public MDWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        useSoftwareLayer();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MDWebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        useSoftwareLayer();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MDWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        useSoftwareLayer();
    }

    /**
     * setLayerType first appeared in Honeycomb, and this annotation tells lint to check the method
     * against that level. The null argument gives the layer no custom paint.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void useSoftwareLayer() {
        setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
    }
}
