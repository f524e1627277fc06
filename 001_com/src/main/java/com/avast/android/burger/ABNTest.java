/*
 * Declares a Parcelable name/value pair. Its helper copies a list of parcelables by writing each
 * one into a Parcel and reading it back as a new AutoValue_ABNTest.
 */
package com.avast.android.burger;

import android.os.Parcel;
import android.os.Parcelable;

import com.avast.android.burger.util.LH;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@AutoValue public abstract class ABNTest implements Parcelable {

    public abstract String getName();

    public abstract String getValue();

    /**
     * Returns an empty immutable list for null input; null items are skipped and do not appear in
     * the result.
     */
    public static List copyParcelableList(ArrayList list) {
        if (list == null) {
            return Collections.emptyList();
        } else {
            ArrayList result = new ArrayList();

            try {
                Iterator e = list.iterator();

                while (e.hasNext()) {
                    Parcelable item = (Parcelable) e.next();
                    if (item != null) {
                        Parcel p = Parcel.obtain();
                        try {
                            item.writeToParcel(p, 0);
                            // Rewinds the parcel so the creator reads from the start of what was
                            // just written.
                            p.setDataPosition(0);
                            result.add(AutoValue_ABNTest.CREATOR.createFromParcel(p));
                        } finally {
                            // Recycling in finally returns the pooled Parcel even when reading it
                            // back throws.
                            p.recycle();
                        }
                    }
                }
            } catch (Exception ex) {
                // A failure stops the loop; items copied before it stay in the returned list.
                LH.log.debugException(ex, "Unable to create list from parcelable");
            }

            return result;
        }
    }
}
