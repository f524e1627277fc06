/*
 * Holds client-logging settings that Gson fills from a JSON config section, each field bound to
 * the key in its @SerializedName. The field initializers act as defaults: Gson builds the object
 * with the no-argument constructor and then overwrites only the keys present in the JSON, so a
 * missing key keeps the value shown here. The getters and setters read and write the public fields
 * directly and check nothing.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class ClientLogging {

    /**
     * Defaults to 2 when the key is absent; no range is enforced, so zero or negative values pass
     * through unchanged.
     */
    @SerializedName("timeOutDays")
    public int timeOutDays = 2;
    @SerializedName("emailRecipient")
    public String emailRecipient = "client_logs@mail.example";
    /**
     * The default is one string joined from several literals, each but the last ending in a
     * newline character; setEncryptionKey replaces it whole.
     */
    @SerializedName("encryptionKey")
    public String encryptionKey =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAr7mTsrJ7UzAt4AJIOr5i\n"
                    + "BtYZ1BWCnoZds1Rx8en6isBEOpqP9aDbchsuwWzgrRyobFuCBjvHoruwlruZw8En\n"
                    + "3ojid8FcyBwx0JKNz6LICJaFNT2jsUAy1finkYElyRMzCZ9xXdUkgJ2Uoo/pTeYk\n"
                    + "IlTJsPVvSvzSjgmZHCIiYqTMkKiMWqVWwYq/D/7pMm0QwncprCpFDr3gbYjz8KWI\n"
                    + "voWWg8gRxj7ddQe1kQHIZDIgI1uJuGaOOjtUIaCwQDa+EgGe/ED5L2JRxmDu6A5f\n"
                    + "XJ52sDbfdHkfSo6lfMdiQMos3Qv1005H4w3FlUiWNmVekLBEZD5heRJbaGPYrhle\n" + "UwIDAQAB";

    /**
     * @param timeOutDays the timeOutDays to set
     */
    public void setTimeOutDays(int timeOutDays) {
        this.timeOutDays = timeOutDays;
    }

    /**
     * @return the encryptionKey
     */
    public String getEncryptionKey() {
        return encryptionKey;
    }

    /**
     * @return the timeOutDays
     */
    public int getTimeOutDays() {
        return timeOutDays;
    }

    /**
     * @return the emailRecipient
     */
    public String getEmailRecipient() {
        return emailRecipient;
    }

    /**
     * @param encryptionKey the encryptionKey to set
     */
    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    /**
     * @param emailRecipient the emailRecipient to set
     */
    public void setEmailRecipient(String emailRecipient) {
        this.emailRecipient = emailRecipient;
    }
}
