/*
 * Binds the display-density selector: a LinearLayout root holding a slider, a FrameLayout border
 * and a RecyclerView. inflate inflates unattached, adds to the parent on request and calls bind,
 * which resolves the three children in order and builds the holder only if every one is found.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.slider.SliderView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_activity_list_display_density_selector.xml, each looked up once by id when bound.
 */
public final class WidgetActivityListDisplayDensitySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SliderView displayDensitySlider;

  @NonNull
  public final FrameLayout listBorder;

  @NonNull
  public final RecyclerView list;

  private WidgetActivityListDisplayDensitySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull SliderView displayDensitySlider, @NonNull FrameLayout listBorder,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.displayDensitySlider = displayDensitySlider;
    this.listBorder = listBorder;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetActivityListDisplayDensitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetActivityListDisplayDensitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to the inflater so the result is the layout root, not parent;
    // attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.widget_activity_list_display_density_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetActivityListDisplayDensitySelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.display_density_slider;
      SliderView displayDensitySlider = ViewBindings.findChildViewById(rootView, id);
      if (displayDensitySlider == null) {
        break missingId;
      }

      id = R.id.list_border;
      // A list_border view that is not a FrameLayout throws ClassCastException at this assignment
      // instead of breaking out.
      FrameLayout listBorder = ViewBindings.findChildViewById(rootView, id);
      if (listBorder == null) {
        break missingId;
      }

      // list is tried last, so the message names it only when the slider and border were both
      // found.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new WidgetActivityListDisplayDensitySelectorBinding((LinearLayout) rootView,
          displayDensitySlider, listBorder, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
