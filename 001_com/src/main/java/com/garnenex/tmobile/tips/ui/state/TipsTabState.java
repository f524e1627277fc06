/*
 * Defines the two values the tips tab can broadcast: stateless marker subclasses whose instances
 * compare equal to any other instance of the same subclass.
 */
package com.garnenex.tmobile.tips.ui.state;

/**
 * Selection state of the tips tab, sent from the presenter to the view.
 */
public class TipsTabState {
    /**
     * A private constructor means no class outside this one can extend it, so the two nested
     * classes are the only states.
     */
    private TipsTabState() {}

    public static final class TipsDeselected extends TipsTabState {
        public TipsDeselected() {
            super();
        }

        @Override
        public boolean equals(Object o) {
            // Any TipsDeselected equals any other, so a new instance created for each notification
            // still compares equal.
            return this == o || o instanceof TipsTabState.TipsDeselected;
        }

        @Override
        public int hashCode() {
            // The hash comes from the Class object, so it is the same for every instance, matching
            // equals.
            return TipsTabState.TipsDeselected.class.hashCode();
        }
    }

    public static final class TipsSelected extends TipsTabState {
        public TipsSelected() {
            super();
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof TipsTabState.TipsSelected;
        }

        @Override
        public int hashCode() {
            return TipsTabState.TipsSelected.class.hashCode();
        }
    }
}
