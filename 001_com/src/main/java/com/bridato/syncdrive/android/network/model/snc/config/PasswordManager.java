/*
 * Holds two URL strings and two flags read from JSON. The URLs stay null unless the JSON or a
 * setter provides them, while both flags default to true. With setters only, values are read
 * through the public fields.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class PasswordManager {
    
    @SerializedName("launchUrl")
    public String launchUrl;
    
    @SerializedName("registrationUrl")
    public String registrationUrl;
    
    @SerializedName("contactsOnly")
    public boolean contactsOnly = true;
    
    @SerializedName("premium")
    public boolean premium = true;

    public void setContactsOnly(boolean flag){
        contactsOnly = flag;
    }
    public void setPremium(boolean flag){
        premium = flag;
    }
    public void setLaunchUrl(String url){
        launchUrl = url;
    }
    public void setRegistrationUrl(String url){
        registrationUrl = url;
    }

}
