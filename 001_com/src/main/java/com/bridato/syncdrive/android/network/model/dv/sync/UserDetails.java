/*
 * Optional author contact details nested in a StoreFolder, with element names matching the field
 * names.
 */
package com.bridato.syncdrive.android.network.model.dv.sync;

import org.simpleframework.xml.Element;

public class UserDetails {

    @Element(name = "lastName", required = false)
    public String lastName;
    @Element(name = "firstName", required = false)
    public String firstName;
    @Element(name = "email", required = false)
    public String email;
    @Element(name = "phone", required = false)
    public String phone;

    /**
     * A public no-argument constructor lets the object start empty and be filled through the
     * setters or by Simple.
     */
    public UserDetails(){
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
