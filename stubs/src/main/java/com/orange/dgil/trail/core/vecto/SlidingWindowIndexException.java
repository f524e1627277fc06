// Stand-in for the trail drawing library's exception for an index outside the sliding window
// (com.orange.dgil.trail.core.vecto.SlidingWindowIndexException), which no registry serves.
package com.orange.dgil.trail.core.vecto;

public class SlidingWindowIndexException extends RuntimeException {
    public SlidingWindowIndexException(String message) {
        super(message);
    }
}
