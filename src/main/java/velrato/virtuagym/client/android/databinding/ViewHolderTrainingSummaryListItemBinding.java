/*
 * Binds a training summary list row with a container frame, title and subtitle texts and an option
 * switch. bind looks each one up in a fixed order and throws on the first one missing. Only once
 * all four are found is the binding built around the LinearLayout root. The inflate overloads
 * inflate the layout and delegate to bind.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_training_summary_list_item.xml.
 */
public final class ViewHolderTrainingSummaryListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so the view under container must be a FrameLayout or its lookup fails
   * with a cast error.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView subtitleView;

  /**
   * The row's toggle, typed as the AppCompat SwitchCompat; a view of another class under
   * summary_option_switch throws ClassCastException in bind.
   */
  @NonNull
  public final SwitchCompat summaryOptionSwitch;

  @NonNull
  public final TextView titleView;

  /**
   * Does no checking; bind is the path that guarantees all four views exist.
   */
  public ViewHolderTrainingSummaryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView subtitleView,
      @NonNull SwitchCompat summaryOptionSwitch, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.container = container;
    this.subtitleView = subtitleView;
    this.summaryOptionSwitch = summaryOptionSwitch;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderTrainingSummaryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderTrainingSummaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; a true attachToParent then needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.view_holder_training_summary_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderTrainingSummaryListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is container, subtitle, switch, title; the first one missing in that order is
      // the one reported.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.summary_option_switch;
      SwitchCompat summaryOptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (summaryOptionSwitch == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the root must also be a LinearLayout.
      return new ViewHolderTrainingSummaryListItemBinding((LinearLayout) rootView, container,
          subtitleView, summaryOptionSwitch, titleView);
    }
    // id holds the ID of the lookup that failed, not necessarily the last one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
