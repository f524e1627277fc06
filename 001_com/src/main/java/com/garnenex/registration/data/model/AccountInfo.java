package com.garnenex.registration.data.model;

/**
 * What the user typed on the account screen.
 */
public class AccountInfo {
    private final String email;
    private final String number;
    private final String password;

    public AccountInfo(String email, String number, String password) {
        this.email = email;
        this.number = number;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getNumber() {
        return number;
    }

    public String getPassword() {
        return password;
    }
}
