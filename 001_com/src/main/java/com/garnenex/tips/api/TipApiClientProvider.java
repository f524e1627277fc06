package com.garnenex.tips.api;

import com.garnenex.tips.data.model.DeviceTip;
import com.garnenex.tips.data.model.TipRating;

import java.util.List;

/**
 * Fetches and rates device tips on the server.
 */
public interface TipApiClientProvider {

    class Exception extends java.lang.Exception {
        public Exception() {
        }

        public Exception(String message) {
            super(message);
        }

        public Exception(String message, Throwable cause) {
            super(message, cause);
        }

        public Exception(Throwable cause) {
            super(cause);
        }
    }

    /** No tip could be fetched for this device. */
    class NoTipException extends Exception {
        public NoTipException() {
        }

        public NoTipException(Throwable cause) {
            super(cause);
        }
    }

    /** A tip's rating could not be sent. */
    class RateTipException extends Exception {
        public RateTipException() {
        }

        public RateTipException(Throwable cause) {
            super(cause);
        }
    }

    DeviceTip getNextTip() throws NoTipException;

    DeviceTip rateTip(TipRating rating, long tipId) throws RateTipException;

    List<DeviceTip> getCategoryTips(String category, int page);

    List<DeviceTip> getHistoryTips(TipRating rating, int page);
}
