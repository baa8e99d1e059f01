/*
 * Binds a layout that is inflated directly into a caller-supplied parent, so the parent serves as
 * the root. inflate adds the layout's views to parent and then binds parent. bind finds chart,
 * button1, button2 and button3 in that order and throws on the first one missing.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlevan.braviria.R;
import com.fenlevan.braviria.ui.driverbehaviour.Chart;
import com.melratec.utils.views.FleetButton;

/**
 * Holds the views of the view_chart_view layout, merged into its ChartView parent.
 */
public final class ViewChartViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the views were merged into, not a
   * view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Chart chart;

  @NonNull
  public final FleetButton button1;

  @NonNull
  public final FleetButton button2;

  @NonNull
  public final FleetButton button3;

  private ViewChartViewBinding(@NonNull View rootView, @NonNull Chart chart, @NonNull FleetButton button1, @NonNull FleetButton button2, @NonNull FleetButton button3) {
    this.rootView = rootView;
    this.chart = chart;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with the message
    // "parent" before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null; its return value is
    // not needed, since parent is bound next.
    inflater.inflate(R.layout.view_chart_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChartViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart;
      Chart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.button1;
      FleetButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      FleetButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      FleetButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      return new ViewChartViewBinding(rootView, chart, button1, button2, button3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
