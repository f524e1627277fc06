/*
 * Concrete ABNTest that travels through Android Parcels. writeToParcel writes name then value, and
 * CREATOR reads two strings back in that order, so both orders must stay in step.
 */
package com.avast.android.burger;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ABNTest extends $AutoValue_ABNTest {
  public static final Parcelable.Creator<AutoValue_ABNTest> CREATOR = new Parcelable.Creator<AutoValue_ABNTest>() {
    @Override
    public AutoValue_ABNTest createFromParcel(Parcel in) {
      // A null string read here makes the superclass constructor throw NullPointerException.
      return new AutoValue_ABNTest(
        in.readString(),
        in.readString()
      );
    }

    @Override
    public AutoValue_ABNTest[] newArray(int size) {
      return new AutoValue_ABNTest[size];
    }
  };
  
  public AutoValue_ABNTest(
      String name,
      String value) {
    super(name, value);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeString(value);
  }

}
