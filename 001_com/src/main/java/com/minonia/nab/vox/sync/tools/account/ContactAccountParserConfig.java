/*
 * Builds a list of contact account descriptions from an XML resource. loadFromResource opens the
 * resource parser and hands it to parseAccounts, which walks the pull events. parseAccounts tracks
 * the enclosing section element in section, builds a ContactAccount with parseAccount when an
 * account element starts, and appends it to accounts when that element ends. resolveString turns
 * "@string/name" or "@<number>" attribute values into resource text. XML and I/O errors are logged
 * rather than thrown, so accounts parsed before an error stay in the list.
 */
package com.minonia.nab.vox.sync.tools.account;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.garvimex.android.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ContactAccountParserConfig {
	/**
	 * Name of the enclosing section element while parsing (default, sim, others, direct-provider
	 * or virtual-provider), or empty outside one; parseAccount uses it to flag accounts under
	 * "default".
	 */
	public String section = "";	
	/**
	 * Account built at an account start tag and held until its end tag appends it; reset to null
	 * after each append.
	 */
	public ContactAccount currentAccount;

	/**
	 * ContactAccount entries in document order; nothing here clears it, so loading twice appends a
	 * second copy of every account.
	 */
	final public ArrayList accounts; 

	public final Log log;

	public ContactAccountParserConfig(Log log) {
		this.log = log;
		accounts = new ArrayList();
	}
	
	/**
	 * A resID of 0 logs a warning and returns without parsing. The resource parser is closed in
	 * the finally block even if parsing throws an unchecked exception.
	 */
	public final void loadFromResource(final int resID,
			final android.content.Context applicationContext) {
		
		XmlPullParser parser = null;
		InputStream input = null;
		String xmlPath = null;
		
		if (!TextUtils.isEmpty(xmlPath)) {
			try {
				((LogImpl) this.log).debug("NabCoreServices",
						"ContactAccountParserConfig - NabAccount loadAndParse xmlPath: " + xmlPath);
				
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			    parser = factory.newPullParser();
			    
			    input = new FileInputStream(xmlPath);
				
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
				parser.setInput(input, null);
				
				parseAccounts(applicationContext, parser);
				
			} 
			catch (XmlPullParserException e) {
				((LogImpl) this.log).error("NabCoreServices",
						"ContactAccountParserConfig - NabAccount loadAndParse: XmlPullParserException", e);

			} 
			catch (IOException e) {
				((LogImpl) this.log).error("NabCoreServices",
						"ContactAccountParserConfig - NabAccount loadAndParse: IOException", e);
				
			} finally {
				if (input != null) {
					try { input.close(); } catch (IOException e) {
						((LogImpl) this.log).error("NabCoreServices",
								"ContactAccountParserConfig - NabAccount loadAndParse: IOException close", e);
			        }
				}
			}
		} else {
			((LogImpl) this.log).info("NabCoreServices",
					"ContactAccountParserConfig - NabAccount loadAndParse xmlPath: invalid xmlPath");
		}
		
		if (resID == 0) {
			((LogImpl) this.log).warn("NabCoreServices",
					"ContactAccountParserConfig - NabAccount loadAndParse: invalid parameter");
			return;
		}
		
		((LogImpl) this.log).info("NabCoreServices",
				"ContactAccountParserConfig - NabAccount loadAndParse with resources xml file: " + 
						applicationContext.getResources().getResourceName(resID) + ", resID = " + resID);
			
		// An unknown nonzero resID already throws Resources.NotFoundException from getResourceName
		// above, before any parsing starts.
		final XmlResourceParser resParser = applicationContext.getResources().getXml(resID);
		parser = resParser;
		
		if(parser != null){
			try {
				parseAccounts(applicationContext, parser);
			} finally {
				resParser.close();
			}
		} else {
			((LogImpl) this.log).warn("NabCoreServices",
					"ContactAccountParserConfig - NabAccount loadAndParse: invalid parameter, no parser found");
		}

	}
		
	/**
	 * Starts from the parser's current event, so a fresh parser begins at START_DOCUMENT. An
	 * IOException or XmlPullParserException stops the loop and is only logged, while entries
	 * already added remain.
	 */
	public final void parseAccounts(android.content.Context applicationContext, XmlPullParser parser) {
		try{
			int eventType = parser.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
				        this.section = "";
						break;
					case XmlPullParser.END_DOCUMENT:
				        this.section = "";
						break;
					case XmlPullParser.START_TAG:
						// Element names are compared ignoring case, so "Account" and "ACCOUNT"
						// both start an account.
						if (parser.getName().equalsIgnoreCase("account")) {
							// Only the account element's attributes are read; child elements
							// inside it are visited by this loop but match none of the names
							// below.
							currentAccount = parseAccount(applicationContext, this.log, parser, this.section);
						} else if (parser.getName().equalsIgnoreCase("Mode")) {
							String mode = parser.getAttributeValue(null, "value");  
							
							if (mode.compareToIgnoreCase("SingleAccount") != 0 
									&& mode.compareToIgnoreCase("MultiAccount") != 0
									&& mode.compareToIgnoreCase("RWAccount") != 0) {
								
							}
						} else if (parser.getName().equalsIgnoreCase("accounts")) {
							final String value = parser.getAttributeValue(
									null, "version");
							if (!TextUtils.isEmpty(value)) {
								Float.valueOf(value);
							}
						} else if (parser.getName().equalsIgnoreCase("default") || 
									parser.getName().equalsIgnoreCase("sim") ||
									parser.getName().equalsIgnoreCase("others") ||
									parser.getName().equalsIgnoreCase("direct-provider") ||
									parser.getName().equalsIgnoreCase("virtual-provider")
								) {
							// Stores the name as written in the XML; parseAccount compares it to
							// "default" ignoring case.
							this.section = parser.getName();
						}
						break;
					case XmlPullParser.END_TAG:
						if (parser.getName().equalsIgnoreCase("account")) {
							// Each account end tag appends exactly one entry, whatever
							// currentAccount holds at that moment.
							accounts.add(currentAccount);
							currentAccount = null;
						} else if (parser.getName().equalsIgnoreCase("default") || 
								parser.getName().equalsIgnoreCase("sim") ||
								parser.getName().equalsIgnoreCase("others") ||
								parser.getName().equalsIgnoreCase("direct-provider") ||
								parser.getName().equalsIgnoreCase("virtual-provider")
							) {
							// Sections do not nest: in default containing sim, closing sim empties
							// section, so later accounts inside default are not flagged isDefault.
							this.section = "";
						}
						
						break;
				}
				
				eventType = parser.next();
			}
		}catch(IOException e){
			((LogImpl) this.log).error("NabCoreServices", "NabAccount loadAndParse", e);
		}catch(XmlPullParserException xppe){
			((LogImpl) this.log).error("NabCoreServices", "NabAccount loadAndParse", xppe);
		}

	}
	
	/**
	 * Starts from fixed defaults and overwrites fields from matching attributes, compared ignoring
	 * case. Unknown attributes are ignored, and a repeated attribute keeps its last value. section
	 * must not be null, since equalsIgnoreCase is called on it.
	 */
	public final ContactAccount parseAccount(
			final android.content.Context applicationContext, 
			final Log log,
			final XmlPullParser parser, 
			final String section) {
		
		final ContactAccount description = new ContactAccount(
				applicationContext, log, null, null, false);
		
		// An account without name or type attributes keeps "none" for them.
		description.accountName = "none";
		description.accountType = "none";
		description.icon = null;
		description.label = null;
		description.readOnly = false;
		description.selected = false;
		description.minSdkVersion = -1;
		description.authority = null;
		description.enabled = false;
		description.slave = false;
		
		
	    // isDefault is only ever set to true here; accounts outside the default section keep the
	    // value ContactAccount gives it.
	    if (section.equalsIgnoreCase("default")) {
	        description.isDefault = true;
	    }
	    
	    for (int i = 0; i < parser.getAttributeCount(); i++) {
	        String attrName = parser.getAttributeName(i);
    		
    		if (attrName.equalsIgnoreCase("displayname")) {
    			description.label = resolveString(applicationContext, 
    			        parser.getAttributeValue(i));
    		} else if (attrName.equalsIgnoreCase("icon")) {
    			String resourceName = parser.getAttributeValue(i);
    			// Only a reference to nab_vox_icon, symbolic or compiled, resolves to a drawable.
    			// Any other value leaves icon null.
    			if (TextUtils.equals(resourceName, "@drawable/nab_vox_icon")
    					|| TextUtils.equals(resourceName, "@" + R.drawable.nab_vox_icon)) {
    				description.icon = applicationContext.getResources().getDrawable(R.drawable.nab_vox_icon);
    			} else {
    				description.icon = null;
    			}
    		} else if (attrName.equalsIgnoreCase("name")) {
    			description.accountName = resolveString(applicationContext, 
    			        parser.getAttributeValue(i));
    		} else if (attrName.equalsIgnoreCase("issim")) {
    			// Boolean.parseBoolean gives true only for "true" in any case; any other text, for
    			// example "yes", gives false.
    			description.enabled = Boolean.parseBoolean(parser.getAttributeValue(i));
    		} else if (attrName.equalsIgnoreCase("type")) {
    			description.accountType = resolveString(applicationContext, 
    					parser.getAttributeValue(i)); 
    			// authority is set only when a type attribute is present; otherwise it stays null.
    			description.authority = "com.android.contacts";
    		} else if (attrName.equalsIgnoreCase("manufacturer")) {
    			description.manufacturer = parser.getAttributeValue(i); 
    		} else if (attrName.equalsIgnoreCase("model")) {
    			description.model = parser.getAttributeValue(i);
    		} else if (attrName.equalsIgnoreCase("hidden")) {
    			Boolean.parseBoolean(parser.getAttributeValue(i));
    		} else if (attrName.equalsIgnoreCase("forcetotarget")) {
    			// A non-numeric value throws NumberFormatException, which the catch blocks in
    			// parseAccounts do not handle, so it propagates out of loadFromResource.
    			description.minSdkVersion = Integer.parseInt(parser.getAttributeValue(i));  
    		} else if (attrName.equalsIgnoreCase("excluded")) {
    			// The boolean of the "excluded" attribute is stored in selected.
    			description.selected = Boolean.parseBoolean(parser.getAttributeValue(i));
    		} else if (attrName.equalsIgnoreCase("slave")) {
    			description.slave = Boolean.parseBoolean(parser.getAttributeValue(i));  
    		}

	    }
				
		return description;
	}
	
	public final String resolveString(
			final android.content.Context applicationContext, 
			final String value) {
		String returnedValue = value;
		if (value != null) {
			if (value.startsWith("@string/")) {

				String shortValue = value.substring(8);
				final int index = applicationContext.getResources().getIdentifier(shortValue, "string", 
						            applicationContext.getPackageName());
				// getIdentifier returns 0 when no resource with that name exists.
				if (index > 0) {
					returnedValue = applicationContext.getResources().getString(index);
				} else {
					returnedValue = "";
				}

			} else if (value.startsWith("@")) {
				int id = 0;
				try {
					id = Integer.valueOf(value.substring(1));
				} catch (final NumberFormatException e) {
					((LogImpl) this.log).error("NabCoreServices", "NabAccount parseString", e);
				}

				if (id > 0) {
					// A positive id that names no string resource makes getString throw
					// Resources.NotFoundException.
					returnedValue = applicationContext.getResources().getString(id);
				}

			}
		}

		return returnedValue;
	}
}
