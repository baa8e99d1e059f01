/*
 * Generic base class for AlertsActivity that passes its searchable item type T on to ListActivity
 * and requests injection once a context is available. The constructor registers a context listener
 * that calls inject. inject fetches the component through GeneratedComponentManagerHolder and
 * casts it to the AlertsActivity injector. A flag limits this to a single run.
 */
package com.fenlevan.braviria.ui.alerts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenlevan.braviria.data.models.interfaces.Searchable;
import com.braviria.components.views.ListActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AlertsActivity<T extends Searchable> extends ListActivity<T> {
  private boolean injected = false;

  Hilt_AlertsActivity() {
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
    // Later calls do nothing once the flag is set, and because of the unchecked cast to the raw
    // AlertsActivity type, T plays no part in injection.
    if (!injected) {
      injected = true;
      ((AlertsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).injectAlertsActivity(UnsafeCasts.<AlertsActivity>unsafeCast(this));
    }
  }
}
