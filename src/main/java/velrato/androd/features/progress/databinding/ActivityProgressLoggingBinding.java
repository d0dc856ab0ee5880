/*
 * Binds the views of the progress logging layout to typed fields, so callers reach the toolbar,
 * the input views, the two pickers and the floating button without looking them up themselves.
 * Both inflate overloads build the view tree and hand its root to bind. bind finds each of eleven
 * required children by id, in a fixed order, and throws on the first one that is absent. The root
 * stays private behind getRoot, and every field is fixed once the constructor has run.
 */
package velrato.androd.features.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import velrato.android.common.presentation.widget.picker.IncrementPicker;
import velrato.android.common.presentation.widget.picker.duration.DurationPicker;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of activity_progress_logging.xml, each looked up once by id when bound.
 */
public final class ActivityProgressLoggingBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach it; getRoot returns it as a LinearLayout rather
   * than the plain View of the interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View neoHealthBanner;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final LinearLayout singleUnitInput;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView inputUnit;

  @NonNull
  public final IncrementPicker numberPicker;

  @NonNull
  public final TextView numberPickerUnit;

  @NonNull
  public final DurationPicker durationInput;

  @NonNull
  public final TextView learnMoreText;

  @NonNull
  public final FloatingActionButton fabButton;

  /**
   * Private: instances come only from bind, which has already checked that none of these views is
   * null.
   */
  private ActivityProgressLoggingBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull View neoHealthBanner, @NonNull TextView actionButton,
      @NonNull LinearLayout singleUnitInput, @NonNull EditText input, @NonNull TextView inputUnit,
      @NonNull IncrementPicker numberPicker, @NonNull TextView numberPickerUnit,
      @NonNull DurationPicker durationInput, @NonNull TextView learnMoreText,
      @NonNull FloatingActionButton fabButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.neoHealthBanner = neoHealthBanner;
    this.actionButton = actionButton;
    this.singleUnitInput = singleUnitInput;
    this.input = input;
    this.inputUnit = inputUnit;
    this.numberPicker = numberPicker;
    this.numberPickerUnit = numberPickerUnit;
    this.durationInput = durationInput;
    this.learnMoreText = learnMoreText;
    this.fabButton = fabButton;
  }

  /**
   * The narrower LinearLayout return type holds because bind casts the root to LinearLayout before
   * building the binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is attached to nothing.
   */
  @NonNull
  public static ActivityProgressLoggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgressLoggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's own root rather than the parent,
    // while a given parent still supplies the root's layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_progress_logging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgressLoggingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    // Any null lookup breaks out of this block to the throw below; reaching the return inside it
    // means all eleven views were found.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id; its result is cast to the declared type, so a view of another
      // type under this id throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.neo_health_banner;
      View neoHealthBanner = ViewBindings.findChildViewById(rootView, id);
      if (neoHealthBanner == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.single_unit_input;
      LinearLayout singleUnitInput = ViewBindings.findChildViewById(rootView, id);
      if (singleUnitInput == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_unit;
      TextView inputUnit = ViewBindings.findChildViewById(rootView, id);
      if (inputUnit == null) {
        break missingId;
      }

      id = R.id.number_picker;
      IncrementPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.number_picker_unit;
      TextView numberPickerUnit = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerUnit == null) {
        break missingId;
      }

      id = R.id.duration_input;
      DurationPicker durationInput = ViewBindings.findChildViewById(rootView, id);
      if (durationInput == null) {
        break missingId;
      }

      id = R.id.learn_more_text;
      TextView learnMoreText = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreText == null) {
        break missingId;
      }

      id = R.id.fab_button;
      FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ActivityProgressLoggingBinding((LinearLayout) rootView, toolbar, neoHealthBanner,
          actionButton, singleUnitInput, input, inputUnit, numberPicker, numberPickerUnit,
          durationInput, learnMoreText, fabButton);
    }
    // Example: if every view but fab_button is found, the ten earlier checks pass, id holds
    // R.id.fab_button, and the message ends with the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
