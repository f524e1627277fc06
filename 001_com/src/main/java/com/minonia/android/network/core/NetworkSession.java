/*
 * Keeps session-wide network state as a singleton: a set of blocked domain origins and the network
 * managers it has been attached to. Changes to the blocked set, exception handling and attaching
 * all share the instance lock, and copyBlockedDomains gives callers a snapshot they can iterate
 * outside that lock. Attaching a manager also registers the default and network-recovery build
 * services under their fixed ids, unless the manager already holds services there.
 */
package com.minonia.android.network.core;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.buildservices.DefaultNetworkBuildService;
import com.minonia.android.network.buildservices.NetworkRecoveryBuildService;
import com.minonia.android.network.utils.NetworkLogger;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Request;

@Singleton
@SuppressWarnings("TypeName")
public class NetworkSession {

  public final HashSet blockedDomains = new HashSet<>();

  /** The network managers this session is attached to. */
  public final HashSet networkManagers = new HashSet<>();

  public final NetworkLogger logger;

  @Inject
  public NetworkSession(final NetworkLogger logger) {
    this.logger = logger;
  }

  public final boolean hasBlockedDomains() {
    return !blockedDomains.isEmpty();
  }

  public synchronized void clearBlockedDomains() {
    ((LogImpl) logger).debug(NetworkSession.class.getSimpleName(), "clear blocked domain list");
    blockedDomains.clear();
  }

  /**
   * The hook runs under the session lock, so overriding handlers never overlap with each other or
   * with blocked-domain changes.
   */
  public final synchronized void handleNetworkException(final int errorCode, final Exception e,
      final Request request) {
    ((LogImpl) logger).debug(NetworkSession.class.getSimpleName(), "onNetworkException() called");
    onNetworkException(errorCode, e, request);
  }

  /**
   * Empty by default; a subclass override receives the same code, exception and request that were
   * passed to handleNetworkException.
   */
  public void onNetworkException(final int errorCode, final Exception e,
      final Request request) {

  }

  public final synchronized void addBlockedDomain(final String authority) {
    blockedDomains.add("https://" + authority);
  }

  /** A copy of the blocked domains, taken under the session lock. */
  public final synchronized Set<String> copyBlockedDomains() {
    return new HashSet<String>(blockedDomains);
  }

  public final synchronized void removeBlockedDomains(final Collection<String> domains) {
    blockedDomains.removeAll(domains);
  }

  /**
   * Attaches this session to the manager: the session keeps it and registers its build services
   * there.
   */
  public final synchronized void attach(final NetworkManager manager) {
    // Re-attaching a known manager keeps a single entry, but the registration below still runs and
    // skips any occupied ids.
    networkManagers.add(manager);
    registerBuildServices(manager);
  }

  public void registerBuildServices(final NetworkManager manager) {
    // Id 16777216 (0x1000000) holds the default service and 33554432 (0x2000000) the recovery one,
    // the same id NetworkRecoveryBuildService checks in configureRequest. A service the caller
    // registered earlier under either id is kept.
    final boolean hasDefaultBuildService =
        manager.hasBuildService(16777216);
    if (!hasDefaultBuildService) {
      manager.registerBuildService(16777216,
          new DefaultNetworkBuildService());
    } else {
      ((LogImpl) logger).debug(NetworkSession.class.getSimpleName(),
          "Skipping DefaultNetworkBuildService registration as "
              + "NSID_BUILDSERVICE_DEFAULT (0x%x) is already used by Caller",
          16777216);
    }

    final boolean hasNetworkRecoveryBuildService =
        manager.hasBuildService(33554432);
    if (!hasNetworkRecoveryBuildService) {
      manager.registerBuildService(33554432,
          new NetworkRecoveryBuildService());
    } else {
      ((LogImpl) logger).debug(NetworkSession.class.getSimpleName(),
          "Skipping NetworkRecoveryBuildService registration as "
              + "NSID_BUILDSERVICE_NETWORK_RECOVERY (0x%x) is already used by Caller",
          33554432);
    }
  }
}
