package com.garvimex.base.data.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;

import com.garnenex.common.util.BugTracker;
import com.garvimex.base.data.model.ClientFeature;
import com.garvimex.base.data.model.ClientFeatureTable;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;

public final class ClientFeatureDao2 {

  /**
   * Each feature gets its own ContentValues, bound by the model adapter. An empty list does
   * nothing.
   */
  public static void saveAll(List<ClientFeature> clientFeatures) {
    ModelAdapter<ClientFeature> adapter = FlowManager.h(ClientFeature.class);
    for (ClientFeature clientFeature : clientFeatures) {
      final ContentValues value = new ContentValues();
      adapter.bindToInsertValues(value, clientFeature);
      SQLite.b(ClientFeature.class).c().a(value).h();
    }
  }

  /**
   * Looks only at the user flag of the row with this name and ignores MD_ENABLED, unlike
   * isEnabled. A missing row gives false.
   */
  public static boolean hasFeature(String featureName) {
    ClientFeature clientFeature = SQLite.a().a(ClientFeature.class).a(ClientFeatureTable.NAME.is(featureName)).d();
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
          SQLite.a().a(ClientFeature.class).a(ClientFeatureTable.NAME.is(featureName)).a(ClientFeatureTable.MD_ENABLED.is(md_yes))
              .a(ClientFeatureTable.USER_ENABLED.is(user_yes)).d();
    } catch (SQLiteException ex) {
      BugTracker.report("Error in getting if feature is enabled", ex);
      return false;
    }
    return clientFeature != null;
  }

  public static ClientFeature getFeature(String featureName) {
    return SQLite.a().a(ClientFeature.class).a(ClientFeatureTable.NAME.is(featureName)).d();
  }

  public static void disableFeature(String name) {
    SQLite.a(ClientFeature.class).a(ClientFeatureTable.USER_ENABLED.is(false)).a(ClientFeatureTable.NAME.is(name)).h();
  }

  public static void enableFeature(String name) {
    SQLite.a(ClientFeature.class).a(ClientFeatureTable.USER_ENABLED.is(true)).a(ClientFeatureTable.NAME.is(name)).h();
  }
}
