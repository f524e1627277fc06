package com.minonia.android.familyshare.api;

// Marker interface.
public interface FamilyShareByContentOwnerFilterable {
}
