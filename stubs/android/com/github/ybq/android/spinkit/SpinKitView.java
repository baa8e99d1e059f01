/*
 * Stand-in for SpinKit's SpinKitView (com.github.ybq:Android-SpinKit), which no registry here serves:
 * an indeterminate ProgressBar, enough for the layouts and bindings that name it.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        // Platform spinner style, not SpinKit's sprite styles.
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
