package com.garvimex.base.data.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;

import com.garnenex.common.util.BugTracker;
import com.garvimex.base.data.model.ClientFeature;
import com.garvimex.base.data.model.ClientFeatureTable;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.d.a.r;
import com.raizlabs.android.dbflow.structure.d;

import java.util.List;

public final class ClientFeatureDao2 {

  /**
   * Each feature gets its own ContentValues, bound by the model adapter. An empty list does
   * nothing.
   */
  public static void saveAll(List<ClientFeature> clientFeatures) {
    d<ClientFeature> adapter = FlowManager.h(ClientFeature.class);
    for (ClientFeature clientFeature : clientFeatures) {
      final ContentValues value = new ContentValues();
      adapter.bindToInsertValues(value, clientFeature);
      r.b(ClientFeature.class).c().a(value).h();
    }
  }

  /**
   * Looks only at the user flag of the row with this name and ignores MD_ENABLED, unlike
   * isEnabled. A missing row gives false.
   */
  public static boolean hasFeature(String featureName) {
    ClientFeature clientFeature = r.a().a(ClientFeature.class).a(ClientFeatureTable.NAME.b(featureName)).d();
    return clientFeature != null && clientFeature.userEnabled;
  }

  /**
   * True only when a row with this name has both MD_ENABLED and USER_ENABLED true. A missing row
   * gives false. An SQLiteException is reported and also gives false, never thrown.
   */
  public static boolean isEnabled(String featureName) {
    final boolean md_yes = true;
    final boolean user_yes = true;
    ClientFeature clientFeature;
    try {
      clientFeature =
          r.a().a(ClientFeature.class).a(ClientFeatureTable.NAME.b(featureName)).a(ClientFeatureTable.MD_ENABLED.b(md_yes))
              .a(ClientFeatureTable.USER_ENABLED.b(user_yes)).d();
    } catch (SQLiteException ex) {
      BugTracker.report("Error in getting if feature is enabled", ex);
      return false;
    }
    return clientFeature != null;
  }

  public static ClientFeature getFeature(String featureName) {
    return r.a().a(ClientFeature.class).a(ClientFeatureTable.NAME.b(featureName)).d();
  }

  public static void disableFeature(String name) {
    r.a(ClientFeature.class).a(ClientFeatureTable.USER_ENABLED.b(false)).a(ClientFeatureTable.NAME.b(name)).h();
  }

  public static void enableFeature(String name) {
    r.a(ClientFeature.class).a(ClientFeatureTable.USER_ENABLED.b(true)).a(ClientFeatureTable.NAME.b(name)).h();
  }
}
