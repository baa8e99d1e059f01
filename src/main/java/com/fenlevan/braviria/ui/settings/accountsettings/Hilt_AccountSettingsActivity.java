/*
 * Base for AccountSettingsActivity whose package-private constructor registers a listener, so that
 * dependency injection is requested once the activity's context is available.
 */
package com.fenlevan.braviria.ui.settings.accountsettings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.braviria.components.views.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountSettingsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AccountSettingsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_AccountSettingsActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before the component call, so repeat calls do nothing, even if the first
    // attempt threw. The checked cast throws ClassCastException if this object is not a
    // GeneratedComponentManagerHolder.
    if (!injected) {
      injected = true;
      ((AccountSettingsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAccountSettingsActivity((AccountSettingsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
