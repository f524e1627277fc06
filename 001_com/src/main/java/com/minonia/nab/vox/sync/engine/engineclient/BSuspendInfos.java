/*
 * Stores the items list of a suspended sync in the private app file "suspend" through Java
 * serialization. exists checks the app's file list for that name, without opening the file. load
 * returns the stored object, or a new instance with items null on any failure, and reattaches the
 * transient context and log. save overwrites the file with the current state.
 */
package com.minonia.nab.vox.sync.engine.engineclient;


import android.content.Context;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class BSuspendInfos implements Serializable {

    private final static String FILE = "suspend";
 
    // save the context we will need when we will save the object
    public transient Context context;
    public transient Log     log;

    public ArrayList items;

    /**
     * Compares each private file name with FILE and returns on the first exact match.
     */
    public final boolean exists() {
        String[] files = context.fileList();
        if (files != null) {
            int size = files.length;
            for(int i = 0; i < size; i++) {
                String file = files[i];
                if (file != null && file.equals(FILE)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public final static BSuspendInfos load(Context context, Log log) {
        BSuspendInfos result = null;
        FileInputStream in = null;
        try {
            in = context.openFileInput(FILE);
            if (in != null) {
                ObjectInputStream data = new ObjectInputStream(in);
                
                result = (BSuspendInfos) data.readObject();
                data.close();
            }
        } catch (Exception e) {
            LogImpl logImpl = (LogImpl) log;
            logImpl.w("NabCoreServices", "SYNC - Can not get infos for BSuspendInfos:" + e.getMessage(), new Object[0]);
            logImpl.w("NabCoreServices", "SYNC - RecordStoreException => deleteSettings()  " + FILE);
        } finally {
            IOUtils.closeQuietly(in);
        }

        if (result == null) {
            result = new BSuspendInfos(context, log);
        } else {
            // The transient context and log are null after deserialization and are set again here.
            result.context = context;
            result.log     = log;
        }
        return result;
    }
    
    /**
     * Replaces the file content with this object; only IOException is caught and logged.
     */
    public final void save() {
        FileOutputStream out = null;
        try {
            out = context.openFileOutput(FILE, Context.MODE_PRIVATE);
            if (out != null) {
                ObjectOutputStream data = new ObjectOutputStream(out);
                data.writeObject(this);
                data.flush();
                data.close();
            }
        } catch (IOException e) {
            ((LogImpl) log).e("NabCoreServices", "SYNC - Can not save suspend:" + e.getMessage(), e, new Object[0]);
        } finally {
            IOUtils.closeQuietly(out);
        }
    }
    
    public BSuspendInfos(Context context, Log log) {
        super();
        this.context = context;
        this.log     = log;
    }

    /**
     * Leaves context and log null until they are assigned.
     */
    public BSuspendInfos() {}

}
