/*
 * Wraps each registration step's layout in a shared frame with a logo. onCreateView inflates the
 * frame, inflates the subclass's getContentLayoutResourceId layout into its content container, and
 * hides the logo unless the client feature flag is enabled; when enabled, a tap opens the
 * configured URI with ACTION_VIEW. onHold disables the logo while a hold is on, and overriding
 * subclasses must call super.
 */
package com.garnenex.registration.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.setting.AppConfig;
import com.garvimex.android.R;

public abstract class TrustERegistrationFragment extends RegistrationFragment {

    private static final String TRUSTE_FEATURE = "truste_logo";

    private View logoView;

    @CallSuper
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.registration_truste_fragment, container, false);
        FrameLayout contentView = (FrameLayout) view.findViewById(R.id.truste_registration_content);
        // attachToRoot true adds the step's layout straight into the FrameLayout, so its ids are
        // found from the returned view.
        inflater.inflate(getContentLayoutResourceId(), contentView, true);

        logoView = view.findViewById(R.id.truste_registration_logo);

        // The logo is removed from the layout entirely when the feature is off.
        if(!CoreDatabaseHelper.getInstance(getContext()).getClientFeatureDao().isEnabled(TRUSTE_FEATURE)) {
            logoView.setVisibility(View.GONE);
        } else {

            logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String uriPath = AppConfig.getTrusteUri();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uriPath));
                    startActivity(intent);
                }
            });
        }

        return view;
    }

    @CallSuper
    @Override
    public void onHold(boolean hold) {
        // The logo is null before onCreateView has run.
        if (logoView != null) {
            logoView.setEnabled(!hold);
        }
    }

    @LayoutRes
    protected abstract int getContentLayoutResourceId();
}
