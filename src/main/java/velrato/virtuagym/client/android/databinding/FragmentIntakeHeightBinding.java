/*
 * Gives typed references to the views of the fragment_intake_height layout. The layout offers a
 * metric and an imperial toggle option, each with its own input container: the metric one holds a
 * centimetre field, and the imperial one holds feet and inch fields. inflate builds the tree and
 * calls bind. bind looks up all seven ids in order and throws a NullPointerException naming the
 * first missing one. Every view is required, so both unit systems' inputs exist at once whichever
 * option is active.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatEditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.toggle.BrandAwareToggleOption;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_intake_height.xml.
 */
public final class FragmentIntakeHeightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText cmInput;

  @NonNull
  public final AppCompatEditText feetInput;

  @NonNull
  public final BrandAwareToggleOption heightImperialChip;

  @NonNull
  public final BrandAwareToggleOption heightMetricChip;

  @NonNull
  public final FrameLayout imperialInputContainer;

  @NonNull
  public final AppCompatEditText inchInput;

  @NonNull
  public final FrameLayout metricInputContainer;

  /**
   * Three parameters are AppCompatEditText and two are FrameLayout, so swapped arguments would
   * compile. Each caller must keep this positional order: cm, feet, imperial chip, metric chip,
   * imperial container, inch, metric container.
   */
  public FragmentIntakeHeightBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText cmInput,
      @NonNull AppCompatEditText feetInput, @NonNull BrandAwareToggleOption heightImperialChip,
      @NonNull BrandAwareToggleOption heightMetricChip, @NonNull FrameLayout imperialInputContainer,
      @NonNull AppCompatEditText inchInput, @NonNull FrameLayout metricInputContainer) {
    this.rootView = rootView;
    this.cmInput = cmInput;
    this.feetInput = feetInput;
    this.heightImperialChip = heightImperialChip;
    this.heightMetricChip = heightMetricChip;
    this.imperialInputContainer = imperialInputContainer;
    this.inchInput = inchInput;
    this.metricInputContainer = metricInputContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntakeHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntakeHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached below only when asked, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_intake_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntakeHeightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching, so the exception names the earliest missing view. For
      // example, if inch_input is gone but all five earlier ids are found, inch_input is reported
      // and metric_input_container is never checked.
      id = R.id.cm_input;
      AppCompatEditText cmInput = ViewBindings.findChildViewById(rootView, id);
      if (cmInput == null) {
        break missingId;
      }

      id = R.id.feet_input;
      AppCompatEditText feetInput = ViewBindings.findChildViewById(rootView, id);
      if (feetInput == null) {
        break missingId;
      }

      id = R.id.height_imperial_chip;
      BrandAwareToggleOption heightImperialChip = ViewBindings.findChildViewById(rootView, id);
      if (heightImperialChip == null) {
        break missingId;
      }

      id = R.id.height_metric_chip;
      BrandAwareToggleOption heightMetricChip = ViewBindings.findChildViewById(rootView, id);
      if (heightMetricChip == null) {
        break missingId;
      }

      id = R.id.imperial_input_container;
      FrameLayout imperialInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (imperialInputContainer == null) {
        break missingId;
      }

      id = R.id.inch_input;
      AppCompatEditText inchInput = ViewBindings.findChildViewById(rootView, id);
      if (inchInput == null) {
        break missingId;
      }

      id = R.id.metric_input_container;
      FrameLayout metricInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (metricInputContainer == null) {
        break missingId;
      }

      // The argument order here follows the constructor, not the field declarations. The cast
      // needs a LinearLayout root.
      return new FragmentIntakeHeightBinding((LinearLayout) rootView, cmInput, feetInput,
          heightImperialChip, heightMetricChip, imperialInputContainer, inchInput,
          metricInputContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
