package com.mivilin.rescuesdk;

public final class R {

    private R() {
    }

    public static final class string {

        public static int rescuesdk_PERMISSION_MESSAGE = 2131953249;
        public static int rescuesdk_PERMISSION_TITLE = 2131953250;

        private string() {
        }
    }
}
