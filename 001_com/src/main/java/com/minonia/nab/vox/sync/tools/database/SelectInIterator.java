/*
 * Runs one query in steps, each binding at most 500 values from the values iterator into an
 * IN-style list. Each getNextCursor call builds "?" placeholders for the next step, appends them
 * in parentheses after selection, and replaces cursor with that step's result. The caller must
 * first set stepCount, totalRows, values, placeholders, uri, context and log.
 */
package com.minonia.nab.vox.sync.tools.database;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.util.Iterator;

public class SelectInIterator {
    public Cursor cursor;
    public Uri uri;
    public String[] projection;
    public String selection;
    public String[] selectionArgs;
    public Iterator values;
    public Context context;
    public int stepCount;
    public int totalRows;
    public int stepIndex;
    public int stepOffset;
    public int stepEnd;
    public int argIndex;

    public Log log;
    public StringBuilder placeholders;

    public final void getNextCursor() {
    	((LogImpl) this.log).debug("NabCoreServices", 
    			"SelectInIterator - getNextCursor: step = " + this.stepIndex + " / " + this.stepCount);

        if (this.stepIndex < this.stepCount) {
            this.placeholders.delete(0, this.placeholders.length());

            // Arguments are bound in chunks of 500
            this.stepOffset = this.stepIndex * 500;
            this.stepEnd = this.stepOffset + 500;
            if (this.stepEnd > this.totalRows) { this.stepEnd = this.totalRows; }

            this.selectionArgs = new String[this.stepEnd - this.stepOffset];

            this.argIndex = 0;

            for (int i = this.stepOffset; i < this.stepEnd; i++) {
                if (i > this.stepOffset) {
                	this.placeholders.append(",");
                }
                this.placeholders.append("?");

                // values must yield at least totalRows items; each is bound as its toString text.
                selectionArgs[argIndex++] = values.next().toString();
            }

            cursor =
                    context.getContentResolver().query(uri, projection,
                    		this.selection + " (" + this.placeholders.toString() + ")", 
                            this.selectionArgs, null);

            // Once stepIndex reaches stepCount, further calls only log and leave cursor unchanged.
            this.stepIndex++;
        } else {
        	((LogImpl) this.log).debug("NabCoreServices", "SelectInIterator - getNextCursor: iteration ends.");
        }
    }
}
