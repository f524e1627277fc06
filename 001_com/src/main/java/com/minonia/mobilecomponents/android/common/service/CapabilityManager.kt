/*
 * Registers capabilities under unique identifiers and lets callers look them up by identifier or
 * type. addCapability rejects an equal identifier, stores the capability, then runs the change
 * listeners. getCapability demands exactly one match. Registration and lookups share the instance
 * lock, while listener calls lock the listener list.
 */
package com.minonia.mobilecomponents.android.common.service

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.capabilities.background.BackgroundProcessingCapability

import java.util.AbstractList
import java.util.ArrayList
import java.util.LinkedList

import javax.inject.Inject

public class CapabilityManager @Inject constructor(log: Log) {
    val capabilities: LinkedList<Capability> = LinkedList()
    val capabilityChangeListeners: ArrayList<() -> Unit> = ArrayList()

    @Synchronized
    fun addCapability(capability: BackgroundProcessingCapability) {

        val findService = capabilities.filter {
            it.identifier == capability.identifier
        }

        // For example, a second capability with rawValue "x" throws here, before anything is
        // stored or notified.
        if (findService.isNotEmpty()) throw CapabilityError.ConflictingService()

        capabilities.add(capability)
        // Listeners run while the manager lock is still held.
        notifyListeners()
    }

    /**
     * Synchronized; returns a new list the caller may change.
     */
    @Synchronized
    fun findByType(c: Class<*>): AbstractList<Capability> {
        // Subtypes of c match too, since isInstance accepts them.
        return capabilities.filterTo(ArrayList()) { c.isInstance(it) }
    }

    /** The registered capabilities of type T, in registration order. */
    inline fun <reified T : Capability> getAll(): List<T> = findByType(T::class.java).filterIsInstance<T>()

    @Synchronized
    fun getCapability(capabilityIdentifier: CapabilityIdentifier): Capability {

        val findService = capabilities
            .toList()
            .filter { it.identifier == capabilityIdentifier }

        // No match throws ServiceNotFound; addCapability never stores two equal identifiers.
        if (findService.count() != 1) throw CapabilityError.ServiceNotFound()
        return findService.first()
    }

    fun notifyListeners() {
        synchronized(capabilityChangeListeners) {
            // Iterates a copy, so a listener that changes the list does not break the loop.
            capabilityChangeListeners.toList().forEach { it.invoke() }
        }
    }
}
