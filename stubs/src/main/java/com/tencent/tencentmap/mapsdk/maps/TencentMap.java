package com.tencent.tencentmap.mapsdk.maps;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Tencent map SDK's TencentMap, whose native map engine can't run here. It keeps
 * the markers, polylines and listeners it is given and draws none of them. One info
 * window at a time is shown, as the adapter's view laid in the middle of the MapView; a click on
 * it goes to the info window click listener. Nothing draws a marker to tap, so performClick does
 * what a tap on a marker does.
 */
public class TencentMap {

    private final MapView mapView;
    private final List<MapMarker> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private View infoWindow;

    TencentMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        MapMarker marker = new MapMarker(options.getPosition(), options.getTitle());
        markers.add(marker);
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    /**
     * Removes every marker, polyline and the info window; the listeners and adapter stay.
     */
    public void clear() {
        markers.clear();
        polylines.clear();
        hideInfoWindow();
    }

    /** No map is drawn, so there is no view to move. */
    public void moveCamera(CameraUpdate update) {
    }

    /**
     * The zoom level (3 to 20) at which both points fit in the view, the whole world being 256
     * pixels wide at level 0.
     */
    public float getZoomToSpanLevel(LatLng from, LatLng to) {
        double span = Math.max(Math.abs(from.latitude - to.latitude), Math.abs(from.longitude - to.longitude));
        double pixels = Math.min(mapView.getWidth(), mapView.getHeight());
        float zoom = (float) (Math.log(pixels * 360 / 256 / span) / Math.log(2));
        // An unmeasured view gives -Infinity (or NaN for two equal points): the widest level.
        return zoom > 20 ? 20 : zoom >= 3 ? zoom : 3;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /**
     * A tap at the given point: the marker added last there goes to the marker click listener, and
     * unless the listener returns true its info window opens. Returns false when no marker is there.
     */
    public boolean performClick(LatLng point) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            MapMarker marker = markers.get(i);
            if (marker.position.latitude == point.latitude && marker.position.longitude == point.longitude) {
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return true;
            }
        }
        return false;
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow);
            infoWindow = null;
        }
    }

    private class MapMarker implements Marker {
        final LatLng position;
        final String title;
        Object tag;

        MapMarker(LatLng position, String title) {
            this.position = position;
            this.title = title;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public Object getTag() {
            return tag;
        }

        @Override
        public void setTag(Object tag) {
            this.tag = tag;
        }

        /**
         * Replaces the info window on show with this marker's, from the adapter. A marker already
         * cleared from the map, or one the adapter gives no view for, shows none.
         */
        @Override
        public void showInfoWindow() {
            if (!markers.contains(this) || infoWindowAdapter == null) {
                return;
            }
            View window = infoWindowAdapter.getInfoWindow(this);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(this);
            }
            hideInfoWindow();
            if (window == null) {
                return;
            }
            window.setOnClickListener(v -> {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(this);
                }
            });
            mapView.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            infoWindow = window;
        }
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        /**
         * Returns true when the click is handled, so the marker's info window is not opened.
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        /**
         * Where in the info window the tap fell; the stand-in's clicks have no point, so it is never called.
         */
        void onInfoWindowClickLocation(int windowWidth, int windowHeight, int x, int y);
    }
}
