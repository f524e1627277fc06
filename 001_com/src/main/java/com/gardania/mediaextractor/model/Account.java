/*
 * A plain holder for an account's name, type, id and email, each starting empty.
 */
package com.gardania.mediaextractor.model;

public class Account {

	public String accountName = "";
	public String accountType = "";
	public String accountId = "";
	public String accountEmail = "";

	public Account() {
		// ctor
	}

}
