/*
 * Marker type for the three screen states: loading, error and success. None of the state classes
 * has fields, so each one defines equality by its exact class, and any two instances of the same
 * state compare equal with the same hash code.
 */
package com.garnenex.registration.auto.ui.state;

public interface UiState {
    final class LoadingState implements UiState {
        @Override
        public boolean equals(Object other) {
            // Compares exact classes, so null or any other state type compares unequal.
            return (other != null && other.getClass().equals(LoadingState.class));
        }

        @Override
        public int hashCode() {
            // The hash is taken from the class object, which keeps it consistent with the
            // class-based equals.
            return LoadingState.class.hashCode();
        }
    }

    final class ErrorState implements UiState {
        @Override
        public boolean equals(Object other) {
            return (other != null && other.getClass().equals(ErrorState.class));
        }

        @Override
        public int hashCode() {
            return ErrorState.class.hashCode();
        }
    }

    final class SuccessState implements UiState {
        @Override
        public boolean equals(Object other) {
            return (other != null && other.getClass().equals(SuccessState.class));
        }

        @Override
        public int hashCode() {
            return SuccessState.class.hashCode();
        }
    }
}
