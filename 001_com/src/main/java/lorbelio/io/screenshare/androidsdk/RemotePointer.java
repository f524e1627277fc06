/*
 * Holds one remote pointer's state: id, type, name, position and the disabled, selected and faded
 * flags. It extends HashMap but keeps its data in its own fields, not in map entries. Public
 * getters expose id, position and two flags; package setters change position, selected and faded.
 */
package lorbelio.io.screenshare.androidsdk;

import android.graphics.Point;

import java.util.HashMap;

public class RemotePointer extends HashMap {
    public String getPointerId() {
        return pointerId;
    }

    public Point getPosition() {
        // Returns the stored Point itself, so changing its fields moves this pointer.
        return position;
    }

    public Boolean isDisabled() {
        return disabled;
    }

    public Boolean isFaded() {
        return faded;
    }

    private String pointerId;
    private String pointerType;
    private String pointerName;
    private Point position;
    private Boolean disabled;
    private Boolean selected;
    private Boolean faded;

    void setPosition(Point position) {
        this.position = position;
    }

    void setSelected(boolean selected) {
        this.selected = selected;
    }

    void setFaded(boolean faded) {
        this.faded = faded;
    }

    /**
     * Builds a new Point from separate x and y values.
     */
    RemotePointer(String pointerId, String pointerType, String name, int x, int y, boolean disabled, boolean selected, boolean faded) {
        this.pointerId = pointerId;
        this.pointerType = pointerType;
        this.pointerName = name;
        this.position = new Point(x, y);
        this.disabled = disabled;
        this.selected = selected;
        this.faded = faded;
    }

    /**
     * Stores the given Point reference as is.
     */
    RemotePointer(String pointerId, String pointerType, String pointerName, Point position, Boolean disabled, boolean selected, boolean faded) {
        this.pointerId = pointerId;
        this.pointerType = pointerType;
        this.pointerName = pointerName;
        this.position = position;
        this.disabled = disabled;
        this.selected = selected;
        this.faded = faded;
    }
}
