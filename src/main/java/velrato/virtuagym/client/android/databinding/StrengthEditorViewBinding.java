/*
 * Binds the strength editor layout: a ConstraintLayout root holding an add-set button with its own
 * background view, a guideline, a slider, a set-count label and a container of the project's
 * ActivityEditorStrengthView type. inflate builds the view tree and passes it to bind, which looks
 * up the six children in a fixed order and stops at the first one that is absent. A binding exists
 * only after all six are found, so every field is non-null for the object's whole life.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import velrato.android.ui.activity.presentation.screen.activity.editor.view.ActivityEditorStrengthView;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.slider.SliderView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/strength_editor_view.xml.
 */
public final class StrengthEditorViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button addSetButton;

  @NonNull
  public final View addSetButtonBackground;

  /**
   * A ConstraintLayout Guideline. It is bound by ID like any other child even though it only
   * positions siblings.
   */
  @NonNull
  public final Guideline middle;

  @NonNull
  public final SliderView optionsSliderView;

  @NonNull
  public final TextView setAmountLabel;

  /**
   * The layout entry with ID sets_container must be this class or a subclass. Any other view type
   * fails with a ClassCastException when bind assigns the generic lookup result.
   */
  @NonNull
  public final ActivityEditorStrengthView setsContainer;

  public StrengthEditorViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button addSetButton,
      @NonNull View addSetButtonBackground, @NonNull Guideline middle,
      @NonNull SliderView optionsSliderView, @NonNull TextView setAmountLabel,
      @NonNull ActivityEditorStrengthView setsContainer) {
    this.rootView = rootView;
    this.addSetButton = addSetButton;
    this.addSetButtonBackground = addSetButtonBackground;
    this.middle = middle;
    this.optionsSliderView = optionsSliderView;
    this.setAmountLabel = setAmountLabel;
    this.setsContainer = setsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrengthEditorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrengthEditorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind runs on the inflated root itself. Had the inflater
    // attached, the call would return the parent instead. The addView below does the attaching
    // when asked.
    View root = inflater.inflate(R.layout.strength_editor_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrengthEditorViewBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order. When several views are missing, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.add_set_button;
      Button addSetButton = ViewBindings.findChildViewById(rootView, id);
      if (addSetButton == null) {
        break missingId;
      }

      id = R.id.add_set_button_background;
      View addSetButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (addSetButtonBackground == null) {
        break missingId;
      }

      id = R.id.middle;
      Guideline middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.options_slider_view;
      SliderView optionsSliderView = ViewBindings.findChildViewById(rootView, id);
      if (optionsSliderView == null) {
        break missingId;
      }

      id = R.id.set_amount_label;
      TextView setAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (setAmountLabel == null) {
        break missingId;
      }

      id = R.id.sets_container;
      ActivityEditorStrengthView setsContainer = ViewBindings.findChildViewById(rootView, id);
      if (setsContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws a ClassCastException here,
      // after all six lookups have succeeded.
      return new StrengthEditorViewBinding((ConstraintLayout) rootView, addSetButton,
          addSetButtonBackground, middle, optionsSliderView, setAmountLabel, setsContainer);
    }
    // id still holds the value written just before the break. getResourceName turns it into the
    // full "package:id/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
