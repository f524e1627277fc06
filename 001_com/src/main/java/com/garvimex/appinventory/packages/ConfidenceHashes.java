/*
 * Builds an app's confidence hash as the SHA1 of its signature digests, package name, version name
 * and version code joined into one string. The hash is tried up to three times, and the result is
 * nothing if every attempt gives null or the hashing throws.
 */
package com.garvimex.appinventory.packages;

import android.content.pm.PackageInfo;

import com.garnenex.common.helper.CryptoHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garvimex.appinventory.info.AppInfoMapper;

public final class ConfidenceHashes {
    public static Maybe<String> confidenceHash(PackageInfo packageInfo) {
        Maybe<String> result = Maybe.nothing();
        try {
            int maxAttempts = 3;
            for (int i = 0; i < maxAttempts; i++) {
                String digest = AppInfoMapper.signatureDigests(packageInfo);

                // For example, no signatures, package com.example.app, version 1.2 and code 12
                // hash the string "com.example.app1.212"; a null versionName adds the text "null".
                String hash = CryptoHelper.generateStringHash(digest
                        + packageInfo.packageName
                        + packageInfo.versionName
                        + packageInfo.versionCode,
                        "SHA1");
                if (hash != null) {
                    result = Maybe.just(hash);
                    break;
                }
            }
            if (!result.hasValue()) {
                BugTracker.report(new Exception("Unable to create a Confidence Hash for app " + packageInfo.packageName + " after 3 attempts"));
            }
        } catch (CryptoHelper.HashGenerationException e) {
            BugTracker.report(new Exception("Handled Exception confidenceHash", e));
        }

        return result;
    }
}
