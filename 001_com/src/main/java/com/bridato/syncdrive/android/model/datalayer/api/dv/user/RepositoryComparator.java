/*
 * Orders Repository objects by label, which is the device display name, or the name when that is
 * empty. "PRIVATE_REPO" comes first, then the current device's label, then the rest in
 * case-sensitive lexical order. Any other object type fails the cast in compare.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

import android.text.TextUtils;

import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;

import java.util.Comparator;

public class RepositoryComparator implements Comparator {
    public String currentDeviceName;
    
    public RepositoryComparator(String currentDeviceName, String lang) {
        // Null becomes "", so a null device name never matches a non-empty label.
        if (currentDeviceName != null) {
            this.currentDeviceName = currentDeviceName;
        } else {
            this.currentDeviceName = "";
        }
    }
    
    @Override
    public int compare(Object object1, Object object2) {
        Repository r1 = (Repository) object1;
        Repository r2 = (Repository) object2;
        String str1 = r1.getDeviceDisplayName();
        String str2 = r2.getDeviceDisplayName();
        if (TextUtils.isEmpty(str1)){
            str1 = r1.getName();
        }
        if (TextUtils.isEmpty(str2)){
            str2 = r2.getName();
        }
        
        // Each repository needs a non-null label here. Equal labels return 0 before the special
        // cases, so two "PRIVATE_REPO" entries tie.
        if (str1.equals(str2)){
            return 0;
        } else if (str1.equals("PRIVATE_REPO")){
            return -1;
        } else if (str2.equals("PRIVATE_REPO")){
            return 1;
        } else if (str1.equals(currentDeviceName)){
            return - 1;
        } else if (str2.equals(currentDeviceName)){
            return 1;
        } else {
            return str1.compareTo(str2);
        }
    }
}
