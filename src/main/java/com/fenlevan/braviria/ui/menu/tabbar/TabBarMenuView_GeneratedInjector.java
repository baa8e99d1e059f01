/*
 * Contract a component implements to fill a TabBarMenuView's injected fields.
 */
package com.fenlevan.braviria.ui.menu.tabbar;

public interface TabBarMenuView_GeneratedInjector {
    void injectTabBarMenuView(TabBarMenuView view);
}
