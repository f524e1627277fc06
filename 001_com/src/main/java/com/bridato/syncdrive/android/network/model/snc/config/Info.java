/*
 * Holds service and account settings read from JSON: a name, an operator code, a country, a mobile
 * country code, a service code, a grant type and two flags. Each field starts with a default that
 * stays in place when its key is missing, and setters replace values one at a time. toString
 * reports every field except licencePublished, which has a setter but no getter.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class Info {
    
    @SerializedName("name")
    public String name = "VZCloud";
    
    @SerializedName("opCo")
    public String opCo = "us";
    
    @SerializedName("country")
    public String country = "US";
    
    @SerializedName("mcc")
    public long mcc = 310;
    
    @SerializedName("browseRegistration")
    public boolean browseRegistration = true;
    
    @SerializedName("service")
    public String service = "DV";

    /**
     * Defaults to false when the key is absent and is read through isAllowMSISDNEnrichedAuth.
     */
    @SerializedName("allowMSISDNEnrichedAuth")
    public boolean allowMSISDNEnrichedAuth = false;
    
    /**
     * The JSON key is all lower case, unlike the getter name getGrantType, so incoming config must
     * spell it granttype exactly.
     */
    @SerializedName("granttype")
    public String granttype = "client_credentials";
    
    @SerializedName("licencePublished")
    public String licencePublished = "2016-08-30T00:00:00Z";
    
    public void setCountry(String country){
        this.country = country;
    }

    public boolean isBrowseRegistration() {
        return browseRegistration;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setOpCo(String opCo){
        this.opCo = opCo;
    }

    public long getMcc() {
        return mcc;
    }

    public String getGrantType() {
        return granttype;
    }

    public void setService(String service){
        this.service = service;
    }

    public String getName() {
        return name;
    }

    public String getOpCo() {
        return opCo;
    }

    public String getService() {
        return service;
    }

    @Override
    public String toString(){
        return 
        "Info [" + 
            "name = "                    + getName()                    + ", " +
            "opCo = "                    + getOpCo()                    + ", " +
            "country = "                 + getCountry()                 + ", " +
            "mcc = "                     + getMcc()                     + ", " +
            "browseRegistration = "      + isBrowseRegistration()       + ", " +
            "service = "                 + getService()                 + ", " + 
            "allowMSISDNEnrichedAuth = " + isAllowMSISDNEnrichedAuth()  + ", " + 
            "granttype = "                 + getGrantType()             +
        "]";
    }
    
    /**
     * Takes a boxed Long that is unboxed into the primitive field, so passing null throws
     * NullPointerException instead of clearing the value.
     */
    public void setMcc(Long mcc){
        this.mcc = mcc;
    }

    public void setLicencePublished(String licencePublished){
        this.licencePublished = licencePublished;
    }

    public String getCountry() {
        return country;
    }

    public boolean isAllowMSISDNEnrichedAuth() {
        return allowMSISDNEnrichedAuth;
    }
}
