/*
 * Represents a person who appears as the sharer or owner of a Share; every field is an optional
 * string, so a partial user parses with the rest left null.
 */
package com.bridato.syncdrive.android.network.model.share;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://cloud.share.bridato.com/ns/1.0")
@Root(name = "User")
public class User {
    @Element(name = "uid", required = false)
    public String uid;

    @Element(name = "firstName", required = false)
    public String firstName;

    @Element(name = "lastName", required = false)
    public String lastName;

    @Element(name = "phoneNumber", required = false)
    public String phoneNumber;

    @Element(name = "email", required = false)
    public String email;
}
