/*
 * Lists the navigation actions the tip indicator handles in onTipsAction.
 */
package com.garnenex.tips.ui;

public enum AnimationAction {
    NONE,
    HIDE,
    SHOW,
    NEXT,
    PREVIOUS
}
