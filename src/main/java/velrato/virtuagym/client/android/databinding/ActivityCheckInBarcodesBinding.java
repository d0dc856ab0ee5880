/*
 * Gives typed access to the views of the check-in barcodes layout: a page indicator, a ViewPager,
 * a remove button and a toolbar. inflate inflates R.layout.activity_check_in_barcodes and passes
 * the root to bind. bind looks up each child by id, aborts with an exception naming the first
 * missing id, and otherwise constructs the binding with the root cast to LinearLayout. The binding
 * only holds references; this code sets no link between the indicator and the pager.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import velrato.android.common.presentation.widget.indicator.CirclePageIndicator;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_check_in_barcodes.xml.
 */
public final class ActivityCheckInBarcodesBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a LinearLayout, because bind casts it once every child has
   * been found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor does not check its arguments. The presence of every view is guaranteed only
   * when the instance comes from bind.
   */
  public ActivityCheckInBarcodesBinding(@NonNull LinearLayout rootView, @NonNull CirclePageIndicator indicator,
      @NonNull ViewPager pager, @NonNull Button removeButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
    this.removeButton = removeButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInBarcodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInBarcodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching so that the layout root comes back. parent.addView then
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_in_barcodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInBarcodesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order indicator, pager, remove_button, toolbar, and the first null breaks
    // out with id still set to that view's id.
    missingId: {
      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.remove_button;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCheckInBarcodesBinding((LinearLayout) rootView, indicator, pager,
          removeButton, toolbar);
    }
    // Reports the missing view by its resource name, such as one ending in ":id/pager", inside a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
