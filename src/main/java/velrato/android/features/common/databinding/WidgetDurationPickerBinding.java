/*
 * Binds the widget_duration_picker layout to a typed holder of four NumberPicker children under a
 * LinearLayout root. An inflate overload inflates the layout and hands it to bind, or bind is
 * called on a view that is already inflated. bind resolves the four picker ids in order and
 * creates the holder only when all of them are found. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.picker.NumberPicker;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_duration_picker.xml, each looked up once by id when bound.
 */
public final class WidgetDurationPickerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final NumberPicker secondPicker;

  @NonNull
  public final NumberPicker hundredthSecondPicker;

  private WidgetDurationPickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker hourPicker, @NonNull NumberPicker minutePicker,
      @NonNull NumberPicker secondPicker, @NonNull NumberPicker hundredthSecondPicker) {
    this.rootView = rootView;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.secondPicker = secondPicker;
    this.hundredthSecondPicker = hundredthSecondPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is detached and has no parent layout
   * params.
   */
  @NonNull
  public static WidgetDurationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDurationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when a parent is given, so the parent only supplies layout params.
    View root = inflater.inflate(R.layout.widget_duration_picker, parent, false);
    // A true value requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast comes after all four lookups, so a missing picker is
   * reported before a wrong root type.
   */
  @NonNull
  public static WidgetDurationPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hour_picker;
      // Assigning to NumberPicker casts the lookup result, so another view type under hour_picker
      // throws ClassCastException.
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minute_picker;
      NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.second_picker;
      NumberPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      // Example: with the first three pickers present and this one absent, three lookups pass and
      // the message names hundredth_second_picker.
      id = R.id.hundredth_second_picker;
      NumberPicker hundredthSecondPicker = ViewBindings.findChildViewById(rootView, id);
      if (hundredthSecondPicker == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, which backs the @NonNull fields.
      return new WidgetDurationPickerBinding((LinearLayout) rootView, hourPicker, minutePicker,
          secondPicker, hundredthSecondPicker);
    }
    // getResourceName maps the failing int id to its name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
