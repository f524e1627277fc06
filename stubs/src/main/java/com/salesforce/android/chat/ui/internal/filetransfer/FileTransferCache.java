// Stand-in for the Salesforce chat SDK, which no registry serves: the image waiting to be sent, and where the camera writes its photo.
package com.salesforce.android.chat.ui.internal.filetransfer;

import android.net.Uri;

public class FileTransferCache {
    /** The processed image, ready to send. */
    public byte[] a;
    /** The image's orientation in degrees. */
    public int b;
    /** Where the camera writes the photo being taken. */
    public Uri c;
}
