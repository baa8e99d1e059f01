package com.google.android.gms.maps;

public final class R {
  private R() {}

  public static final class attr {
    public static final int ambientEnabled = 0x7f040038;
    public static final int backgroundColor = 0x7f040054;
    public static final int cameraBearing = 0x7f0400ae;
    public static final int cameraMaxZoomPreference = 0x7f0400af;
    public static final int cameraMinZoomPreference = 0x7f0400b0;
    public static final int cameraTargetLat = 0x7f0400b1;
    public static final int cameraTargetLng = 0x7f0400b2;
    public static final int cameraTilt = 0x7f0400b3;
    public static final int cameraZoom = 0x7f0400b4;
    public static final int latLngBoundsNorthEastLatitude = 0x7f0402e6;
    public static final int latLngBoundsNorthEastLongitude = 0x7f0402e7;
    public static final int latLngBoundsSouthWestLatitude = 0x7f0402e8;
    public static final int latLngBoundsSouthWestLongitude = 0x7f0402e9;
    public static final int liteMode = 0x7f04034a;
    public static final int mapId = 0x7f04034f;
    public static final int mapType = 0x7f040350;
    public static final int uiCompass = 0x7f040570;
    public static final int uiMapToolbar = 0x7f040571;
    public static final int uiRotateGestures = 0x7f040572;
    public static final int uiScrollGestures = 0x7f040573;
    public static final int uiScrollGesturesDuringRotateOrZoom = 0x7f040574;
    public static final int uiTiltGestures = 0x7f040575;
    public static final int uiZoomControls = 0x7f040576;
    public static final int uiZoomGestures = 0x7f040577;
    public static final int useViewLifecycle = 0x7f04057d;
    public static final int zOrderOnTop = 0x7f04059d;
    private attr() {}
  }

  public static final class id {
    public static final int hybrid = 0x7f0a0255;
    public static final int none = 0x7f0a0348;
    public static final int normal = 0x7f0a0349;
    public static final int satellite = 0x7f0a03cc;
    public static final int terrain = 0x7f0a0474;
    private id() {}
  }

  public static final class styleable {
    public static final int MapAttrs_ambientEnabled = 0;
    public static final int MapAttrs_backgroundColor = 1;
    public static final int MapAttrs_cameraBearing = 2;
    public static final int MapAttrs_cameraMaxZoomPreference = 3;
    public static final int MapAttrs_cameraMinZoomPreference = 4;
    public static final int MapAttrs_cameraTargetLat = 5;
    public static final int MapAttrs_cameraTargetLng = 6;
    public static final int MapAttrs_cameraTilt = 7;
    public static final int MapAttrs_cameraZoom = 8;
    public static final int MapAttrs_latLngBoundsNorthEastLatitude = 9;
    public static final int MapAttrs_latLngBoundsNorthEastLongitude = 10;
    public static final int MapAttrs_latLngBoundsSouthWestLatitude = 11;
    public static final int MapAttrs_latLngBoundsSouthWestLongitude = 12;
    public static final int MapAttrs_liteMode = 13;
    public static final int MapAttrs_mapId = 14;
    public static final int MapAttrs_mapType = 15;
    public static final int MapAttrs_uiCompass = 16;
    public static final int MapAttrs_uiMapToolbar = 17;
    public static final int MapAttrs_uiRotateGestures = 18;
    public static final int MapAttrs_uiScrollGestures = 19;
    public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 20;
    public static final int MapAttrs_uiTiltGestures = 21;
    public static final int MapAttrs_uiZoomControls = 22;
    public static final int MapAttrs_uiZoomGestures = 23;
    public static final int MapAttrs_useViewLifecycle = 24;
    public static final int MapAttrs_zOrderOnTop = 25;

    public static final int[] MapAttrs = {
      0x7f040038, 0x7f040054, 0x7f0400ae, 0x7f0400af,
      0x7f0400b0, 0x7f0400b1, 0x7f0400b2, 0x7f0400b3,
      0x7f0400b4, 0x7f0402e6, 0x7f0402e7, 0x7f0402e8,
      0x7f0402e9, 0x7f04034a, 0x7f04034f, 0x7f040350,
      0x7f040570, 0x7f040571, 0x7f040572, 0x7f040573,
      0x7f040574, 0x7f040575, 0x7f040576, 0x7f040577,
      0x7f04057d, 0x7f04059d
    };

    private styleable() {}
  }
}
