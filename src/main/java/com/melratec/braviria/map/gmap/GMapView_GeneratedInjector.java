package com.melratec.braviria.map.gmap;

/** Generated field injector for {@link GMapView}. */
public interface GMapView_GeneratedInjector {
  /**
   * Reached by Hilt_GMapView, which casts its component to this interface to inject itself.
   */
  void injectGMapView(GMapView gMapView);
}
