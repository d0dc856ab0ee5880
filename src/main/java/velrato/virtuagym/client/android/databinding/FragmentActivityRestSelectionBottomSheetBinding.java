/*
 * Binds the rest-selection bottom sheet: an apply-to-all button, an OK button, backward and
 * forward arrow views, and two text views for the timer and the selected time, under a
 * LinearLayout root. inflate turns fragment_activity_rest_selection_bottom_sheet into views and
 * hands the root to bind. bind resolves the ids in order and either returns the binding or throws
 * a NullPointerException naming the first missing id.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_activity_rest_selection_bottom_sheet.xml.
 */
public final class FragmentActivityRestSelectionBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button applyToAllTextButton;

  /**
   * arrowBackward and arrowForward are plain Views; bind accepts any class for these ids.
   */
  @NonNull
  public final View arrowBackward;

  @NonNull
  public final View arrowForward;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView selectedTime;

  /**
   * arrowBackward and arrowForward are both View, and timer and selectedTime are both TextView, so
   * swapping either pair in a call compiles silently. bind's call keeps the same order as this
   * parameter list.
   */
  public FragmentActivityRestSelectionBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyToAllTextButton, @NonNull View arrowBackward, @NonNull View arrowForward,
      @NonNull Button okButton, @NonNull TextView timer, @NonNull TextView selectedTime) {
    this.rootView = rootView;
    this.applyToAllTextButton = applyToAllTextButton;
    this.arrowBackward = arrowBackward;
    this.arrowForward = arrowForward;
    this.okButton = okButton;
    this.timer = timer;
    this.selectedTime = selectedTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityRestSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityRestSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout-param resolution only; attachToRoot false keeps the returned
    // view equal to the layout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_activity_rest_selection_bottom_sheet, parent,
        false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityRestSelectionBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. Because id is set before each search, the exception after
    // the block names that id; for example, a layout missing both ok_button and timer reports
    // ok_button.
    missingId: {
      id = R.id.apply_to_all_text_button;
      Button applyToAllTextButton = ViewBindings.findChildViewById(rootView, id);
      if (applyToAllTextButton == null) {
        break missingId;
      }

      id = R.id.arrow_backward;
      View arrowBackward = ViewBindings.findChildViewById(rootView, id);
      if (arrowBackward == null) {
        break missingId;
      }

      id = R.id.arrow_forward;
      View arrowForward = ViewBindings.findChildViewById(rootView, id);
      if (arrowForward == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.selected_time;
      TextView selectedTime = ViewBindings.findChildViewById(rootView, id);
      if (selectedTime == null) {
        break missingId;
      }

      // The cast requires the sheet layout's top-level element to be a LinearLayout.
      return new FragmentActivityRestSelectionBottomSheetBinding((LinearLayout) rootView,
          applyToAllTextButton, arrowBackward, arrowForward, okButton, timer, selectedTime);
    }
    // Converts the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
