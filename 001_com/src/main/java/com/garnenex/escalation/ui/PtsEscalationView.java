/*
 * Premium escalation panel. When the premium_tech_support feature is enabled, it loads a header
 * image, wires call and chat buttons to the listener, and makes the terms text open a URL. With
 * the feature off, the inflated layout stays as inflated, with no click handlers attached. The
 * header image comes from a URL in the core metadata. An empty URL or a failed load falls back to
 * a placeholder drawable, and every outcome hides the loading indicator and shows the image.
 * bindInfo ignores its argument.
 */
package com.garnenex.escalation.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.helper.LiveHelpTerms;
import com.garnenex.base.ui.util.ResourceHelper;
import com.garnenex.base.ui.util.ViewUtils;
import com.garnenex.common.util.StringUtils;
import com.garnenex.escalation.model.EscalationInfo;
import com.garnenex.escalation.ui.helpimages.LiveHelpImages;
import com.garnenex.home.ui.control.LoadingLayout;
import com.garnenex.lean.chat.SupportChatGateway;
import com.garvimex.android.R;
import com.squareup.picasso.Callback;

public class PtsEscalationView extends BaseEscalationView {

    private LiveHelpImages imageLoader;

    public PtsEscalationView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.variant_escalation_layout, this);
        setUpViews(context);
    }

    /**
     * Unlike the other panels, it adds no BELOW rule, so in a RelativeLayout it sits at the
     * parent's top.
     */
    public static PtsEscalationView create(Context context) {
        PtsEscalationView view = new PtsEscalationView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

    private void setUpViews(final Context context) {
        // The feature flag is read once, at construction. Enabling it later does not wire an
        // existing view.
        if (this.isPremiumEnabled(context)) {
            loadHeaderImage(context);
            setUpCallButton();
            setUpChatButton(context);
            setUpTermsLink(context);
        }
    }

    private void loadHeaderImage(final Context context) {
        final ImageView image = (ImageView) findViewById(R.id.pts_escalation_image);
        final LoadingLayout loadingLayout =
                (LoadingLayout) findViewById(R.id.pts_escalation_loading_layout);
        // Kept in a field only to make the load. Nothing else in this class reads it.
        imageLoader = new LiveHelpImages(context);
        String liveHelpImageUrl = CoreMetadata.getInstance(context).getLiveHelpImageUrl();

        if (StringUtils.notEmpty(liveHelpImageUrl)) {
            imageLoader.loadResizedWithListener(
                    liveHelpImageUrl,
                    (ImageView) findViewById(R.id.pts_escalation_image),
                    0,
                    R.drawable.live_help_screen_placeholder,
                    false,
                    new Callback.EmptyCallback() {
                        // On success, the loading indicator gives way to the loaded image.
                        @Override
                        public void onSuccess() {
                            loadingLayout.setVisibility(GONE);
                            image.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                            loadingLayout.setVisibility(GONE);
                            image.setVisibility(VISIBLE);
                            image.setImageDrawable(ContextCompat.getDrawable(
                                    context, R.drawable.live_help_screen_placeholder));
                        }
                    });
        } else {
            // With no URL configured there is nothing to load, so the placeholder shows at once.
            loadingLayout.setVisibility(GONE);
            image.setVisibility(VISIBLE);
            image.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.live_help_screen_placeholder));
        }
    }

    private void setUpCallButton() {
        Button button = (Button) findViewById(R.id.pts_variant_make_call_action);
        button.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                listener.onCallClicked();
            }
        });
    }

    private void setUpChatButton(final Context context) {
        Button button = (Button) findViewById(R.id.pts_variant_make_chat_action);
        // Both flags must hold. When either is off, the button is hidden and gets no click
        // handler.
        if (isChatEnabled(context) && isPremiumEnabled(context)) {
            button.setVisibility(VISIBLE);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onChatClicked();
                }
            });
        } else {
            button.setVisibility(GONE);
        }
    }

    private boolean isChatEnabled(Context context) {
        // The && short-circuits, so the chat gateway is only asked about real chat when the
        // escalation_chat feature is enabled.
        return CoreDatabaseHelper.getInstance(context).getClientFeatureDao().isEnabled("premium_tech_support.escalation_chat") && SupportChatGateway.getInstance().isRealChat();
    }

    private void setUpTermsLink(final Context context) {
        // The URL is resolved once at setup and captured by the click handler. A later change to
        // the terms URL is not seen by this view.
        final String url = LiveHelpTerms.create(context).getUrl();

        TextView terms = (TextView) findViewById(R.id.escalation_terms);
        terms.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
        });
    }

    private boolean isPremiumEnabled(Context context) {
        return CoreDatabaseHelper.getInstance(context).getClientFeatureDao().isEnabled("premium_tech_support");
    }

    @Override
    public void bindInfo(@Nullable EscalationInfo info) {
    }

    @Override
    public Drawable getIcon() {
        return ResourceHelper.getDrawable(getContext(), R.drawable.chevron_down);
    }

    @Override
    public RelativeLayout.LayoutParams createIconLayoutParams() {
        int widthPx = ViewUtils.dpToPx(getResources(), 48);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthPx, widthPx);
        // Same 48 dp square as the other panels, but offset by 10 dp from the top and left.
        int iconMargin = ViewUtils.dpToPx(getResources(), 10);
        params.setMargins(iconMargin, iconMargin, 0, 0);
        return params;
    }

}
