/*
 * Run against one SurfaceMountingManager, it passes each ViewState in d to k, keeps d's keys in n
 * or m depending on a feature flag, and drops the manager's references. When view recycling is
 * enabled, it then hands a UiTask a snapshot of the registered view managers on the UI thread.
 */
package com.facebook.react.fabric.mounting;

import app.view.root.UiTask;

import androidx.collection.SparseArrayCompat;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.config.ReactFeatureFlags;
import com.facebook.react.uimanager.ViewManagerRegistry;

import java.util.ArrayList;
import java.util.Map;

/**
 * A task that releases resources retained by a surface.
 */
public final class a_2 implements Runnable {
    public final SurfaceMountingManager a;

    public a_2(SurfaceMountingManager manager) {
        this.a = manager;
    }

    @Override
    public final void run() {
        SurfaceMountingManager manager = this.a;
        if (ReactFeatureFlags.fixStoppedSurfaceTagSetLeak) {
          manager.n = new SparseArrayCompat();
          for (Map.Entry<Integer, SurfaceMountingManager.ViewState> entry : manager.d.entrySet()) {
            manager.n.f(entry.getKey(), manager);
            SurfaceMountingManager.k(entry.getValue());
          }
        } else {
        for (SurfaceMountingManager.ViewState viewState : manager.d.values()) {
            SurfaceMountingManager.k(viewState);
        }
        // keySet is a view backed by the map, so m still holds the keys after the d reference is
        // nulled below.
        manager.m = manager.d.keySet();
        }
        manager.d = null;
        manager.f = null;
        manager.h = null;
        manager.i = null;
        manager.c = null;

        manager.e.clear();

        if (ReactFeatureFlags.enableViewRecycling) {
          ViewManagerRegistry viewManagerRegistry = manager.g;

          int surfaceId = manager.o;

          ArrayList viewManagers;
          // The copy is made while the registry's lock is held, so later registry changes cannot
          // alter the list the UiTask gets.
          synchronized (viewManagerRegistry) {
            viewManagers =
                    new ArrayList<>(viewManagerRegistry.a.values());
          }

          UiTask uiTask = new UiTask(
              surfaceId,
              3,
              viewManagers);
          // Runs the task inline when already on the UI thread; otherwise it is posted there and
          // runs later.
          if (UiThreadUtil.isOnUiThread()) {
            uiTask.run();
          } else {
            UiThreadUtil.runOnUiThread(uiTask);
          }
        }

        FLog.f("SurfaceMountingManager", "Surface [" + manager.o + "] was stopped on SurfaceMountingManager.");
    }
}
