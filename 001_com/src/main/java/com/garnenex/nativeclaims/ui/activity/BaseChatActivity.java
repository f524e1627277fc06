/*
 * Supplies the shared chat screen shell. onCreate applies the theme, inflates the chat layout,
 * installs the toolbar as the action bar with an up arrow, then asks the subclass for its content
 * view and places it in the content frame. Both the up arrow and the back key simply finish the
 * activity.
 */
package com.garnenex.nativeclaims.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.garnenex.base.helper.ThemeHelper;
import com.garvimex.android.R;

/**
 * This Activity is boilerplate code to integrate with any app using Native Claims.
 */
public abstract class BaseChatActivity extends AppCompatActivity
{

    /**
     * Hook to have subclasses return the content view.
     */
    public abstract View createContentView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so that inflating the layout uses it.
        ThemeHelper.applyTheme(this);

        setContentView(R.layout.native_claims_chat_activity);

        setupToolbar();
        // createContentView is called here, after any setup a subclass does before calling
        // super.onCreate, so subclasses must have their view ready by then.
        setupContent();
    }

    private void setupToolbar()
    {
        Toolbar toolbar = (Toolbar) findViewById(io.intercom.android.R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    private void setupContent()
    {
        ((FrameLayout) findViewById(R.id.native_claims_content)).addView(createContentView());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed()
    {
        finish();
    }
}
