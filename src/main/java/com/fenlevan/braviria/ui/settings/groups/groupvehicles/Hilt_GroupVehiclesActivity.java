/*
 * Abstract activity base that injects its GroupVehiclesActivity subclass once the activity's
 * context becomes available. The constructor registers the listener. inject() casts this to
 * GeneratedComponentManagerHolder, takes its component as a
 * GroupVehiclesActivity_GeneratedInjector and passes the activity in, throwing ClassCastException
 * if either cast fails.
 */
package com.fenlevan.braviria.ui.settings.groups.groupvehicles;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.braviria.components.views.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GroupVehiclesActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_GroupVehiclesActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so repeat calls are ignored.
    if (!injected) {
      injected = true;
      ((GroupVehiclesActivity_GeneratedInjector) ((GeneratedComponentManagerHolder)this).generatedComponent()).injectGroupVehiclesActivity(UnsafeCasts.<GroupVehiclesActivity>unsafeCast(this));
    }
  }
}
