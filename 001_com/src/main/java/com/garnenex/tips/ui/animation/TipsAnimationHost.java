package com.garnenex.tips.ui.animation;

/**
 * The view that plays a tip's animation for the tip card.
 */
public interface TipsAnimationHost {
    void setAnimationUrl(String url);

    void refreshAnimation();

    void showAnimationContent(String url);

    void setAnimationIndicatorListener();
}
