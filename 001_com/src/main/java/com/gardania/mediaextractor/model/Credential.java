/*
 * Holds a username and password pair; both fields start null.
 */
package com.gardania.mediaextractor.model;

public class Credential {

	public String username;
	public String password;

	public Credential() {
		// ctor
	}

}
