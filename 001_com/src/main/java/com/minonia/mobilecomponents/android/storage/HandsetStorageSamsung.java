/*
 * Probes android.os.Environment once, in the constructor, for four vendor methods looked up by
 * reflection. It keeps the directory and state methods as fields and sets reflectionAvailable only
 * when all four lookups succeed. The other storage implementation, context, environment and file
 * factory are stored as received. Since all fields are final and set at construction, an instance
 * never changes its probe result later.
 */
package com.minonia.mobilecomponents.android.storage;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.java.io.FileFactory;

import java.lang.reflect.Method;

import javax.inject.Inject;

/**
 * Implementation relies on reflection to find the memory status and sd card
 * methods of android.os.Environment
 */
public class HandsetStorageSamsung extends HandsetStorage
{
    private static final String LOG_TAG = "HandsetStorageSamsung";

    /**
     * True only when all four lookups return non-null. For example, if getInternalMemoryStatus is
     * missing, this is false even though both stored methods exist.
     */
    public final boolean reflectionAvailable;
    public final HandsetStorageOther handsetStorageOther;
    public final Context context;
    public final Environment environment;
    public final FileFactory fileFactory;
    public final Method externalStorageDirectoryMethod;
    public final Method externalStorageStateMethod;

    @Inject
    public HandsetStorageSamsung(Log log, HandsetStorageOther handsetStorageOther, Environment environment, Context context, FileFactory fileFactory)
    {
        super(log);
        this.handsetStorageOther = handsetStorageOther;
        this.environment = environment;
        this.context = context;
        this.fileFactory = fileFactory;
        mLog.d(LOG_TAG, "initReflection()", new Object[0]);
        // getClass() only forces a NullPointerException for a null environment. The lookups go to
        // the static android.os.Environment class.
        environment.getClass();
        // reflection is only available if all four methods were found
        Method esMethod = findMethod(android.os.Environment.class, "getExternalMemoryStatus", new Class[0]);
        Method isMethod = findMethod(android.os.Environment.class, "getInternalMemoryStatus", new Class[0]);
        externalStorageDirectoryMethod = findMethod(android.os.Environment.class, "getExternalStorageDirectorySd", new Class[0]);
        externalStorageStateMethod = findMethod(android.os.Environment.class, "getExternalStorageStateSd", new Class[0]);

        reflectionAvailable = (esMethod != null && isMethod != null
                && externalStorageDirectoryMethod != null && externalStorageStateMethod != null);
    }
}
