package com.garnenex.base.data.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.garnenex.base.data.device.FeatureToggles;
import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Feature toggles keyed by name. A feature is on only when both md_enabled and user_enabled are
 * true (see isEnabled).
 */
@SuppressWarnings("WeakerAccess")
public class ClientFeatureDao extends BaseDaoImpl<ClientFeature, String> implements FeatureToggles {

    private final static LogTag log = new LogTag("ClientFeatureDao");

    public ClientFeatureDao(ConnectionSource connectionSource, Class<ClientFeature> dataClass)
            throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Queries and returns all features that are currently enabled in the database.
     *
     * @return a list of all enabled features.
     */
    public List<ClientFeature> getAllEnabled() {
        List<ClientFeature> features;

        try {
            features = queryBuilder()
                    .where()
                    .eq("md_enabled", true)
                    .query();
        } catch (Exception e) {
            // Any failure yields an empty list, so callers never receive null.
            features = null;
            ErrorReporter2.getInstance()
                    .logError("There was an error querying enabled features", e);
        }

        return (features == null) ? new ArrayList<ClientFeature>() : features;
    }


    /**
     * Persists an up-to-date list of client features to the local database, creating new
     * features and updating existing ones.
     *
     * @param features the latest list of client features.
     */
    @Override
    public void persistFeatures(List<ClientFeature> features) {
        try {
            for (ClientFeature feature : features) {
                // getFeatureByName returns null for no match, for several matches or for a query
                // error. Any of these leads to create instead of update.
                ClientFeature ftr = getFeatureByName(feature.name);
                if (ftr == null) {
                    create(feature);
                } else {
                    // Only md_enabled and override_server are updated. user_enabled keeps its
                    // stored value, so a user's choice survives a refresh.
                    UpdateBuilder<ClientFeature, String> updateBuilder = updateBuilder();
                    updateBuilder
                        .updateColumnValue("md_enabled", feature.mdEnabled)
                        .where()
                            .eq("name", feature.name);

                    updateBuilder
                        .updateColumnValue("override_server", feature.overrideServer)
                        .where()
                            .eq("name", feature.name);
                    updateBuilder.update();
                }
            }
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Unable to persist client features", e);
        }
    }

    /**
     * Verifies that a feature is turned on. This DOES NOT care if a user hasn't enabled it yet.
     *
     * @param name the feature to check
     * @return true if it is enabled, otherwise false.
     */
    public boolean isMDEnabled(String name) {
        // Any exception, not just SQLException, yields false. One matching row is enough for true.
        boolean isEnabled = true;
        try {
            QueryBuilder<ClientFeature, String> queryBuilder = queryBuilder();
            queryBuilder.where()
                    .eq("name", name).and()
                    .eq("md_enabled", true);
            List<ClientFeature> results = queryBuilder.query();
            if (results.size() <= 0) {
                isEnabled = false;
            }
        } catch (Exception e) {
            isEnabled = false;
            ErrorReporter2.getInstance().logError("Could not verify feature mdEnabled", e);
        }

        return isEnabled;
    }

    /**
     * Verifies that a feature has been enabled by the user.
     *
     * @param name the feature to check
     * @return true if it's enabled, otherwise false.
     */
    public boolean isUserEnabled(String name) {
        boolean isEnabled = true;
        try {
            QueryBuilder<ClientFeature, String> queryBuilder = queryBuilder();
            queryBuilder.where()
                    .eq("name", name).and()
                    .eq("user_enabled", true);
            List<ClientFeature> results = queryBuilder.query();
            if (results.size() <= 0) {
                isEnabled = false;
            }
        } catch (Exception e) {
            isEnabled = false;
            ErrorReporter2.getInstance().logError("Could not verify feature userEnabled", e);
        }

        return isEnabled;
    }

    /**
     * Verifies that a feature has been enabled by regex.
     *
     * @param regex the portion of a feature to check
     * @param all   defines check for all or none to be true
     * @return true if it's enabled, otherwise false.
     */
    public boolean isEnabledByRegex(String regex, boolean all) {
        // With all=true, the result is true only if at least one feature matches and every match
        // has both flags on. With all=false, one match with both flags on is enough.
        // String.matches must match the whole name, and an invalid regex throws outside the try. A
        // query error returns false.
        boolean result = true;
        List<ClientFeature> enabledFeatures;
        try {
            enabledFeatures = queryForAll();
        } catch (Exception e) {
            result = false;
            ErrorReporter2.getInstance()
                    .logError("There was an error querying enabled features", e);
            return result;
        }
        boolean isResult = false;
        for (ClientFeature enabledFeature : enabledFeatures) {
            if (enabledFeature.name.matches(regex)) {
                isResult = true;
                if (!enabledFeature.mdEnabled || !enabledFeature.userEnabled) {
                    if (all) {
                        result = false;
                        return result;
                    }
                } else {
                    if (!all) {
                        result = true;
                        return result;
                    }
                }
            }
        }
        // Only an "all" check with at least one matching feature succeeds here
        if (!isResult || !all) {
            result = false;
        }
        return result;
    }

    /**
     * Determines if a feature is both mdEnabled and enabled by the user.
     *
     * @param name the feature to check
     * @return true if it is enabled, otherwise false.
     */
    @Override
    public boolean isEnabled(String name) {
        boolean isEnabled = true;
        try {
            QueryBuilder<ClientFeature, String> queryBuilder = queryBuilder();
            queryBuilder.where().eq("name", name).and()
                    .eq("md_enabled", true).and()
                    .eq("user_enabled", true);
            List<ClientFeature> results = queryBuilder.query();
            if (results.size() <= 0) {
                isEnabled = false;
            }
        } catch (Exception e) {
            isEnabled = false;
            ErrorReporter2.getInstance().logError("Could not verify feature enabled", e);
        }

        return isEnabled;
    }

    /**
     * Verifies that a feature has explicitly been ignored by the user.
     *
     * @param name the feature to check
     * @return true if it's ignored, otherwise false.
     */
    public boolean isIgnored(String name) {
        // Ignored means enabled on the md side but turned off by the user. Only SQLException is
        // caught here.
        try {
            QueryBuilder<ClientFeature, String> queryBuilder = queryBuilder();
            queryBuilder.where()
                    .eq("name", name).and()
                    .eq("md_enabled", true).and()
                    .eq("user_enabled", false);
            List<ClientFeature> results = queryBuilder.query();
            return results.size() > 0;
        } catch (SQLException e) {
            return false; // ignore if we can't check
        }
    }

    /**
     * Verifies that a feature is set to always override the server response.
     *
     * @param name the feature to check
     * @return true if it's enabled, otherwise false.
     */
    @Override
    public boolean shouldOverrideServer(String name) {
        // Reads override_server alone; the enabled flags play no part.
        try {
            QueryBuilder<ClientFeature, String> queryBuilder = queryBuilder();
            queryBuilder.where()
                    .eq("name", name).and()
                    .eq("override_server", true);
            List<ClientFeature> results = queryBuilder.query();
            return results.size() > 0;
        } catch (SQLException e) {
            return false; // ignore if we can't check
        }
    }

    public ClientFeature getFeatureByName(String name) {
        ClientFeature clientFeature;
        try {
            List<ClientFeature> clientFeatures = queryBuilder()
                    .where()
                        .eq("name", name)
                        .query();
            // Exactly one row is required; duplicate names are treated like a missing feature.
            if (clientFeatures != null && clientFeatures.size() == 1) {
                clientFeature = clientFeatures.get(0);
            } else {
                clientFeature = null;
            }
        } catch (SQLException e) {
            clientFeature = null;
            ErrorReporter2.getInstance()
                    .logError("There was an error querying for client feature named" + name, e);
        }

        return clientFeature;
    }

    /**
     * Does nothing when the feature is not found. getFeatureByName handles its own query errors,
     * so this catch only covers update.
     */
    public void userDisable(String name) {
        try {
            ClientFeature clientFeature = getFeatureByName(name);

            if (clientFeature != null) {
                clientFeature.userEnabled = false;
                update(clientFeature);
            }

        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Failed to update client feature", e);
        }
    }

    public void userEnable(String name) {
        try {
            ClientFeature clientFeature = getFeatureByName(name);

            if (clientFeature != null) {
                clientFeature.userEnabled = true;
                update(clientFeature);
            }

        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Failed to update client feature", e);
        }
    }
}
