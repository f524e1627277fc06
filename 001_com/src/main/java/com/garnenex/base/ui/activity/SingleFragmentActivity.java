/*
 * Hosts a single fragment chosen by name from the intent's "showFragment" extra. onCreate and
 * onNewIntent both read that name, resolve it to a class through the fragment registry,
 * instantiate it and replace the container with it, passing the intent extras as arguments. A
 * missing name, an unresolved name or a failed instantiation finishes the activity. The current
 * fragment supplies the title and analytics id.
 */
package com.garnenex.base.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import com.garnenex.base.controller.ClassResolver;
import com.garnenex.base.controller.DefaultFragmentFinder;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.ui.fragment.BaseActionBarFragment;
import com.garnenex.common.util.Maybe;
import com.garnenex.dm.ui.fragment.LostDeviceProtectionFragment;
import com.garvimex.android.R;

public class SingleFragmentActivity extends BaseActionBarActivity {
    private static final LogTag logger = new LogTag("SingleFragmentActivity");
    private BaseActionBarFragment currentFragment;

    private FragmentManager fragmentManager = getSupportFragmentManager();
    private ClassResolver<Fragment> fragmentRegistry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The registry must be set before initFragmentContainer, because showFragment resolves
        // names through it.
        fragmentRegistry = new DefaultFragmentFinder();
        initFragmentContainer();
    }

    private void initFragmentContainer() {
        setContentView(R.layout.protection_features_activity);
        Maybe<String> fragmentName = getFragmentNameFromIntent(getIntent());
        showFragment(fragmentName);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes showFragment pass the new intent's extras as fragment arguments, not the
        // original intent's.
        setIntent(intent);
        showFragment(getFragmentNameFromIntent(intent));
    }

    @NonNull
    private Maybe<String> getFragmentNameFromIntent(Intent intent) {
        // Returns nothing when the intent, its extras or the key are absent.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("showFragment")) {
                    return Maybe.just(bundle.getString("showFragment"));
                }
            }
        }
        return Maybe.nothing();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Up in the action bar just finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void showFragment(@NonNull Maybe<String> fragmentName) {

        if (fragmentName.hasValue()) {
            Maybe<? extends Class<? extends Fragment>> findManifest = fragmentRegistry.findByName(fragmentName.getValue());
            if (findManifest.hasValue()) {
                Class<? extends Fragment> clazz = findManifest.getValue();
                try {
                    // The cast assumes the resolved class extends BaseActionBarFragment; the title
                    // is the string resource the fragment returns from getLayoutResId.
                    currentFragment = (BaseActionBarFragment) clazz.newInstance();

                    setTitle(getString(currentFragment.getLayoutResId()));
                    currentFragment.setArguments(getIntent().getExtras());
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // replace, rather than add, makes a later intent swap out the fragment already
                    // shown.
                    transaction.replace(R.id.protection_features_container, currentFragment);
                    transaction.commit();
                } catch (InstantiationException e) {
                    String error = "Could not instantiate " + clazz.getName();
                    finish();
                } catch (IllegalAccessException e) {
                    String error = "Could not instantiate " + clazz.getName();
                    finish();
                }
            } else {
                String error = fragmentName.getValue() + " is not verified";
                finish();
            }
        } else {
            finish();
        }
    }

    private BaseActionBarFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    protected String getAnalyticsId() {
        // Returns an empty id until a fragment has been shown.
        return getCurrentFragment() != null ? getCurrentFragment().getTitle() : "";
    }

    @Override
    public void onBackPressed() {
        // For the lost-device protection fragment, back navigates up to the parent activity
        // instead of the default back behaviour.
        if (getCurrentFragment() != null && getCurrentFragment() instanceof LostDeviceProtectionFragment) {
            NavUtils.navigateUpFromSameTask(this);
        } else {
            super.onBackPressed();
        }
    }
}
