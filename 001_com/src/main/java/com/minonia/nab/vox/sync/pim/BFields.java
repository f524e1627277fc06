/*
 * Keeps a per-account table of contact fields, each with named attribute values and indexed
 * options, and tracks which of them are enabled. Fields are registered with addField and then
 * given options, attributes, grouping and availability by id; each step is skipped for ids that
 * were never registered. writeState saves the enabled ids as a stream of ints, and readState first
 * calls reset to disable everything, then re-enables only what the stream lists. The lookup
 * methods answer from the same maps that reset and readState change.
 */
package com.minonia.nab.vox.sync.pim;

import android.content.Context;
import android.util.SparseArray;

import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.connector.contact.BContactList;
import com.minonia.nab.vox.sync.pim.api.IFields;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;


@SuppressWarnings("serial")
public class BFields implements Serializable, IFields {

	/**
	 * An id paired with a name and an enabled switch; a new instance starts enabled.
	 */
	public static class TNamedId {

        public final int id;
	    public final String name;
        public boolean enabled;
        
        public TNamedId(int id, String name) {
            this.id = id;
            this.name = name;
            this.enabled = true;
        }
	}

	/**
	 * One registered field: its own entry, its attribute values reachable both by name (nameIds)
	 * and by id (valueIds) and sharing the same instances, and its options indexed by position.
	 */
	public static class TField {

	    public TNamedId namedId;		    // entry from the top-level list of field IDs
	    public boolean special;             // set by the flag marker (128) in the stored state
	    public HashMap nameIds;             // name -> each one has { id, name }
	    public boolean available;           // set by markAvailable()
	    public SparseArray valueIds;		// ID -> each one has { id, name }
		public TNamedId[] options;         	// option entries, id is the index of the option
	}

	public transient boolean active;		// cleared when no stored state could be applied
	public transient boolean wasReset;		// set once reset() has cleared the flags

    public transient BContactList contactList;
    public transient HashMap fieldsByName;
    public transient Context context;
    public transient Log log;
    public transient String accountName;


    /**
     * The only field map that Java serialization writes, since all the others are transient; keys
     * are field ids as passed to addField.
     */
    public SparseArray fieldsById;

	/**
	 * Looks the name up as given and, only if that fails and it holds a comma, retries with the
	 * parts before and after the first comma swapped: "A,B" is retried as "B,A", and "A,B,C" also
	 * as "B,A", since parts past the second are dropped.
	 */
	public static TNamedId findNamedId(TField field, String name) {
	    TNamedId namedId = (TNamedId) field.nameIds.get(name);
	    if (namedId == null && name.indexOf(',') != -1) {
	        // try the name with its two comma-separated parts swapped
	        String[] split = name.split(",", -1);
	        StringBuilder sb = new StringBuilder(name.length());
	        sb.append(split[1]);
	        sb.append(',');
	        sb.append(split[0]);
	        String reverseName = sb.toString();
	        namedId = (TNamedId) field.nameIds.get(reverseName);
	    }
	    return namedId;
	}

	/**
	 * Disables every field, attribute and option and clears the special flag, but leaves available
	 * untouched so a field stays marked available across reset and readState.
	 */
	public final void reset() {
	    if (fieldsById == null || fieldsById.size() < 1) {
	        return; // nothing to reset
	    }
	    for (int f = 0; f < fieldsById.size(); ++f) {
	        TField field = (TField) fieldsById.valueAt(f);
	        if (field == null) {
	            continue;
	        }
	        if (field.namedId != null) {
                field.namedId.enabled = false;
                field.special = false;
            }
	        if (field.valueIds != null && field.valueIds.size() > 0) {
	            for (int v = 0; v < field.valueIds.size(); ++v) {
	                TNamedId namedId = (TNamedId) field.valueIds.valueAt(v);
	                if (namedId != null) {
	                    // Entries named EMPTY-ATTR-NAME keep their enabled state, so
	                    // getAttributeId can still resolve a null attribute name after a reset.
	                    if (!namedId.name.equals("EMPTY-ATTR-NAME")) {
	                        namedId.enabled = false;
	                    }
	                }
	            }
	        }
	        if (field.options != null) {
	            for (int o = 0; o < field.options.length; ++o) {
	                TNamedId namedId = field.options[o];
	                if (namedId != null) {
	                    namedId.enabled = false;
	                }
	            }
	        }
	    }
	    wasReset = true;
	}

	/**
	 * Needs contactList, fieldsById and fieldsByName to be set first. A second call with the same
	 * id replaces the entry in fieldsById, and the new field starts enabled but not available or
	 * special.
	 */
	public final void addField(int fieldId, String fieldName) {
	    if (fieldName.length() < 1) {
	        return; // ignore
	    }
	    if (fieldId < 0) {
	        return;
	    }
	    // Only ids whose starredFlags bit is set in the contact list are registered; all others
	    // are silently dropped.
	    if (!contactList.starredFlags.get(fieldId)) {
	        // not supported by the contact list, we do not deal with it
	        return;
	    }
	    TField field = new TField();
	    field.namedId = new TNamedId(fieldId, fieldName);
	    field.available = false;
	    field.special = false;
	    fieldsById.put(fieldId, field);
	    fieldsByName.put(fieldName, field);
	}

    public final void setOptionNames(final int fieldId, final String[] optionNames) {
        if (fieldId < 0) {
            return;
        }
        TField field = (TField) fieldsById.get(fieldId);
        if (field == null) { 
            return;
        }
        // Replaces any earlier options; each option's id is its position, which is the number
        // writeState stores and readState matches.
        field.options = new TNamedId[optionNames.length];
        for (int i = 0; i < optionNames.length; ++i) {
            TNamedId namedId = new TNamedId(i, optionNames[i]); // id is index of option
            field.options[i] = namedId;
        }
    }
    
    /**
     * Registers one attribute value under both its id and its name; with a repeated name, the
     * later id wins in nameIds while both stay in valueIds.
     */
    public final void addValue(int fieldId, int attrId, String attrName) {
        if (fieldId < 0 || attrId < 0 || attrName.length() < 1) {
            return; // ignore
        }
        TField field = (TField) fieldsById.get(fieldId);
        if (field == null) {
            return; // ignore
        }
        
        // attribute id 0 is always accepted
        int[] wellKnownAttrIds = this.contactList.getSupportedAttributes(fieldId);
        // Starts at 0 so that attrId 0 passes the check below even when the contact list reports
        // no attributes or does not list it; any other id passes only if it appears in
        // getSupportedAttributes.
        int wellKnownAttrIdAttrId = 0;
        if (wellKnownAttrIds != null) {
            for (int a = 0; a < wellKnownAttrIds.length; ++a) {
                int wellKnownAttrId = wellKnownAttrIds[a];
                if (attrId == wellKnownAttrId) {
                    wellKnownAttrIdAttrId = wellKnownAttrId;
                    break;
                }
            }            
        }

        if (wellKnownAttrIdAttrId != attrId) {
            return;
        }

            TNamedId namedId = new TNamedId(attrId, attrName);
            if (field.valueIds == null) {
                field.valueIds = new SparseArray();
            }
            field.valueIds.put(attrId, namedId);
            if (field.nameIds == null) {
                field.nameIds = new HashMap();
            }
            field.nameIds.put(attrName, namedId);
     }
    
    /**
     * Lets a field's values carry a label in a vCard group (G0.TEL and G0.X-LABEL): the field gets
     * the custom attribute 131072 that BContactList.isFieldSupportGrouping tests, named X-CUSTOM
     * unless the field already has it. Fields the contact list does not support are ignored.
     */
    public final void enableGrouping(final int fieldId) {
        if (fieldId < 0) {
            return;
        }
        TField field = (TField) fieldsById.get(fieldId);
        if (field == null) {
            return;
        }
        if (field.valueIds == null) {
            field.valueIds = new SparseArray();
        }
        // An existing 131072 entry is kept, so any name it already has is left as it is.
        if (field.valueIds.get(131072) == null) {
            TNamedId namedId = new TNamedId(131072, "X-CUSTOM");
            field.valueIds.put(131072, namedId);
            if (field.nameIds == null) {
                field.nameIds = new HashMap();
            }
            field.nameIds.put("X-CUSTOM", namedId);
        }
    }

    /**
     * Being available is one of the two conditions isFlagged and writeState need before a field's
     * special flag takes effect.
     */
    public final void markAvailable(final int fieldId) {
        if (fieldId < 0) {
            return; // ignore
        }
        TField field = (TField) fieldsById.get(fieldId);
        if (field == null) { 
            return;
        }
        field.available = true;
    }    	    
	        
	/**
	 * Returns -1 for an unknown field or name, but 0 when attrName is null. A null name is looked
	 * up as EMPTY-ATTR-NAME, and 0 is also the result if the field cannot be found.
	 */
	public final int getAttributeId(String fieldName, String attrName) {
	    int unknownId = -1;
	    int otherAttributeId = 0;
	    if (attrName == null) { // we allow it, if a group just has "others"
	        unknownId = otherAttributeId; 
	    }
	    if (fieldName == null || fieldName.length() < 1) {
	        return unknownId;
	    }
	    TField field = (TField) fieldsByName.get(fieldName);
	    if (field == null) {
	        return unknownId;
	    }
	    if (field.nameIds == null) {
	        return unknownId;
	    }
	    if (attrName == null) {
	        attrName = "EMPTY-ATTR-NAME";
	    }
	    TNamedId namedId = findNamedId(field, attrName);
	    if (namedId == null) {
	        return unknownId;
	    }
	    return namedId.id;
	}

	/**
	 * Reverse of getAttributeId by id; returns null for unknown ids and for the internal
	 * EMPTY-ATTR-NAME entry.
	 */
	public final String getAttributeName(int fieldId, int attrId) {
	    if (fieldId < 0 || attrId < 0) {
	        return null;
	    }
	    TField field = (TField) fieldsById.get(fieldId);
	    if (field == null) {
	        return null;
	    }
	    if (field.valueIds == null) {
	        return null;
	    }
	    TNamedId namedId = (TNamedId) field.valueIds.get(attrId);
	    if (namedId == null) {
	        return null;
	    }
	    if (namedId.name.equals("EMPTY-ATTR-NAME")) {
	        return null; // do not show internal names
	    }
	    return namedId.name;
	}

    /**
     * Builds one flag per option position, so index i matches option id i; null option slots stay
     * false, and a field without options gives null rather than an empty array.
     */
    public final boolean[] getEnabledFlags(int fieldId) {
        if (fieldId < 0) {
            return null;
        }
        TField field = (TField) fieldsById.get(fieldId);
        if (field == null) {
            return null;
        }
        if (field.options == null || field.options.length < 1) {
            return null;
        }
        boolean[] enabledFlags = new boolean[field.options.length];
        for (int i = 0; i < field.options.length; ++i) {
            TNamedId namedId = field.options[i];
            if (namedId != null) {
                enabledFlags[i] = namedId.enabled;
            }
        }
        return enabledFlags;
    }

    /**
     * True only when the field itself is enabled and has at least one attribute table, created by
     * addValue or enableGrouping.
     */
    public final boolean isEnabled(int fieldId) {
        if (fieldId < 0) {
            return false;
        }
        TField field = (TField) fieldsById.get(fieldId);
        if (field == null) {
            return false;
        }
        if (field.namedId != null) {
            // top-level: field
            if (!field.namedId.enabled) {
                return false;
            }
            if (field.valueIds == null) {
                // detail: attr
                return false;
            }
            return true;
        }
        return false;
    }
        
    /**
     * A special flag read from stored state counts only once markAvailable has been called for the
     * field.
     */
    public final boolean isFlagged(int fieldId) {
        if (fieldId < 0) {
            return false;
        }
        TField field = (TField) fieldsById.get(fieldId);
        if (field == null) {
            return false;
        }
        if (field.available && field.special) {
            return true;
        }
        return false;
    }

	/**
	 * Attribute id 0 needs only the field to be enabled; any other id also needs its own value
	 * entry to be enabled.
	 */
	public final boolean isAttributeEnabled(int fieldId, int attrId) {
        if (fieldId < 0) {
            return false;
        }
		TField field = (TField) fieldsById.get(fieldId);
		if (field == null) {
			return false;
		}
		if (field.namedId != null) {
			// top-level: field
			if (!field.namedId.enabled) {
				return false;
			}
			if (attrId == 0) {
				// no details, just top-level: field
				return true;
			}
			if (field.valueIds == null) {
				// detail: attr
				return false;
			}
			TNamedId namedId = (TNamedId) field.valueIds.get(attrId);
			if (namedId == null) {
				return false;
			}
			return namedId.enabled;
		}
		return false;
	}
	
	/**
	 * Writes nothing for disabled fields. Each enabled field gives its id, its enabled attribute
	 * ids, 128 if it is available and special, -1, then its enabled option indexes and -1. For
	 * example, field 5 with attribute 2 and option 1 enabled and the flag set writes 5, 2, 128,
	 * -1, 1, -1.
	 */
	public final void writeState(final DataOutputStream out) throws IOException {
		if (fieldsById == null) {
			return;
		}
		if (fieldsById.size() <= 0) {
			return;
		}
		for (int i = 0; i < fieldsById.size(); ++i) {
		    TField field = (TField) fieldsById.valueAt(i);
			if (field == null) {
				continue;
			}
			if (field.namedId == null) {
				continue;
			}
			if (field.namedId.enabled) {
			    out.writeInt(field.namedId.id);
			    if (field.valueIds != null) {
			        for (int j = 0; j < field.valueIds.size(); ++j) {
			            TNamedId namedId = (TNamedId) field.valueIds.valueAt(j);
			            if (namedId != null && namedId.enabled) {
			                out.writeInt(namedId.id);
			            }
			        }
			    }
			    if (field.available && field.special) {
			        out.writeInt(128); // flag marker
			    }
			    out.writeInt(-1); // terminator
			    if (field.options != null) {
			        for (int o = 0; o < field.options.length; ++o) {
			            TNamedId namedId = field.options[o];
			            if (namedId != null && namedId.enabled) {
			                out.writeInt(namedId.id); // id is option index
			            }
			        }
			    }
			    out.writeInt(-1); // terminator
			}
		}
	}
	
    /**
     * Reads the format written by writeState; an empty stream leaves everything disabled and
     * active cleared.
     */
    public final void readState(final DataInputStream in) throws IOException {
        if (fieldsById == null) {
            this.active = false;
            return;
        }
        // Resetting first makes the stream the full list of enabled items, so anything it does not
        // name stays disabled.
        reset();
        boolean fieldsFound = false;
        // Needs at least four bytes left, the size of one int, before each read, so a trailing
        // partial int is left unread.
        while (in.available() > 3) { // int
            int fieldId = in.readInt();
            TField field = (TField) fieldsById.get(fieldId);
            boolean fieldOk = (field != null) && (field.namedId != null);
            if (fieldOk) {
                fieldsFound = true;
                field.namedId.enabled = true;
            }
            // attribute ids
            while (in.available() > 3) {
                int attrId = in.readInt();
                if (attrId == -1) {
                    break; // loop
                }
                // The lists of an unknown field id are still read up to their -1 so that the next
                // field id lines up.
                if (!fieldOk) {
                    continue; // ignore
                }
                if (field.valueIds != null) {
                    TNamedId namedId = (TNamedId) field.valueIds.get(attrId);
                    if (namedId != null) {
                        namedId.enabled = true;
                    } else if (attrId == 128) { // flag marker
                        field.special = true;
                    }
                }
            }
            // option ids
            while (in.available() > 3) {
                int opId = in.readInt();
                if (opId == -1) {
                    break; // loop
                }
                if (!fieldOk) {
                    continue; // ignore
                }
                if (field.options != null) {
                    for (int o = 0; o < field.options.length; ++o) {
                        TNamedId namedId = field.options[o];
                        if (namedId != null) {
                            // Option ids are matched against each option's id, which
                            // setOptionNames makes equal to its position.
                            if (namedId.id == opId) {
                                namedId.enabled = true;
                            }
                        }
                    }
                }
            }
        }
        // Clears active only when no field id in the stream was registered; nothing here sets it
        // back to true.
        if (!fieldsFound) {
            this.active = false;
        }
    }
}
