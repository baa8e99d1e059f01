/*
 * Abstract activity base that registers, from its constructor, a listener that runs inject once
 * the activity's context becomes available. inject then casts this activity to a component holder
 * and asks its component to fill the MenuActivity fields.
 */
package com.fenlevan.braviria.ui.menu;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.braviria.components.views.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MenuActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_MenuActivity() {
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag makes inject run its body at most once per instance, so a second call, whether
        // from the listener or elsewhere, does nothing.
        if (!injected) {
            injected = true;
            ((MenuActivity_GeneratedInjector)((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMenuActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}
