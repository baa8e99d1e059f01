/*
 * Abstract activity base that injects its GroupsActivity subclass once, when the activity's
 * context becomes available. The constructor registers that listener. inject() then casts this to
 * GeneratedComponentManagerHolder and hands the activity to the component's
 * GroupsActivity_GeneratedInjector.
 */
package com.fenlevan.braviria.ui.settings.groups;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.braviria.components.views.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GroupsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_GroupsActivity() {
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
    // Setting the flag first makes repeat calls no-ops.
    if (!injected) {
      injected = true;
      ((GroupsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder)this).generatedComponent()).injectGroupsActivity(UnsafeCasts.<GroupsActivity>unsafeCast(this));
    }
  }
}
