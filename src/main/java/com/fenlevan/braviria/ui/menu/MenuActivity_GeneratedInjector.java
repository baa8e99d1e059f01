/*
 * Contract a component implements to fill a MenuActivity's injected fields.
 */
package com.fenlevan.braviria.ui.menu;

public interface MenuActivity_GeneratedInjector {
    void injectMenuActivity(MenuActivity activity);
}
