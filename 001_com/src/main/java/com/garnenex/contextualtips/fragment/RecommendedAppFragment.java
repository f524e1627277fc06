/*
 * Shows a recommended app's name, description and remote icon, and opens its store URL when the
 * selection area is tapped. bindTip supplies the app; without it onCreateView returns no view. The
 * icon loads asynchronously through an ImageCache, and its colour filter is changed only after a
 * successful load.
 */
package com.garnenex.contextualtips.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnenex.contextualtips.image.ImageCache;
import com.garnenex.contextualtips.data.model.ContextualTip;
import com.garnenex.contextualtips.data.model.RecommendedApp;
import com.garvimex.android.R;
import com.squareup.picasso.Callback;

public class RecommendedAppFragment extends ContextualTipFragment {
  private RecommendedApp app;

  private View selectionView;
  private TextView descriptionView;
  private TextView nameView;
  private ImageView iconView;

  @Override
  public void bindTip(ContextualTip tip) {
    app = (RecommendedApp) tip;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    if (app == null) {
      return null;
    }

    View rootView = inflater.inflate(
        R.layout.recommended_app_layout, container, false);

    descriptionView = (TextView) rootView.findViewById(
        io.intercom.android.R.id.description);

    nameView = (TextView) rootView.findViewById(R.id.app_name);
    iconView = (ImageView) rootView.findViewById(R.id.app_icon);

    selectionView = rootView.findViewById(R.id.recommended_app_selection);
    setUpClickListener();

    bindData();

    return rootView;
  }

  private void setUpClickListener() {
    selectionView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openStore();
      }
    });
  }

  private void bindData() {
    descriptionView.setText(app.getDescription());
    nameView.setText(app.getName());
    loadIcon();
  }

  private void loadIcon() {
    // A new ImageCache is created on each call, with the hosting activity as its context.
    ImageCache imageCache = new ImageCache(getActivity());
    String iconUrl = app.getIconUrl();

    // Picasso's EmptyCallback lets only onSuccess be overridden; a failed load triggers nothing
    // here.
    imageCache.load(iconUrl, iconView, false, new Callback.EmptyCallback() {
      @Override
      public void onSuccess() {
        onIconLoaded();
      }
    });
  }

  private void onIconLoaded() {
    // The load can finish after the fragment is detached. isAdded guards getResources, which
    // throws when the fragment is no longer attached.
    if (isAdded()) {
      iconView.setColorFilter(getResources().getColor(R.color.transparent));
    }
  }

  private void openStore() {
    // The store URL is parsed as-is and handed to whichever activity handles ACTION_VIEW for it.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getStoreUrl()));
    startActivity(intent);
  }
}
