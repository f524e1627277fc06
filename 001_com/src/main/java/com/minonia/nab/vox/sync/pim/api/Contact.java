package com.minonia.nab.vox.sync.pim.api;

/**
 * Interface corresponding to a Contact.
 */
public interface Contact extends PIMItem{
//there are no specific functionalities in this version
}
