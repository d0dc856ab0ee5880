/*
 * Gives typed references to the views of the fragment_intake_gender layout: four
 * BrandAwareToggleOption choices and a trailing spacer view. inflate builds the tree from the
 * layout and calls bind. bind checks each id in turn, failing on the first absent view with a
 * NullPointerException that carries its resource name, and otherwise wraps them with the
 * LinearLayout root. Because all four options share one type, the constructor depends on argument
 * position to keep each option in its own field.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.toggle.BrandAwareToggleOption;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_intake_gender.xml.
 */
public final class FragmentIntakeGenderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BrandAwareToggleOption optionGenderFemale;

  @NonNull
  public final BrandAwareToggleOption optionGenderMale;

  @NonNull
  public final BrandAwareToggleOption optionGenderOther;

  @NonNull
  public final BrandAwareToggleOption optionGenderPreferNotToSay;

  @NonNull
  public final View spacingEnd;

  public FragmentIntakeGenderBinding(@NonNull LinearLayout rootView,
      @NonNull BrandAwareToggleOption optionGenderFemale,
      @NonNull BrandAwareToggleOption optionGenderMale,
      @NonNull BrandAwareToggleOption optionGenderOther,
      @NonNull BrandAwareToggleOption optionGenderPreferNotToSay, @NonNull View spacingEnd) {
    this.rootView = rootView;
    this.optionGenderFemale = optionGenderFemale;
    this.optionGenderMale = optionGenderMale;
    this.optionGenderOther = optionGenderOther;
    this.optionGenderPreferNotToSay = optionGenderPreferNotToSay;
    this.spacingEnd = spacingEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntakeGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntakeGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attaching manually keeps the layout params from parent. The
    // explicit addView only runs when requested, and a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.fragment_intake_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntakeGenderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which missing view is reported: if female and other were both
      // removed from the layout, only option_gender_female would appear in the exception.
      id = R.id.option_gender_female;
      BrandAwareToggleOption optionGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (optionGenderFemale == null) {
        break missingId;
      }

      id = R.id.option_gender_male;
      BrandAwareToggleOption optionGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (optionGenderMale == null) {
        break missingId;
      }

      id = R.id.option_gender_other;
      BrandAwareToggleOption optionGenderOther = ViewBindings.findChildViewById(rootView, id);
      if (optionGenderOther == null) {
        break missingId;
      }

      id = R.id.option_gender_prefer_not_to_say;
      // The generic result type comes from the declared variable. A view with this id but a
      // different class is not rejected by the null check.
      BrandAwareToggleOption optionGenderPreferNotToSay = ViewBindings.findChildViewById(rootView,
          id);
      if (optionGenderPreferNotToSay == null) {
        break missingId;
      }

      id = R.id.spacing_end;
      View spacingEnd = ViewBindings.findChildViewById(rootView, id);
      if (spacingEnd == null) {
        break missingId;
      }

      // All four options are BrandAwareToggleOption, so swapping two arguments would still compile
      // but put each option in the wrong field. The order here must match the constructor. The
      // cast needs a LinearLayout root.
      return new FragmentIntakeGenderBinding((LinearLayout) rootView, optionGenderFemale,
          optionGenderMale, optionGenderOther, optionGenderPreferNotToSay, spacingEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
