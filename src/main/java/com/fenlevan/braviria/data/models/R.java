package com.fenlevan.braviria.data.models;

public final class R {
  private R() {}
}
