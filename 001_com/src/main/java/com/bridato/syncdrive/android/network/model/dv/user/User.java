/*
 * Account profile with names, ids, contact fields, status, service level, a repository count and
 * nested Usage. Every element is optional, and unknown elements are skipped.
 */
package com.bridato.syncdrive.android.network.model.dv.user;

import com.bridato.syncdrive.android.network.model.dv.usage.Usage;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class User {

    @Element(required = false)
    public String firstName;
    @Element(required = false)
    public String lastName;
    @Element(required = false)
    public String accountName;
    @Element(required = false)
    public String uid;
    @Element(required = false)
    public String email;
    @Element(required = false)
    public String phone;
    @Element(required = false)
    public String contactEmail;
    @Element(required = false)
    public String notificationMethod;
    @Element(required = false)
    public String accountStatus;
    @Element(required = false)
    public String serviceLevel;
    /**
     * Primitive, so an absent repositoryCount reads as 0.
     */
    @Element(required = false)
    public int repositoryCount;
    @Element(required = false)
    public Usage usage;

    public String getServiceLevel() {
        return serviceLevel;
    }

    /**
     * Leaves out email, phone and contactEmail. usage prints through Object's default toString,
     * since Usage does not override it. Null fields print as the text null.
     */
    @Override
    public String toString() {
        return "User{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", accountName='" + accountName + '\'' +
                ", uid='" + uid + '\'' +
                ", notificationMethod='" + notificationMethod + '\'' +
                ", accountStatus='" + accountStatus + '\'' +
                ", serviceLevel='" + serviceLevel + '\'' +
                ", repositoryCount=" + repositoryCount +
                ", usage=" + usage +
                '}';
    }
}
