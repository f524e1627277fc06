/*
 * Finds a browser's address bar and back button in an accessibility node tree. Subclasses supply
 * view ids through getAddressBarId and getBackButtonId. findAddressBar looks that id up under the
 * given root and, when nothing is found, falls back to findDescendantOfClass searching for an
 * EditText. Nodes found here but not returned are recycled, a returned node is left for the caller
 * to recycle, and the root passed in is never recycled.
 */
package com.avast.android.sdk.urlinfo.partner.browser;

import android.annotation.TargetApi;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import java.util.LinkedList;
import java.util.List;

@TargetApi(value=18)
public abstract class AddressBarLocator {
    /**
     * This is a depth-first search, not breadth-first: push and pop both work on the head of the
     * LinkedList, so it acts as a stack and the last child of each node is examined first. A node
     * matches only when its class name equals clazz.getName() exactly, so subclasses of clazz do
     * not match. The root itself is never compared, and a null root or no match returns null.
     */
    public static AccessibilityNodeInfo findDescendantOfClass(AccessibilityNodeInfo accessibilityNodeInfo, Class clazz) {
        if (accessibilityNodeInfo == null) {
            return null;
        }
        LinkedList queue = new LinkedList();
        int i = 0;
        while (i < accessibilityNodeInfo.getChildCount()) {
            AccessibilityNodeInfo child = accessibilityNodeInfo.getChild(i);
            if (child != null) {
                queue.push(child);
            }
            ++i;
        }
        try {
            while (!queue.isEmpty()) {
                accessibilityNodeInfo = (AccessibilityNodeInfo)queue.pop();
                if (accessibilityNodeInfo == null) continue;
                // A node with no class name cannot match, so it is released without visiting its
                // children.
                if (accessibilityNodeInfo.getClassName() == null) {
                    accessibilityNodeInfo.recycle();
                    continue;
                }
                if (accessibilityNodeInfo.getClassName().equals(clazz.getName())) return accessibilityNodeInfo;
                i = 0;
                while (i < accessibilityNodeInfo.getChildCount()) {
                    AccessibilityNodeInfo child = accessibilityNodeInfo.getChild(i);
                    if (child != null) {
                        queue.push(child);
                    }
                    ++i;
                }
                accessibilityNodeInfo.recycle();
            }
            return null;
        }
        finally {
            // This runs on both the found and the not-found path and releases the nodes still
            // queued. The returned node was already popped, so it is not among them.
            while (!queue.isEmpty()) {
                ((AccessibilityNodeInfo)queue.pop()).recycle();
            }
        }
    }

    /**
     * If several nodes carry the address bar id, every one after the first is recycled and the
     * first is returned. An id lookup that finds nothing falls back to the first EditText that
     * findDescendantOfClass reaches.
     */
    public AccessibilityNodeInfo findAddressBar(AccessibilityNodeInfo accessibilityNodeInfo) {
        if (accessibilityNodeInfo == null) {
            return null;
        }
        List<AccessibilityNodeInfo> foundNodes = accessibilityNodeInfo.findAccessibilityNodeInfosByViewId(this.getAddressBarId());
        if (foundNodes != null && !foundNodes.isEmpty()) {
            if (foundNodes.size() > 1) {
                WebShieldLog.log.debug("Multiple address bars, wth!");
                for (int i = 1; i < foundNodes.size(); ++i) {
                    foundNodes.get(i).recycle();
                }
            }
            WebShieldLog.log.debug("Sweet address bar, yum yum!");
            return foundNodes.get(0);
        }
        return AddressBarLocator.findDescendantOfClass(accessibilityNodeInfo, EditText.class);
    }

    /**
     * Returns null without searching when the subclass gives no back button id. Otherwise it does
     * the same id lookup as findAddressBar, but with no class-based fallback.
     */
    public final AccessibilityNodeInfo findBackButton(AccessibilityNodeInfo accessibilityNodeInfo) {
        if (accessibilityNodeInfo == null) {
            return null;
        }
        String string = this.getBackButtonId();
        if (string != null) {
            List<AccessibilityNodeInfo> foundNodes = accessibilityNodeInfo.findAccessibilityNodeInfosByViewId(string);
            if (foundNodes != null && !foundNodes.isEmpty()) {
                if (foundNodes.size() > 1) {
                    WebShieldLog.log.debug("Multiple back buttons, wth!");
                    for (int i = 1; i < foundNodes.size(); ++i) {
                        foundNodes.get(i).recycle();
                    }
                }
                WebShieldLog.log.debug("Diz back button, I like it!");
                return foundNodes.get(0);
            }
            return null;
        }
        return null;
    }

    public abstract String getAddressBarId();

    public abstract String getBackButtonId();

    /**
     * The default accepts every node; ChromeAddressBar overrides this to reject some candidates.
     */
    public boolean isValidAddressBar(AccessibilityNodeInfo accessibilityNodeInfo) {
        return true;
    }

    /**
     * The base answer is true only for TunnyBrowserLocator instances; FirefoxAddressBar and
     * UcMobileAddressBar override this to return true.
     */
    public boolean usesTitleAsAddressBar() {
        if (this instanceof TunnyBrowserLocator) return true;
        return false;
    }
}
