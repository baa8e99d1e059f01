/*
 * Base class for AlertListActivity that requests field injection when the activity's context
 * becomes available. A listener registered in the constructor calls inject. inject casts this to
 * GeneratedComponentManagerHolder and casts its component to the AlertListActivity injector. The
 * injected flag keeps the injection to a single run.
 */
package com.fenlevan.braviria.ui.alerts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.braviria.components.views.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AlertListActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AlertListActivity() {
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
    // Guards against a second call, so fields set on the first pass are not replaced by fresh
    // provider values.
    if (!injected) {
      injected = true;
      ((AlertListActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).injectAlertListActivity(UnsafeCasts.<AlertListActivity>unsafeCast(this));
    }
  }
}
