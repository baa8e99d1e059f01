package com.melratec.braviria.map;

/** Generated field injector for {@link MapView}. */
public interface MapView_GeneratedInjector {

  /**
   * Implemented by the owning component; MapView subclasses cast the component to this type to
   * inject themselves.
   */
  void injectMapView(MapView mapView);
}
