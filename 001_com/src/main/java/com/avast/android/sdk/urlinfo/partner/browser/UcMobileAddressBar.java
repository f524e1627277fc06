/*
 * Locator for the com.UCMobile.intl package that bypasses the id hooks: both ids are null, so
 * findBackButton returns null, and findAddressBar is replaced. The replacement first checks the
 * first child of each node with the edittext view id for an EditText. If none is found, it falls
 * back to the same depth-first EditText search as AddressBarLocator.findDescendantOfClass.
 */
package com.avast.android.sdk.urlinfo.partner.browser;

import android.annotation.TargetApi;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@TargetApi(value=18)
public class UcMobileAddressBar
        extends AddressBarLocator {
    @Override
    public final String getAddressBarId() {
        return null;
    }

    @Override
    public final String getBackButtonId() {
        return null;
    }

    /**
     * Only child 0 of each matching node is checked. The first child whose class name is EditText
     * is returned and the loop stops, so later matches are never examined.
     */
    @Override
    public final AccessibilityNodeInfo findAddressBar(AccessibilityNodeInfo accessibilityNodeInfo) {
        if (accessibilityNodeInfo == null) {
            return null;
        }
        List<AccessibilityNodeInfo> foundNodes = accessibilityNodeInfo.findAccessibilityNodeInfosByViewId("com.UCMobile.intl:id/edittext");
        ArrayList<AccessibilityNodeInfo> nodes = new ArrayList<AccessibilityNodeInfo>();
        AccessibilityNodeInfo result = null;
        if (foundNodes != null && !foundNodes.isEmpty()) {
            if (foundNodes.size() > 1) {
                WebShieldLog.log.debug("Multiple address bar parents, wth!");
            }
            WebShieldLog.log.debug("Sweet address bar parent, yum yum!");
            for (AccessibilityNodeInfo parent : foundNodes) {
                if (parent.getChildCount() <= 0) continue;
                WebShieldLog.log.debug("Sweet address bar parent's child, yum yum!");
                AccessibilityNodeInfo child = parent.getChild(0);
                if (child == null) continue;
                if (EditText.class.getName().equals(child.getClassName())) {
                    result = child;
                    break;
                }
                // Non-matching children are kept in the list so they can be recycled after the
                // loop.
                nodes.add(child);
            }
        }
        // Children that turned out not to be the address bar are released
        for (AccessibilityNodeInfo node : nodes) {
            node.recycle();
        }
        // A hit from the id lookup returns before the tree search starts, so the search creates
        // none of its nodes.
        if (result != null) {
            return result;
        }
        // This repeats findDescendantOfClass with EditText. The root's children are pushed, each
        // popped node is matched on its class name, and a non-matching node is recycled after its
        // children are pushed.
        LinkedList<AccessibilityNodeInfo> queue = new LinkedList<AccessibilityNodeInfo>();
        int i2 = 0;
        while (i2 < accessibilityNodeInfo.getChildCount()) {
            AccessibilityNodeInfo child = accessibilityNodeInfo.getChild(i2);
            if (child != null) {
                queue.push(child);
            }
            i2 = i2 + 1;
        }
        try {
            while (!queue.isEmpty()) {
                accessibilityNodeInfo = queue.pop();
                if (accessibilityNodeInfo == null) continue;
                if (accessibilityNodeInfo.getClassName() == null) {
                    accessibilityNodeInfo.recycle();
                    continue;
                }
                if (accessibilityNodeInfo.getClassName().equals(EditText.class.getName())) return accessibilityNodeInfo;
                i2 = 0;
                while (i2 < accessibilityNodeInfo.getChildCount()) {
                    AccessibilityNodeInfo child = accessibilityNodeInfo.getChild(i2);
                    if (child != null) {
                        queue.push(child);
                    }
                    i2 = i2 + 1;
                }
                accessibilityNodeInfo.recycle();
            }
            return null;
        }
        finally {
            // Releases the nodes still queued when the search returns, whether or not it found a
            // match.
            while (!queue.isEmpty()) {
                queue.pop().recycle();
            }
        }
    }

    /**
     * Returns true for this locator, overriding the base check that covers only
     * TunnyBrowserLocator.
     */
    @Override
    public final boolean usesTitleAsAddressBar() {
        return true;
    }
}
