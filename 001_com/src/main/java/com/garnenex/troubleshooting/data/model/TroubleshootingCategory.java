package com.garnenex.troubleshooting.data.model;

/**
 * A help category: its name on the server, its title on screen, and its place among the tabs.
 */
public class TroubleshootingCategory implements Comparable<TroubleshootingCategory> {
    public final String canonicalName;
    public final String title;
    public final int order;

    public TroubleshootingCategory(String canonicalName, String title, int order) {
        this.canonicalName = canonicalName;
        this.title = title;
        this.order = order;
    }

    @Override
    public int compareTo(TroubleshootingCategory other) {
        return Integer.compare(order, other.order);
    }
}
