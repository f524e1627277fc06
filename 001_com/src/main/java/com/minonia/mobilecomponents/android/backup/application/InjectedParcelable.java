/*
 * Base for parcelable objects whose subclasses supply only writeContents for writing and
 * createInstance for reading. The final writeToParcel forwards to writeContents, describeContents
 * reports no special contents, and the nested creator passes each rebuilt object to the shared
 * injectors before returning it.
 */
package com.minonia.mobilecomponents.android.backup.application;

import android.os.Parcel;
import android.os.Parcelable;

import com.bridato.syncdrive.android.model.application.ModelCustomComponentInjectors;
import com.minonia.mobilecomponents.android.backup.ParcelableBackupSession;

import java.lang.reflect.Array;

public abstract class InjectedParcelable implements Parcelable {
	
	public abstract static class InjectorCreator<T> implements Creator<T> {
		/**
		 * Static and shared by every creator, so it must be assigned before any parcel is read;
		 * while it is null, createFromParcel throws NullPointerException, and an instance that is
		 * not a ParcelableBackupSession throws ClassCastException.
		 */
		public static ModelCustomComponentInjectors injectors;

		public final Class type;

		public InjectorCreator(Class type) {
			this.type = type;
		}

		public abstract T createInstance(Parcel source);

		@Override
		public final T createFromParcel(Parcel source) {
			T instance = createInstance(source);
			// Every unparcelled instance is a backup session that needs its dependencies injected.
			injectors.injectBackupSession((ParcelableBackupSession) instance);
			return instance;
		}

		@Override
		@SuppressWarnings("unchecked")
		public final T[] newArray(int size) {
			return (T[]) Array.newInstance(type, size);
		}
	}

	public abstract void writeContents(Parcel dest, int flags);

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		writeContents(dest, flags);
	}

	@Override
	public final int describeContents() {
		return 0;
	}
}
