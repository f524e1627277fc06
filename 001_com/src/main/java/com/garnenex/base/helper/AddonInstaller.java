/*
 * Chooses an addon APK bundled in the app's assets by matching the device framework's signing
 * certificate, then starts installing it. The static map keys Base64 certificate strings to asset
 * names, and hasAddon and getAddonAsset both look up the signature from
 * PackageUtils.getFrameworkSignature in that map. installAddon copies the chosen asset into the
 * cache directory, widens its file permissions and passes the file to the system installer through
 * a view intent. Call hasAddon first, because installAddon uses whatever name the lookup returns,
 * including none.
 */
package com.garnenex.base.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garnenex.appinventory.packageinfo.PackageUtils;
import com.garnenex.base.util.ErrorReporter2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
* Installs the addon APK from the assets that is signed with the same key as the device framework.
*/
public class AddonInstaller {

    /***
    * Maps a framework signing certificate (Base64) to the name of the matching addon asset
    * 
    * Note: If the device uses the aosp signature, the "aosp-addon" asset is used
    */
    private static final Map<String, String> addonCertificates = new HashMap<>();
    static {
        // Keys must equal the string getFrameworkSignature returns exactly, since lookup is plain
        // HashMap string equality, so any difference in encoding or whitespace misses the entry.
        addonCertificates.put(
                // AOSP Cert
                "MIIEqDCCA5CgAwIBAgIJALOZgIbQVs/6MA0GCSqGSIb3DQEBBAUAMIGUMQswCQYDVQQGEwJVUzETMBEGA1UECBMKQ2FsaWZvcm5pYTEWMBQGA1UEBxMNTW91bnRhaW4gVmlldzEQMA4GA1UEChMHQW5kcm9pZDEQMA4GA1UECxMHQW5kcm9pZDEQMA4GA1UEAxMHQW5kcm9pZDEiMCAGCSqGSIb3DQEJARYTYW5kcm9pZEBhbmRyb2lkLmNvbTAeFw0wODA0MTUyMjQwNTBaFw0zNTA5MDEyMjQwNTBaMIGUMQswCQYDVQQGEwJVUzETMBEGA1UECBMKQ2FsaWZvcm5pYTEWMBQGA1UEBxMNTW91bnRhaW4gVmlldzEQMA4GA1UEChMHQW5kcm9pZDEQMA4GA1UECxMHQW5kcm9pZDEQMA4GA1UEAxMHQW5kcm9pZDEiMCAGCSqGSIb3DQEJARYTYW5kcm9pZEBhbmRyb2lkLmNvbTCCASAwDQYJKoZIhvcNAQEBBQADggENADCCAQgCggEBAJx4BZKsDV04HN6qZezIpgBuNkgMbXIHsSARvlCGOqvitV0Amt9xRtbyICKAx81Ne9smJDuKgGwms0sTdSOkkmgiSQTcAUk+fArPGgXIdPabA3tgMJ2QdNJCgOFrrSqHNDYZUer3KkgtCbIEsYdeEqyYwap3PWgAuer95W1Yvtjo2hb5o2AJnDeoNKbf7be2tEoEngeiafzPLFSW8s821k35CjuNjzSjuqtM9TNxqydxmzulh1StDFP8FOHbRdUeI0+76TybpO35zlQmE1DsU1YHv2mi/0qgfbX36iANCabBtJ4hQC+J7RGQiTqrWpGA8VLoL4WkV1PPX8GQccXuyCcCAQOjgfwwgfkwHQYDVR0OBBYEFE/koLPdnLop9x1yh8Tnw48ghsKZMIHJBgNVHSMEgcEwgb6AFE/koLPdnLop9x1yh8Tnw48ghsKZoYGapIGXMIGUMQswCQYDVQQGEwJVUzETMBEGA1UECBMKQ2FsaWZvcm5pYTEWMBQGA1UEBxMNTW91bnRhaW4gVmlldzEQMA4GA1UEChMHQW5kcm9pZDEQMA4GA1UECxMHQW5kcm9pZDEQMA4GA1UEAxMHQW5kcm9pZDEiMCAGCSqGSIb3DQEJARYTYW5kcm9pZEBhbmRyb2lkLmNvbYIJALOZgIbQVs/6MAwGA1UdEwQFMAMBAf8wDQYJKoZIhvcNAQEEBQADggEBAFclUbjZOh9z3g9tRp+G2tZwFAApPIigzXzXeLc9r8wZf6t25iEuVsHHYc/EL9cz3lLFCuCIFM78CjtaGkNGBU2Cnx2CtCsgSL+ItdFJKe+F9g7dEtctVWV+IuPoXQTIMdYT0Zk4u4mCJH+jISVroS0dao+S6h2xw3Mxe6DAN/DRr/ZFrvIkl5+6bnoUvAJccbmBOM7z3fwFlhfPJIRc97QNY4L3J17XOElatuWTG5QhdlxJG3L7aOCA29tYwgKdNHyLMozkPvaosVUz7fvpib1qSN1LIC7alMarjdW4OZID2q4u1EYjLk/pvZYTlMYwDlE448/Shebk5INTjLixs1c=", "aosp-addon");

        // Each certificate maps to its own asset, so supporting another signing key means adding
        // one more entry here and shipping the asset it names.
        addonCertificates.put(
                "MIIEITCCAwmgAwIBAgIJAOQYrzC3SEkDMA0GCSqGSIb3DQEBBQUAMIGmMQswCQYDVQQGEwJVUzENMAsGA1UECAwET2hpbzESMBAGA1UEBwwJQ2xldmVsYW5kMRYwFAYDVQQKDA1Nb2JpbGVEZWZlc25lMRYwFAYDVQQLDA1Nb2JpbGVEZWZlbnNlMRYwFAYDVQQDDA1Nb2JpbGVEZWZlbnNlMSwwKgYJKoZIhvcNAQkBFh1lbmdpbmVlcmluZ0Btb2JpbGVkZWZlbnNlLmNvbTAeFw0xNDAxMjMyMTQwNDZaFw00MTA2MTAyMTQwNDZaMIGmMQswCQYDVQQGEwJVUzENMAsGA1UECAwET2hpbzESMBAGA1UEBwwJQ2xldmVsYW5kMRYwFAYDVQQKDA1Nb2JpbGVEZWZlc25lMRYwFAYDVQQLDA1Nb2JpbGVEZWZlbnNlMRYwFAYDVQQDDA1Nb2JpbGVEZWZlbnNlMSwwKgYJKoZIhvcNAQkBFh1lbmdpbmVlcmluZ0Btb2JpbGVkZWZlbnNlLmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAMLqqPE4dcNIIyKuz2aRWREKUsfUjC/tMnmzquV/6AuS98BEQMoa0FvMJ2hGnZmI/Ay/eU3qom2wDA4KkZbUT8DLCpImAinI4/234s1OydbR4MiP7fVKreicS0KnxovbiYPNjfUZWAb7J5F9hNQeA9zTLmBLbajMA8EwC2TbtAByhNk4PGDWvNlxOa8HyLMlMcDvg12vYNzuP2XN5rRRGboQLc+wu0qLDRF/mtlDqinANj8XRCEmO0su8is/j7RiwkwSE0ICyYs4eRdXqBfnmaqved4h2q2iNXkVUQJ1XXa68Bm2E1Et1GdPsA9aG9kapbwGsj436Wtl4PT6rlgmVV8CAwEAAaNQME4wHQYDVR0OBBYEFOCbOsUeZ8GtT1CEKRrS/vZ6OMCnMB8GA1UdIwQYMBaAFOCbOsUeZ8GtT1CEKRrS/vZ6OMCnMAwGA1UdEwQFMAMBAf8wDQYJKoZIhvcNAQEFBQADggEBAIWqbLxha2khjtg/DjQ8W5FM0N1hWFKqfdIpBkBNaGRpi+hfU3N1S1tB16HBoE7gYlfOds1JJrIp2HsJ3wkxmqmMk8cklXiaDWQX9lvz7K+xpu1CIdD7XseE+zg/f0pVXBVGsVK0BX/Eqf1vvRqc2xJrSoozdyoyUPhsfON0mKQpqXlDLZ2+wh8zBZk5ysM4qqZd5G6Ow5cWaphJnwWyLQX07VOH0ofaECNGSSlS0r8EfB06z+2B4gk0SNJ7doYMw8qhu+NRwtP4bXb4oAp+sNyQDlsp8KOIDv24mNOJ698fOegu2BC/yKH0IwN4bvTLgKyXEFLoQM79dq9OGUVdKLY=", "logandroid-addon");

        addonCertificates.put(
                // Samsung Cert
                "MIIE1DCCA7ygAwIBAgIJANIJlaecDarWMA0GCSqGSIb3DQEBBQUAMIGiMQswCQYDVQQGEwJLUjEUMBIGA1UECBMLU291dGggS29yZWExEzARBgNVBAcTClN1d29uIENpdHkxHDAaBgNVBAoTE1NhbXN1bmcgQ29ycG9yYXRpb24xDDAKBgNVBAsTA0RNQzEVMBMGA1UEAxMMU2Ftc3VuZyBDZXJ0MSUwIwYJKoZIhvcNAQkBFhZhbmRyb2lkLm9zQHNhbXN1bmcuY29tMB4XDTExMDYyMjEyMjUxMloXDTM4MTEwNzEyMjUxMlowgaIxCzAJBgNVBAYTAktSMRQwEgYDVQQIEwtTb3V0aCBLb3JlYTETMBEGA1UEBxMKU3V3b24gQ2l0eTEcMBoGA1UEChMTU2Ftc3VuZyBDb3Jwb3JhdGlvbjEMMAoGA1UECxMDRE1DMRUwEwYDVQQDEwxTYW1zdW5nIENlcnQxJTAjBgkqhkiG9w0BCQEWFmFuZHJvaWQub3NAc2Ftc3VuZy5jb20wggEgMA0GCSqGSIb3DQEBAQUAA4IBDQAwggEIAoIBAQDJhjhKPh8vsgZnDnjvIyIVwNJvRaInKNuZpE2hHDWsM6cf4HHEotaCWptMiLMz7ZbzxebGZtYPPulMSQiFq8+NxmD3B6q8d+rT4tDYrugQjBXNJg8uhQQsKNLyktqjxtoMe/I5HbeEGq3o/fDJ0N7893Ek5tLeCp4NLadGw2cOT/zchbcBu0dEhhuW/3MR2jYDxaEDNuVf+jS0NT7tyF9RAV4VGMZ+MJ45+HY5/xeBB/EJzRhBGmB38mlktuY/inC5YZ2wQwajI8Gh0jr4Z+GfFPVw/+Vz0OOgwrMGMqrsMXM4CZS+HjQeOpC9LkthVIH0bbOeqDgWRI7DX+sXNcHzAgEDo4IBCzCCAQcwHQYDVR0OBBYEFJMsOvcLYnoMdhC1oOdCfWz66j8eMIHXBgNVHSMEgc8wgcyAFJMsOvcLYnoMdhC1oOdCfWz66j8eoYGopIGlMIGiMQswCQYDVQQGEwJLUjEUMBIGA1UECBMLU291dGggS29yZWExEzARBgNVBAcTClN1d29uIENpdHkxHDAaBgNVBAoTE1NhbXN1bmcgQ29ycG9yYXRpb24xDDAKBgNVBAsTA0RNQzEVMBMGA1UEAxMMU2Ftc3VuZyBDZXJ0MSUwIwYJKoZIhvcNAQkBFhZhbmRyb2lkLm9zQHNhbXN1bmcuY29tggkA0gmVp5wNqtYwDAYDVR0TBAUwAwEB/zANBgkqhkiG9w0BAQUFAAOCAQEAMpYB/kDgNqSobMXUndjBtUFZmOcmN1OLDUMDaaxRUw9jqs6MAZoaZmFqLxuyxfq9bzEyYfOA40cWI/BT2ePFP1/W0ZZdewAOTcJEwbJ+L+mjI/8Hf1LEZ16GJHqoARhxN+MMm78BxWekKZ20vwslt9cQenuB7hAvcv9HlQFk4mdS4RTEL4udKkLnMIiX7GQOoZJO0Tq76dEgkSti9JJkk6htuUwLRvRMYWHVjC9kgWSJDFEt+yjULIVb9HDb7i2raWDK0E6B9xUl3tRs3Q81n5nEYNufAH2WzoO0shisLYLEjxJgjUaXM/BaM3VZRmnMv4pJVUTWxXAek2nAjIEBWA==", "samsung-addon");

    }

    /**
     * True exactly when the framework signature is a map key; every stored value is a non-null
     * asset name, so this matches getAddonAsset returning non-null.
     */
    public static boolean hasAddon(Context context)
    {
        String frameworkSignature = PackageUtils.getFrameworkSignature(context);
        return addonCertificates.containsKey(frameworkSignature);
    }

    /**
     * Returns the asset name for the framework certificate, or null when that signature has no
     * entry.
     */
    public static String getAddonAsset(Context context) {
        String frameworkSignature = PackageUtils.getFrameworkSignature(context);
        return addonCertificates.get(frameworkSignature);
    }

    public static boolean installAddon(Context context) {

        // Stays false unless every step through starting the installer activity completes; any
        // IOException on the way, including one from running chmod, leaves it false.
        boolean isSuccess = false;

        InputStream in = null;
        FileOutputStream out = null;
        try {
            String assetFile = getAddonAsset(context);
            in = context.getAssets().open(assetFile);

            File cacheDir = context.getCacheDir();
            // Every call writes to the same cache path, and FileOutputStream truncates an existing
            // file, so each call replaces the previous copy.
            File outFile = new File(cacheDir.getAbsolutePath() + "/signed-addon.apk");
            outFile.deleteOnExit();
            out = new FileOutputStream(outFile);

            int read;
            // The asset is copied in 16 KiB chunks: a 40,000-byte asset is written as 16,384 +
            // 16,384 + 7,232 bytes, then read returns -1 and the loop ends.
            byte[] buffer = new byte[16 * 1024];
            read = in.read(buffer, 0, buffer.length);
            while (read != -1) {
                out.write(buffer, 0, read);
                read = in.read(buffer, 0, buffer.length);
            }
            // The output is flushed and closed before chmod and the installer run, so both see the
            // complete file.
            out.flush();
            out.close();

            // Make the copied APK readable for the package installer
            Process chmod = Runtime.getRuntime().exec("chmod 744 " + outFile.getAbsolutePath());
            // Waits for chmod so the permissions are set before the installer opens the file; if
            // the wait is interrupted, the interrupt flag is restored and the install still goes
            // ahead, and the process handle is destroyed in every case.
            try {
                chmod.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                chmod.destroy();
            }

            // NEW_TASK is needed to start an activity from a context that may not be an activity;
            // the file URI with the package-archive MIME type sends the view request to the
            // package installer.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(outFile), "application/vnd.android.package-archive");
            context.startActivity(intent);

            isSuccess = true;
        } catch (FileNotFoundException e) {
            ErrorReporter2.getInstance().logException(e);
        } catch (IOException e) {
            ErrorReporter2.getInstance().logException(e);
        }finally
        {
            // Closes both streams on every path and logs close failures instead of throwing them;
            // on success the output is already closed, so this close matters only when copying
            // stopped partway.
            if (in != null)
            {
                try {
                    in.close();
                } catch (IOException e) {
                    ErrorReporter2.getInstance().logException(e);
                }
            }

            if (out != null)
            {
                try {
                    out.close();
                } catch (IOException e) {
                    ErrorReporter2.getInstance().logException(e);
                }
            }
        }

        return isSuccess;
    }

}
