/*
 * Holds the parse state that readers share: a stack of enclosing frames, the current frame and
 * lastTag. Each TObject pairs a parsed value with its opening tag and collects child values until
 * the subclass packs them into arrays.
 */
package com.minonia.nab.vox.sync.engine.parser;

import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.Stack;

public abstract class BSyncMLCommonReader {

	public final Log log;
    public final Stack  stack;
    public TObject      current;
    /**
     * A value of 0 means no tag is waiting for text.
     */
    public int          lastTag;

    public BSyncMLCommonReader(Log l){
        log     = l;
        lastTag = 0;
        stack   = new Stack();
        current = null;
    } 

    // inner helper class TObject
    /////////////////////////
    public static class TObject {

        public final int   tag;
        public final Object      value;
        public final ArrayList   children;

        public TObject(final Object value, final int tag) {
            children = new ArrayList();
            this.value = value;  
            this.tag = tag;
        }
    }
}
