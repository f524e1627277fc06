package com.minonia.mobilecomponents.android.dvapi.model.dv.repositories;

/**
 * One link element of a repository description. Nothing reads its values yet, so the XML
 * mapper, which skips unknown properties, only records that the element is there.
 */
public class Link {
}
