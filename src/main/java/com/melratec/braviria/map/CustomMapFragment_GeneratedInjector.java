package com.melratec.braviria.map;

/** Generated field injector for {@link CustomMapFragment}. */
public interface CustomMapFragment_GeneratedInjector {

  /**
   * Implemented by the component that owns the fragment; Hilt casts that component to this
   * interface to reach the fragment's fields.
   */
  void injectCustomMapFragment(CustomMapFragment basemapFragment);
}
