/*
 * Supplies a new default-configured OkHttpClient each time invoke runs, as a Kotlin no-argument
 * function.
 */
package app.image.cache;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new OkHttpClient();
    }
}
