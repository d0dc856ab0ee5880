/*
 * Binds the activity-detail history widget: a LinearLayout root with two title text views, four
 * bar-chart views, an explanation text and a see-history text. Both inflate overloads route
 * through bind, which finds the eight children in declaration order and fails on the first one
 * absent; the four bar charts are held as plain View so their concrete class is not checked.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_activity_detail_history.xml, each looked up once by id when bound.
 */
public final class WidgetActivityDetailHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentFilterTitle;

  @NonNull
  public final TextView currentValueTitle;

  /**
   * Typed as View, like barChart2 to barChart4, so these lookups never fail on class, only on
   * absence.
   */
  @NonNull
  public final View barChart1;

  @NonNull
  public final View barChart2;

  @NonNull
  public final View barChart3;

  @NonNull
  public final View barChart4;

  @NonNull
  public final TextView historyExplanation;

  @NonNull
  public final TextView seeHistory;

  private WidgetActivityDetailHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentFilterTitle, @NonNull TextView currentValueTitle,
      @NonNull View barChart1, @NonNull View barChart2, @NonNull View barChart3,
      @NonNull View barChart4, @NonNull TextView historyExplanation, @NonNull TextView seeHistory) {
    this.rootView = rootView;
    this.currentFilterTitle = currentFilterTitle;
    this.currentValueTitle = currentValueTitle;
    this.barChart1 = barChart1;
    this.barChart2 = barChart2;
    this.barChart3 = barChart3;
    this.barChart4 = barChart4;
    this.historyExplanation = historyExplanation;
    this.seeHistory = seeHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetActivityDetailHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root has no container to
    // generate layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetActivityDetailHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below rather than by the inflater, so bind always gets
    // the layout root; true with a null parent throws.
    View root = inflater.inflate(R.layout.widget_activity_detail_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetActivityDetailHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; with bar_chart1 and bar_chart2
    // present but bar_chart3 missing, id is R.id.bar_chart3 at the break and the message names it.
    missingId: {
      id = R.id.current_filter_title;
      TextView currentFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentFilterTitle == null) {
        break missingId;
      }

      id = R.id.current_value_title;
      TextView currentValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentValueTitle == null) {
        break missingId;
      }

      id = R.id.bar_chart1;
      View barChart1 = ViewBindings.findChildViewById(rootView, id);
      if (barChart1 == null) {
        break missingId;
      }

      id = R.id.bar_chart2;
      View barChart2 = ViewBindings.findChildViewById(rootView, id);
      if (barChart2 == null) {
        break missingId;
      }

      id = R.id.bar_chart3;
      View barChart3 = ViewBindings.findChildViewById(rootView, id);
      if (barChart3 == null) {
        break missingId;
      }

      id = R.id.bar_chart4;
      View barChart4 = ViewBindings.findChildViewById(rootView, id);
      if (barChart4 == null) {
        break missingId;
      }

      id = R.id.history_explanation;
      TextView historyExplanation = ViewBindings.findChildViewById(rootView, id);
      if (historyExplanation == null) {
        break missingId;
      }

      id = R.id.see_history;
      TextView seeHistory = ViewBindings.findChildViewById(rootView, id);
      if (seeHistory == null) {
        break missingId;
      }

      // All eight children were found; a root that is not a LinearLayout fails this cast.
      return new WidgetActivityDetailHistoryBinding((LinearLayout) rootView, currentFilterTitle,
          currentValueTitle, barChart1, barChart2, barChart3, barChart4, historyExplanation,
          seeHistory);
    }
    // A missing view is reported by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
