/*
 * Screen that lists covered items from its launching intent in a vertical RecyclerView, with a
 * header title and image above the list. onCreate reads four intent extras, and each reader falls
 * back to a default when its extra is missing: the app name for the action-bar title, an empty
 * header title, a default illustration, and an empty item list. All data flows one way from the
 * intent into CoverageInfoAdapter; nothing is reloaded later.
 */
package com.garnenex.protection.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garnenex.base.ui.activity.BaseActionBarActivity;
import com.garnenex.base.ui.util.ResourceHelper;
import com.garnenex.protection.model.StringPair;
import com.garnenex.protection.ui.view.adapter.CoverageInfoAdapter;
import com.garvimex.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CoverageInfoActivity extends BaseActionBarActivity {

    private RecyclerView coverageList;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coverage_info_activity);

        Intent intent = getIntent();

        // Only touches the action bar, so it does not depend on the list setup that follows.
        setupActionBar(intent);

        coverageList = (RecyclerView) findViewById(R.id.coverage_list);
        layoutManager = new LinearLayoutManager(this);
        adapter = new CoverageInfoAdapter(this,
                getCoveredItems(intent),
                getHeaderTitle(intent),
                getHeaderImage(intent));
        coverageList.setLayoutManager(layoutManager);
        coverageList.setAdapter(adapter);
    }

    private List<StringPair> getCoveredItems(Intent intent) {
        // The list is accepted only when it is a non-empty ArrayList whose first element is a
        // StringPair. Later elements are not inspected before the cast below.
        Serializable extra = intent.getSerializableExtra("extra_item_list");
        if (extra != null
                && extra instanceof ArrayList
                && !((ArrayList) extra).isEmpty()
                && ((ArrayList) extra).get(0) instanceof StringPair) {
            return (ArrayList<StringPair>) extra;
        }

        // Also returned for an empty or mistyped list, so the adapter always receives a non-null
        // list.
        return Collections.emptyList();
    }

    /**
     * Takes an Intent, so it overloads rather than overrides Activity.getTitle(). Without
     * extra_title the app name is used.
     */
    private String getTitle(Intent intent) {
        String extraTitle = intent.getStringExtra("extra_title");
        return extraTitle == null ? getResources().getString(R.string.app_name) : extraTitle;
    }

    private String getHeaderTitle(Intent intent) {
        String extraHeaderTitle = intent.getStringExtra("extra_header_title");
        return extraHeaderTitle == null ? "" : extraHeaderTitle;
    }

    private Drawable getHeaderImage(Intent intent) {
        // When extra_header_image is absent, getIntExtra returns the coverage_illustration
        // drawable id as its default.
        int resId = intent.getIntExtra("extra_header_image", R.drawable.coverage_illustration);
        return ResourceHelper.getDrawable(this, resId);
    }

    @Override
    protected String getAnalyticsId() {
        return "coverage_info_activity";
    }

    private void setupActionBar(Intent intent) {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme provides no action bar; the up arrow and
        // title are then skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getTitle(intent));
        }
    }
}
