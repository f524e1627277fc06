/*
 * Turns a server map of feature names to flags into stored client features. Each
 * ClientFeatureSource converts the map into ClientFeature entries, and the combined list is
 * filtered through FeatureToggles. Entries the toggles say override the server are dropped. The
 * remainder is persisted, then a change notification is sent. getFeatureNames gathers the names
 * every source knows about.
 */
package com.garnenex.base.controller;

import android.content.Context;

import com.garnenex.alert.features.AlertClientFeatures;
import com.garnenex.appinventory.feature.MalwareFeatureModule;
import com.garnenex.backup.module.BackupFeatureProvider;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.data.device.FeatureToggles;
import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.base.helper.FeatureChangeNotifier;
import com.garnenex.base.helper.FeatureChangedBroadcaster;
import com.garnenex.protection.features.ClientFeatureProvider;
import com.garnenex.base.module.ClientFeatureSource;
import com.garnenex.diagnostic.module.FeatureNameMap;
import com.garnenex.dm.module.DeviceFeatureProvider;
import com.garnenex.lean.features.LeanFeatureSource;
import com.garnenex.protection.features.ProtectionFeatureProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClientFeatureManager
{
    private final FeatureChangeNotifier featureHelper;
    private final FeatureToggles dao;
    /**
     * This is a HashSet, so the order in which sources contribute features and names is not fixed.
     */
    private final Set<ClientFeatureSource> modules;

    /**
     * Takes its collaborators directly. create supplies the real notifier, DAO and source set.
     */
    protected ClientFeatureManager(FeatureChangeNotifier featureHelper, FeatureToggles dao, Set<ClientFeatureSource> modules)
    {
        this.featureHelper = featureHelper;
        this.dao = dao;
        this.modules = modules;
    }

    /**
     * Wires the eight feature sources to the database's ClientFeatureDao and a
     * FeatureChangedBroadcaster built from the same context.
     */
    public static ClientFeatureManager create(Context context)
    {
        Set<ClientFeatureSource> modules = new HashSet();

        modules.add(new DeviceFeatureProvider());
        modules.add(new FeatureNameMap());
        modules.add(new MalwareFeatureModule());
        modules.add(new ClientFeatureProvider());
        modules.add(new BackupFeatureProvider());
        modules.add(new ProtectionFeatureProvider());
        modules.add(new LeanFeatureSource());
        modules.add(new AlertClientFeatures());

        ClientFeatureDao dao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
        FeatureChangedBroadcaster broadcaster = new FeatureChangedBroadcaster(context);

        return new ClientFeatureManager(broadcaster, dao, modules);
    }

    /**
     * Synchronized, so two server updates cannot interleave their filter-and-persist steps on one
     * manager.
     */
    public synchronized void applyFeatures(Map<String, Boolean> features)
    {
        // A null or empty map returns early. Nothing is persisted and no change is broadcast.
        if ((features == null) || (features.size() == 0)) {
            return;
        }
        List<ClientFeature> newFeatureList = new ArrayList();
        for (ClientFeatureSource mod : this.modules) {
            newFeatureList.addAll(mod.toClientFeatures(features));
        }
        // This check runs before filtering. If every entry is then removed as locally overridden,
        // persistFeatures still gets an empty list and notifyChanged still fires.
        if (newFeatureList.size() > 0)
        {
            Iterator<ClientFeature> iter = newFeatureList.iterator();
            while (iter.hasNext())
            {
                ClientFeature feature = iter.next();
                // Removing through the iterator is what allows dropping entries while walking the
                // list. Calling remove on the list itself here would throw
                // ConcurrentModificationException.
                if (this.dao.shouldOverrideServer(feature.name)) {
                    iter.remove();
                }
            }
            // Persistence happens before notification, so listeners that react to the change read
            // the stored values.
            this.dao.persistFeatures(newFeatureList);

            this.featureHelper.notifyChanged();
        }
    }

    /**
     * Concatenates every source's names in set iteration order. Names reported by more than one
     * source appear more than once, since the list is not deduplicated.
     */
    public List<String> getFeatureNames()
    {
        List<String> names = new ArrayList();
        for (ClientFeatureSource mod : this.modules) {
            names.addAll(mod.getFeatureNames());
        }
        return names;
    }
}
