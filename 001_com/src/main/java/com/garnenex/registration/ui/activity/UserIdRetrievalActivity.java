/*
 * Shows a loading placeholder while UserIdCheckTask checks the user id. On success it opens the
 * tabbed home screen and closes itself. On failure it shows an error whose close button finishes
 * the activity.
 */
package com.garnenex.registration.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garnenex.backup.precheck.UserIdCheckTask;
import com.garnenex.base.ui.activity.ProgressInputActivity;
import com.garnenex.base.ui.activity.TabbedHomeActivity;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.UICallback;
import com.garvimex.android.R;

public class UserIdRetrievalActivity extends ProgressInputActivity {

    @Override
    public ContentParams getContentParams(ViewGroup parent) {
        // The error button is set up before the check starts, so a failure reported at any time
        // finds its close action in place. Each call to this method starts a new check.
        setErrorButtonText(getString(R.string.close));
        setErrorButtonIcon(R.drawable.ic_action_close);
        setOnErrorClickListener(errorClickListener);
        UserIdCheckTask.create(this).checkUserId(migrationCallback());
        // The content is an empty View whose only visible part is the loading text, shown until
        // the check completes.
        return new ContentParams(new View(this), Maybe.just(getString(R.string.loading_ellipsis)));
    }

    private ErrorClickListener errorClickListener = new ErrorClickListener() {
        @Override
        public void onErrorActionClicked() {
            finish();
        }
    };

    private UICallback<Boolean> migrationCallback() {
        return new UICallback<Boolean>() {
            @Override
            protected void onComplete(Boolean result) {
                if (result) {
                    finish();
                    startTabbedHomeActivity();
                } else {
                    // On failure the activity stays open on the error until the close button
                    // finishes it.
                    showError(
                            getString(R.string.unable_to_proceed),
                            getString(R.string.registration_server_error_message)
                    );
                }
            }
        };
    }

    private void startTabbedHomeActivity() {
        startActivity(new Intent(this, TabbedHomeActivity.class));
    }
}
