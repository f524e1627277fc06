package com.avast.android.sdk.antivirus.partner.internal.logger;

import com.avast.android.logging.Alf;
import com.avast.android.logging.AlfLogger;

public class EngineLogger implements AlfLogger {
    public static boolean initialized = false;

    private EngineLogger() {}

    /**
     * The flag is checked and set under the class lock, so only one EngineLogger is ever passed to
     * Alf.a.
     */
    synchronized public static void install() {
        if (!initialized) {
            Alf.a(new EngineLogger());
            initialized = true;
        }
    }

    /**
     * Every logging method below has an empty body, so messages and throwables reaching this
     * logger are discarded.
     */
    @Override
    public void a(String prefix, String message) {

    }

    @Override
    public void b(String prefix, String message) {

    }

    @Override
    public void c(String prefix, String message) {

    }

    @Override
    public void d(String prefix, String message) {

    }

    @Override
    public void e(String prefix, Throwable throwable, String message) {

    }

    @Override
    public void f(String prefix, Throwable throwable, String message) {

    }

    @Override
    public void g(String prefix, Throwable throwable, String message) {

    }

    @Override
    public void h(String prefix, String message) {

    }

    @Override
    public void i(String prefix, Throwable throwable, String message) {

    }
}
