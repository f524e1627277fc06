package com.minonia.nab.vox.sync.connector.contact;

/**
 * Implementation of {@link ISyncIdEnumeration} using the <code>RawContacts</code> table.
 *
 */
public class RawContactsIdEnumeration extends DefaultRawIdEnumeration {
}
