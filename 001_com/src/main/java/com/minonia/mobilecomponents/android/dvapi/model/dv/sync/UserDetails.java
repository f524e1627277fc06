package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * The author of a stored file or folder, as the sync response describes it; lcid identifies the
 * user.
 */
public class UserDetails {

    @JacksonXmlProperty
    protected String lcid;

    @JacksonXmlProperty
    protected String lastName;

    @JacksonXmlProperty
    protected String firstName;

    @JacksonXmlProperty
    protected String email;

    @JacksonXmlProperty
    protected String phone;

    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
