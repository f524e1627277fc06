/*
 * Base for Parcelable models whose subclasses write their fields through writeFields;
 * writeToParcel is final, so that hook is the only write path. The nested creator reads an object
 * through the subclass's readFromParcel. It then fills the object's sync, log and message
 * dependencies from the static injectors, which must be set before any parcel is read.
 * createFromParcel casts every result to ParcelableBackupSession, so it works for that type alone.
 */
package com.bridato.syncdrive.android.model.application;

import android.os.Parcel;
import android.os.Parcelable;

import com.bridato.syncdrive.android.model.util.sync.ParcelableBackupSession;
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent;

import java.lang.reflect.Array;

public abstract class InjectedParcelable implements Parcelable {

    public static abstract class InjectorCreator<T> implements Parcelable.Creator<T> {
        public static ModelCustomComponentInjectors injectors;
        public final Class<T> type;

        public InjectorCreator(Class<T> type) {
            this.type = type;
        }

        public T[] newArray(int size) {
            // Array.newInstance produces a real array of the runtime class, which a generic cast
            // alone cannot create.
            return (T[]) Array.newInstance(this.type, size);
        }

        public T createFromParcel(Parcel source) {
            T model = readFromParcel(source);
            // Injects dependencies into the restored session.
            ParcelableBackupSession session = (ParcelableBackupSession) model;
            DaggerCloudSdkComponent component = (DaggerCloudSdkComponent) injectors;
            session.syncUtils = component.syncUtilsProvider.get();
            session.log = component.logProvider.get();
            session.messageUtils = component.messageUtilsProvider.get();
            return model;
        }

        public abstract <T> T readFromParcel(Parcel source);
    }

    public abstract void writeFields(Parcel parcel, int flags);

    public int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        writeFields(dest, flags);
    }
}
