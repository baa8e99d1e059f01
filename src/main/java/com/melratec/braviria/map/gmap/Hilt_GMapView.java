/*
 * Base for GMapView that runs field injection at the end of each of its three constructors, after
 * the MapView superclass constructor has returned. inject() treats this view as a
 * GeneratedComponentManagerHolder, takes its component and calls injectGMapView on it; the
 * injected flag turns any repeat call into a no-op.
 */
package com.melratec.braviria.map.gmap;

import android.content.Context;
import android.util.AttributeSet;

import com.melratec.braviria.map.MapView;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Base class that injects the fields of {@link GMapView} when it is constructed. */
public abstract class Hilt_GMapView extends MapView {
  Hilt_GMapView(Context context) {
    super(context);
    inject();
  }

  Hilt_GMapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_GMapView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    inject();
  }

  private boolean injected;

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the lookup, so if the cast or the injection throws, later calls do
      // not retry it.
      injected = true;
      Object injector = ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent();
      GMapView mapView = UnsafeCasts.unsafeCast(this);
      ((GMapView_GeneratedInjector)injector).injectGMapView(mapView);
    }
  }
}
