/*
 * Collects a mailing address for a chat flow and returns it to the activity that launched it.
 * createIntent stores the chat choice's id as the title extra. onCreate injects the view, shows
 * that title if one is present, and registers a submit listener. On submit, the launching intent
 * is reused as the result: the address goes in as a map under "extra_payload" and as printable
 * text under "extra_message", then the activity finishes with RESULT_OK.
 */
package com.garnenex.nativeclaims.ui.activity.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.garnenex.GarneNexApplication;
import com.garnenex.common.util.StringUtils;
import com.garnenex.nativeclaims.AddressEntryActivityModule;
import com.garnenex.nativeclaims.chat.ChatChoice;
import com.garnenex.nativeclaims.data.model.Address;
import com.garnenex.nativeclaims.ui.activity.BaseChatActivity;
import com.garnenex.nativeclaims.ui.view.AddressEntryView;

public class AddressEntryActivity extends BaseChatActivity {

    /**
     * Package-private so the members injector can assign it; it is null until injection runs at
     * the start of onCreate.
     */
    AddressEntryView view;

    public static Intent createIntent(final Context context, final ChatChoice choice) {
        final Intent intent = new Intent(context, AddressEntryActivity.class);
        // The choice's id, not its title, is what later appears as the form heading.
        intent.putExtra(Intent.EXTRA_TITLE, choice.id);
        return intent;
    }

    @Override
    public View createContentView() {
        // The cast works only because the injected AddressEntryView implementation is also an
        // Android View.
        return (View) view;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so view is already set if the base class builds
        // its content during its own onCreate.
        GarneNexApplication.getAppComponent()
                .addressEntryInjector(new AddressEntryActivityModule(this))
                .inject(this);

        super.onCreate(savedInstanceState);

        final String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);

        if (title != null) {
            view.setAddressEntryTitle(title);
        }

        view.setOnAddressSubmitClickedListener(submittedAddress -> {
            // Reusing the launching intent keeps its existing extras, including the title, in the
            // returned result.
            final Intent response = getIntent();
            response.putExtra("extra_payload", submittedAddress.toHashMap());
            response.putExtra("extra_message", formatAddress(submittedAddress));
            setResult(RESULT_OK, response);
            finish();
        });
    }

    /**
     * For example, "1 Main St", an empty second line, "Springfield", "IL" and "62701" give "1 Main
     * St\nSpringfield, IL 62701".
     */
    private String formatAddress(final Address address) {
        final StringBuilder builder = new StringBuilder();
        builder.append(address.address1).append("\n");
        // An empty second address line is skipped, so the text never contains a blank line.
        if (StringUtils.notEmpty(address.address2)) {
            builder.append(address.address2).append("\n");
        }
        builder.append(address.city).append(", ");
        builder.append(address.state).append(" ");
        builder.append(address.postalCode).append("");
        return builder.toString();
    }
}
