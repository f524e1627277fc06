/*
 * Hosts the forced-update blocking screen. The activity applies the theme, has the app component
 * inject a presenter and view, and uses that view as its content. Presenter and view observe each
 * other: the view listens to the presenter from onStart to onStop, and the presenter listens to
 * the view from onResume to onPause. The screen cannot be dismissed by the back button or by
 * touching outside it.
 */
package com.garnenex.forcedupdate;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garnenex.GarneNexApplication;
import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.forcedupdate.di.ForcedUpdateModule;
import com.garnenex.forcedupdate.ui.presenter.ForcedUpdateController;
import com.garnenex.forcedupdate.ui.view.ForcedUpdateBlockingView;

public class ForcedUpdateBlockingActivity extends AppCompatActivity {

    ForcedUpdateController presenter;
    ForcedUpdateBlockingView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFinishOnTouchOutside(false);

        ThemeHelper.applyTheme(this);

        // Injection must run before setContentView, because the view field is filled here.
        GarneNexApplication
                .getAppComponent()
                .forcedUpdate(new ForcedUpdateModule(this))
                .inject(this);
        setContentView((View) view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Adding the observer makes the presenter immediately either show the blocking state or
        // dismiss the activity.
        presenter.getObservable().addObserver(view.getObserver());
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.getObservable().addObserver(presenter.getObserver());
    }

    @Override
    protected void onPause() {
        // deleteObservers removes every observer, not only the one added in onResume; teardown
        // mirrors setup in reverse.
        view.getObservable().deleteObservers();
        super.onPause();
    }

    @Override
    protected void onStop() {
        presenter.getObservable().deleteObservers();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // NOTE: Not allowing this screen to be dismissed by the back button.
    }
}
