/*
 * Callback that receives an indicator action with an item index and count.
 */
package com.garnenex.tips.ui;

public interface TipsAnimationListener {
    void onTipsAction(AnimationAction action, int itemIndex, int itemCount);
}
