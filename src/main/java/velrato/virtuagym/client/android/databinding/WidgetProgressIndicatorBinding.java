/*
 * Binds a progress-indicator layout: a LinearLayout root holding a dots container and a
 * ProgressBar. inflate creates the tree and hands its root to bind; bind finds both children by id
 * and builds the binding, or throws a NullPointerException naming the first child it could not
 * find.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_progress_indicator.xml.
 */
public final class WidgetProgressIndicatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dotsHolder;

  @NonNull
  public final ProgressBar progressBar;

  public WidgetProgressIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dotsHolder, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.dotsHolder = dotsHolder;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own root, which bind
    // needs.
    View root = inflater.inflate(R.layout.widget_progress_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetProgressIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dots_holder;
      LinearLayout dotsHolder = ViewBindings.findChildViewById(rootView, id);
      if (dotsHolder == null) {
        break missingId;
      }

      // Runs only after dots_holder was found; if both children are missing, the error names
      // dots_holder.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new WidgetProgressIndicatorBinding((LinearLayout) rootView, dotsHolder, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
