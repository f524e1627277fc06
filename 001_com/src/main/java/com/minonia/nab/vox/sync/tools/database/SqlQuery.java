/*
 * Holds a selection string builder and its argument list for building a query; toString logs a
 * warning and returns Object's default text, not the SQL.
 */
package com.minonia.nab.vox.sync.tools.database;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.util.ArrayList;

public class SqlQuery {
    public StringBuilder selection;
    public ArrayList selectionArgs;
    
	public Log log;
    
    @Override
    public final String toString() {
    	((LogImpl) this.log).warn("NabCoreServices", 
    			"SqlQuery - Unexpected call to " + this.getClass().getSimpleName() +".toString()");
        return super.toString();
    }
}
