/*
 * Contract a component implements to fill a TableMenuView's injected fields.
 */
package com.fenlevan.braviria.ui.menu.table;

public interface TableMenuView_GeneratedInjector {
    void injectTableMenuView(TableMenuView view);
}
