/*
 * Abstract activity base that injects its AppSettingsActivity subclass once, when the activity's
 * context becomes available. The constructor registers a listener that calls inject(). inject()
 * casts this to GeneratedComponentManagerHolder and passes the activity to the component's
 * AppSettingsActivity_GeneratedInjector.
 */
package com.fenlevan.braviria.ui.settings.appsettings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.braviria.components.views.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AppSettingsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AppSettingsActivity() {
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
    // The flag is set before injecting, so any later call, from whichever caller, is a no-op.
    if (!injected) {
      injected = true;
      ((AppSettingsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder)this).generatedComponent()).injectAppSettingsActivity(UnsafeCasts.<AppSettingsActivity>unsafeCast(this));
    }
  }
}
