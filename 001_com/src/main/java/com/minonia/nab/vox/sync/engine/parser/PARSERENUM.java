package com.minonia.nab.vox.sync.engine.parser;


/**
 * Holds the nested types that callers name as PARSERENUM.X.
 */
public final class PARSERENUM {

    private PARSERENUM() {
    }

    public static class SyncMode {
        /**
         * True only for 201, 203 and 205, which are the values toResponseMode produces.
         */
        public static final boolean isResponseMode(int syncMode) {
            if (syncMode == 201 || syncMode == 203 || syncMode == 205) {
                return true;
            }
            return false;
        }

        /**
         * Maps 200 to 201, 202 to 203 and 204 to 205. Any other value, including a response mode, is
         * returned unchanged, so a repeated call has no further effect.
         */
        public static final int toResponseMode(int syncMode) {
            switch (syncMode) {
                case 200:
                    return 201;
                case 202:
                    return 203;
                case 204:
                    return 205;
                default:
                    return syncMode;
            }
        }
    }
}
