/*
 * Adds a live map to the protection screen. When playServicesCheck.isUnavailable() returns true,
 * it drives a MapView through the fragment lifecycle and connects a GoogleApiClient for fused
 * location. It then moves the camera and a marker to each location fix; otherwise a static default
 * map image is shown. Location updates are requested in onResume when already connected or from
 * onConnected after a connect. They are removed in onPause, and the client is disconnected in
 * onStop. The parent's state methods call back into the overrides here to swap the map and the
 * replacement image.
 */
package com.garnenex.dm.ui.fragment;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.ui.util.ViewUtils;
import com.garnenex.map.support.AvailabilityCheck;
import com.garnenex.map.support.PlayServicesAvailability;
import com.garvimex.android.R;

public class MapLostDeviceProtectionFragment extends LostDeviceProtectionFragment
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, OnMapReadyCallback {

    private final LogTag logger =
            new LogTag(MapLostDeviceProtectionFragment.class.getSimpleName());

    private ImageView replacementImage;
    private MapView mapView;

    private GoogleMap googleMap;
    private Marker mapMarker;

    private AvailabilityCheck playServicesCheck;

    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        playServicesCheck = new PlayServicesAvailability(getActivity());

        apiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        locationRequest = LocationRequest.create();
        // Asks for high-accuracy updates about every 5000 ms, never more often than every 1000 ms.
        locationRequest.setFastestInterval(1000L);
        locationRequest.setInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates the layout returned by the getLayoutId override below, so that
        // layout must also contain all of the parent's view IDs.
        View result = super.onCreateView(inflater, container, savedInstanceState);

        replacementImage = (ImageView) result.findViewById(R.id.locate_map_replacement);
        // Tints the replacement image black at alpha 191, about 75% opacity, since 191/255 ≈ 0.75.
        replacementImage.setColorFilter(ViewUtils.withAlpha(
                ContextCompat.getColor(getActivity(), android.R.color.black), 191));

        mapView = (MapView) result.findViewById(R.id.locate_map);
        if (playServicesCheck.isUnavailable()) {
            mapView.onCreate(savedInstanceState);
            // The map arrives later in onMapReady; until then googleMap and mapMarker are null.
            mapView.getMapAsync(this);
        }

        return result;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();

        if (playServicesCheck.isUnavailable()) {
            mapView.onResume();

            // Updates are requested here only when apiClient.isConnected() is true. onConnected also
            // requests them.
            boolean locationServicesEnabled = protectionStatus.isAnyProviderEnabled();
            if (locationServicesEnabled) {
                if (apiClient.isConnected()) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
                } else {
                    // Once the connection completes, onConnected makes the request.
                    apiClient.connect();
                }
            }
        }
    }

    @Override
    public void onPause() {
        mapView.onPause();
        // Removed whenever the client is connected, since updates may have been added before the
        // providers were turned off.
        if (isApiConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // Disconnects while a connect is still pending as well, not only when connected.
        if (isApiConnectingOrConnected()) {
            apiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        mapView.onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRefreshRequested() {
        super.onRefreshRequested();

        // The isApiConnectingOrConnected guard keeps apiClient.connect() from being called again while
        // d() or e() is true.
        if (protectionStatus.isAnyProviderEnabled() && playServicesCheck.isUnavailable()
                && !isApiConnectingOrConnected()) {
            apiClient.connect();
        }
    }

    /**
     * Only this state hides the map. showLocationDisabledLocked is not overridden, so that state
     * leaves the map and replacement image as they were.
     */
    @Override
    protected void showLocationServicesDisabled() {
        super.showLocationServicesDisabled();
        mapView.setVisibility(View.GONE);
        replacementImage.setImageResource(R.drawable.default_map);
        replacementImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showAdvancedProtectionDisabled() {
        super.showAdvancedProtectionDisabled();
        updateMapVisibility();
    }

    @Override
    protected void showAdvancedProtectionEnabled() {
        super.showAdvancedProtectionEnabled();
        updateMapVisibility();
    }

    private boolean isConnectedWithLocationEnabled() {
        return isApiConnected() && protectionStatus.isAnyProviderEnabled();
    }

    private boolean isApiConnected() {
        return apiClient.isConnected();
    }

    private boolean isApiConnectingOrConnected() {
        return apiClient.isConnected() || apiClient.isConnecting();
    }

    /**
     * Shows the live map and clears the replacement image when isUnavailable() is true; otherwise
     * hides the map and shows the default map picture.
     */
    private void updateMapVisibility() {
        if (playServicesCheck.isUnavailable()) {
            mapView.setVisibility(View.VISIBLE);
            replacementImage.setImageDrawable(null);
            replacementImage.setVisibility(View.GONE);
        } else {
            mapView.setVisibility(View.GONE);
            replacementImage.setImageResource(R.drawable.default_map);
            replacementImage.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(Bundle connectionHint) {
        // The callback can arrive after the fragment has left its activity. Requesting updates
        // also requires location permission.
        if (isAttached() && hasLocationPermission()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
            Location currentLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            // getLastLocation can return null, and the map may not be ready yet; both must be
            // present before moving.
            if (hasValidLocation(currentLocation)) {
                moveMapToLocation(currentLocation);
            }
        }
    }

    private boolean hasValidLocation(Location location) {
        return googleMap != null && location != null;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // No action needed.
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes that arrive before onMapReady are dropped.
        if (googleMap != null) {
            moveMapToLocation(location);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // No action needed.
    }

    private void moveMapToLocation(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        // Zoom level 13. mapMarker is not null here because onMapReady sets it together with
        // googleMap, and both callers check googleMap first.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13.0F));
        mapMarker.setPosition(latLng);
        mapMarker.setVisible(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actionbar_locate_layout;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Adds 30 px of bottom padding to the map.
        googleMap.setPadding(0, 0, 0, 30);

        // The marker starts at 0,0 and hidden, and becomes visible on the first location fix.
        mapMarker = googleMap.addMarker(
                new MarkerOptions().position(new LatLng(0, 0)));
        mapMarker.setVisible(false);
    }
}
