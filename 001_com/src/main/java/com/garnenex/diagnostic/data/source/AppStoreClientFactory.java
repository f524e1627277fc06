package com.garnenex.diagnostic.data.source;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes the client that reads this app's listing on the store's web page.
 */
public class AppStoreClientFactory {
    private static final String LISTING_URL = "https://play.google.com/store/apps/details?id=";
    private static final Pattern VERSION = Pattern.compile("itemprop=\"softwareVersion\">\\s*([^<\\s]+)\\s*<");

    public static AppStoreClient create(Context context) {
        final String packageName = context.getPackageName();
        return new AppStoreClient() {
            @Override
            public String fetchVersionName() throws IOException {
                HttpURLConnection connection = (HttpURLConnection) new URL(LISTING_URL + packageName).openConnection();
                try {
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("Store listing answered " + connection.getResponseCode());
                    }
                    return parseVersionName(readAll(connection.getInputStream()));
                } finally {
                    connection.disconnect();
                }
            }
        };
    }

    /** The version name in a listing page, or null when the page shows none. */
    static String parseVersionName(String page) {
        Matcher matcher = VERSION.matcher(page);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
