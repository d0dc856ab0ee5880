/*
 * Holds the views of the coach client pro layout, fourteen required children under a LinearLayout
 * root, behind typed final fields. The two inflate methods inflate the layout and pass the root to
 * bind. bind resolves children by ID one after another and, at the first missing ID, leaves the
 * labeled block and throws with that ID's resource name. A binding is built only when every lookup
 * succeeds.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_coach_client_pro.xml.
 */
public final class ActivityCoachClientProBinding implements ViewBinding {
  /**
   * The root is cast to LinearLayout in bind, so the layout must use that class at the top.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final FrameLayout endDateContainer;

  /**
   * endDateLayout and startDateContainer are both TextInputLayout, while endDateContainer is a
   * FrameLayout. The layout element under each ID must match the field's type, not its name.
   */
  @NonNull
  public final TextInputLayout endDateLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView proLabel;

  /**
   * proSwitch is an AppCompat SwitchCompat, so the layout must declare that class or a subclass
   * under pro_switch.
   */
  @NonNull
  public final SwitchCompat proSwitch;

  @NonNull
  public final FrameLayout proSwitchContainer;

  /**
   * proWreath and stars are typed as plain View, so any view class in the layout fits them, but
   * callers get only View methods.
   */
  @NonNull
  public final View proWreath;

  @NonNull
  public final FrameLayout screenContainer;

  @NonNull
  public final View stars;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextInputLayout startDateContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Positional parameters with repeated types (three FrameLayouts, two TextInputLayouts, two
   * Views, two ImageViews, two TextViews) make argument order matter. The compiler cannot catch a
   * swap.
   */
  public ActivityCoachClientProBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearButton, @NonNull TextView endDate,
      @NonNull FrameLayout endDateContainer, @NonNull TextInputLayout endDateLayout,
      @NonNull ImageView image, @NonNull TextView proLabel, @NonNull SwitchCompat proSwitch,
      @NonNull FrameLayout proSwitchContainer, @NonNull View proWreath,
      @NonNull FrameLayout screenContainer, @NonNull View stars, @NonNull TextView startDate,
      @NonNull TextInputLayout startDateContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.endDate = endDate;
    this.endDateContainer = endDateContainer;
    this.endDateLayout = endDateLayout;
    this.image = image;
    this.proLabel = proLabel;
    this.proSwitch = proSwitch;
    this.proSwitchContainer = proSwitchContainer;
    this.proWreath = proWreath;
    this.screenContainer = screenContainer;
    this.stars = stars;
    this.startDate = startDate;
    this.startDateContainer = startDateContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoachClientProBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoachClientProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent, when present, is used only for layout
    // parameters, and the check below attaches explicitly.
    View root = inflater.inflate(R.layout.activity_coach_client_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoachClientProBinding bind(@NonNull View rootView) {
    // Declared before the block so its last assigned value survives a break and names the view
    // that was not found.
    int id;
    missingId: {
      // Checks start at clear_button. When several views are missing, the first in this sequence
      // is the one reported.
      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_date_container;
      FrameLayout endDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (endDateContainer == null) {
        break missingId;
      }

      id = R.id.end_date_layout;
      TextInputLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pro_label;
      TextView proLabel = ViewBindings.findChildViewById(rootView, id);
      if (proLabel == null) {
        break missingId;
      }

      id = R.id.pro_switch;
      SwitchCompat proSwitch = ViewBindings.findChildViewById(rootView, id);
      if (proSwitch == null) {
        break missingId;
      }

      id = R.id.pro_switch_container;
      FrameLayout proSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (proSwitchContainer == null) {
        break missingId;
      }

      id = R.id.pro_wreath;
      View proWreath = ViewBindings.findChildViewById(rootView, id);
      if (proWreath == null) {
        break missingId;
      }

      id = R.id.screen_container;
      FrameLayout screenContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenContainer == null) {
        break missingId;
      }

      id = R.id.stars;
      View stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_date_container;
      TextInputLayout startDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (startDateContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Reordering same-typed views here would compile
      // but bind the wrong views to fields.
      return new ActivityCoachClientProBinding((LinearLayout) rootView, clearButton, endDate,
          endDateContainer, endDateLayout, image, proLabel, proSwitch, proSwitchContainer,
          proWreath, screenContainer, stars, startDate, startDateContainer, toolbar);
    }
    // Example: if start_date is missing, id equals R.id.start_date here, and getResourceName gives
    // the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
