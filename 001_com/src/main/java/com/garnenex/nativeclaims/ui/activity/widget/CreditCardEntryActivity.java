/*
 * Collects payment card details in the chat flow and returns them to the launching activity.
 * onCreate injects the view before super.onCreate and then registers a submit listener. On submit,
 * the card is placed in the result as a map under "extra_payload" with a fixed confirmation text,
 * and the activity finishes with RESULT_OK.
 */
package com.garnenex.nativeclaims.ui.activity.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.garnenex.GarneNexApplication;
import com.garnenex.nativeclaims.CreditCardEntryActivityModule;
import com.garnenex.nativeclaims.chat.ChatChoice;
import com.garnenex.nativeclaims.ui.activity.BaseChatActivity;
import com.garnenex.nativeclaims.ui.view.CreditCardEntryView;

public class CreditCardEntryActivity extends BaseChatActivity {

    CreditCardEntryView view;

    public static Intent createIntent(final Context context, final ChatChoice choice) {
        final Intent intent = new Intent(context, CreditCardEntryActivity.class);
        intent.putExtra(Intent.EXTRA_TITLE, choice.id);
        return intent;
    }

    @Override
    protected void onCreate(final @Nullable Bundle savedInstanceState) {
        GarneNexApplication.getAppComponent()
            .nativeClaimsView(new CreditCardEntryActivityModule(this))
            .inject(this);

        super.onCreate(savedInstanceState);

        view.setOnCreditCardEntrySubmitClickedListener(creditCard -> {
            // The result is the launching intent itself, so any extras it already carried come
            // back with the payload.
            final Intent response = getIntent();
            response.putExtra("extra_payload", creditCard.toHashMap());
            // Only this fixed text is shown as the chat message; the card details travel only in
            // the payload map.
            response.putExtra("extra_message", "Payment info sent");
            setResult(RESULT_OK, response);
            finish();
        });
    }


    @Override
    public View createContentView() {
        return (View) view;
    }
}
