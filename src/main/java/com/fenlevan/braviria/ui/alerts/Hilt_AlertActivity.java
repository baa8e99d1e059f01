/*
 * Base class for AlertActivity that triggers field injection once the activity's context becomes
 * available. The constructor registers a context listener that calls inject. inject looks up this
 * activity's component through GeneratedComponentManagerHolder, casts it to the AlertActivity
 * injector and passes itself in. A flag ensures this happens at most once.
 */
package com.fenlevan.braviria.ui.alerts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.braviria.components.views.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AlertActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AlertActivity() {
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
    // The flag makes any call after the first, whether from the listener or from elsewhere, do
    // nothing, so the fields are never assigned twice.
    if (!injected) {
      injected = true;
      ((AlertActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).injectAlertActivity(UnsafeCasts.<AlertActivity>unsafeCast(this));
    }
  }
}
