/*
 * Keyed registry for the network layer in which each subclass stores one kind of per-id object in
 * an insertion-ordered map. Every lookup and insert first ANDs the id with the subclass's mask, so
 * ids that differ only in masked-out bits share one entry.
 */
package com.minonia.android.network;

import com.minonia.android.network.utils.NetworkLogger;

import java.util.LinkedHashMap;

abstract class BaseNetworkServices<T> extends LinkedHashMap<Integer, T> {
    public final NetworkLogger logger;
    public final int idMask;

    public BaseNetworkServices(NetworkLogger logger, int idMask) {
        this.logger = logger;
        this.idMask = idMask;
    }

    /**
     * Example: with mask 0xFF000000, ids 0x03000001 and 0x03000000 both resolve to key 0x03000000.
     */
    public final boolean hasService(int id) {
        return super.containsKey(Integer.valueOf(id & this.idMask));
    }

    public final Object getService(int id) {
        return super.get(Integer.valueOf(id & this.idMask));
    }

    @SuppressWarnings("unchecked")
    public final void putService(int id, Object service) {
        // A null service is not stored, so hasService stays false for that id.
        if (service == null) {
            return;
        }
        super.put(Integer.valueOf(id & this.idMask), (T) service);
    }
}
