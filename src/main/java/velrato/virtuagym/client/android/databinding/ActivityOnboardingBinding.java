/*
 * Holds typed references to the views of the activity_onboarding layout: a LinearLayout root with
 * a ViewPager2, a steps progress indicator, back, primary and secondary buttons and a spacing
 * view. Instances come from either inflate overload, which inflates the layout and passes its root
 * to bind, or from bind called on a view already inflated. bind builds the object only after all
 * six child ids are found, and it throws as soon as one is absent.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import velrato.android.virtuagym.presentation.widget.progressindicator.BrandAwareStepsProgressIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_onboarding.xml.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final View emptySpacing;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final BrandAwareStepsProgressIndicator progress;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views exactly as given, with no checks of its own; bind is what makes sure each one
   * is non-null and comes from its matching id.
   */
  public ActivityOnboardingBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull View emptySpacing, @NonNull Button primaryButton, @NonNull BrandAwareStepsProgressIndicator progress,
      @NonNull Button secondaryButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptySpacing = emptySpacing;
    this.primaryButton = primaryButton;
    this.progress = progress;
    this.secondaryButton = secondaryButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from the parent's
    // type, but attach is always false, so the inflater returns the root itself rather than the
    // parent; attaching is done by hand below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed,
    // so the error names the first missing view in lookup order; if both back_button and
    // view_pager were absent, only back_button is reported.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.empty_spacing;
      View emptySpacing = ViewBindings.findChildViewById(rootView, id);
      if (emptySpacing == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.progress;
      BrandAwareStepsProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((LinearLayout) rootView, backButton, emptySpacing,
          primaryButton, progress, secondaryButton, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
