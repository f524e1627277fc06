/*
 * Static helpers over the ClientFeature table through DBFlow, with rows looked up by feature name.
 * saveAll inserts with OR REPLACE, so a row that conflicts on a unique key is overwritten. The
 * lookups require different things: hasFeature checks only userEnabled, while isEnabled requires
 * both mdEnabled and userEnabled to be true and turns a SQLite error into a report and false.
 * enableFeature and disableFeature change only the user flag.
 */
package com.garvimex.base.data.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;

import com.garnenex.common.util.BugTracker;
import com.garvimex.base.data.model.ClientFeature;
import com.garvimex.base.data.model.ClientFeatureAdapter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;

public final class ClientFeatureDao2 {

  public static void saveAll(List<ClientFeature> clientFeatures) {
    ModelAdapter<ClientFeature> adapter = FlowManager.getModelAdapter(ClientFeature.class);
    for (ClientFeature clientFeature : clientFeatures) {
      // A fresh ContentValues is used for each feature; the adapter fills it with the model's
      // insert columns, and each feature is written by its own statement.
      final ContentValues value = new ContentValues();
      adapter.bindToInsertValues(value, clientFeature);
      SQLite.insert(ClientFeature.class).orReplace().columnValues(value).executeInsert();
    }
  }

  public static boolean hasFeature(String featureName) {
    ClientFeature clientFeature = SQLite.select().from(ClientFeature.class).where(ClientFeatureAdapter.nameProperty.is(featureName)).querySingle();
    // A missing row and a row with userEnabled false both give false.
    return clientFeature != null && clientFeature.userEnabled;
  }

  public static boolean isEnabled(String featureName) {
    final boolean md_yes = true;
    final boolean user_yes = true;
    ClientFeature clientFeature;
    try {
      clientFeature =
          SQLite.select().from(ClientFeature.class).where(ClientFeatureAdapter.nameProperty.is(featureName)).and(ClientFeatureAdapter.mdEnabledProperty.is(md_yes))
              .and(ClientFeatureAdapter.userEnabledProperty.is(user_yes)).querySingle();
    } catch (SQLiteException ex) {
      BugTracker.report("Error in getting if feature is enabled", ex);
      return false;
    }
    return clientFeature != null;
  }

  public static ClientFeature getFeature(String featureName) {
    // querySingle returns null when no row has this name.
    return SQLite.select().from(ClientFeature.class).where(ClientFeatureAdapter.nameProperty.is(featureName)).querySingle();
  }

  public static void disableFeature(String name) {
    // Updates every row with this name, and creates no row if none exists.
    SQLite.update(ClientFeature.class).set(ClientFeatureAdapter.userEnabledProperty.is(false)).where(ClientFeatureAdapter.nameProperty.is(name)).execute();
  }

  public static void enableFeature(String name) {
    SQLite.update(ClientFeature.class).set(ClientFeatureAdapter.userEnabledProperty.is(true)).where(ClientFeatureAdapter.nameProperty.is(name)).execute();
  }
}
