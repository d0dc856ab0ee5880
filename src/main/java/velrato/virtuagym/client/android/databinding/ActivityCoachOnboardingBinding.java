/*
 * Wraps the views of the coach onboarding layout, whose root is a ConstraintLayout, in final typed
 * fields. inflate creates the tree from R.layout.activity_coach_onboarding and forwards its root
 * to bind. bind looks up eleven child ids in order and throws a NullPointerException naming the
 * first one it cannot find. When all eleven are present, it builds the binding through the
 * constructor.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import velrato.android.common.presentation.widget.viewpager.DisableableViewPager;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_coach_onboarding.xml.
 */
public final class ActivityCoachOnboardingBinding implements ViewBinding {
  /**
   * bind casts its input to ConstraintLayout only after every child is found, so a different root
   * type fails with ClassCastException at that point.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContent;

  @NonNull
  public final ImageView cancelBackButton;

  @NonNull
  public final ImageView coachAppLogo;

  @NonNull
  public final LinearLayout indicatorHolder;

  @NonNull
  public final Button onboardingNextButton;

  /**
   * Two pagers live in this layout. pager is a plain ViewPager, while registerCoachViewPager is
   * the app's DisableableViewPager; each is looked up by its own id.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout phoneHolder;

  @NonNull
  public final DisableableViewPager registerCoachViewPager;

  @NonNull
  public final TextView signupText;

  /**
   * welcomeStars and whiteBottom are typed as plain View, so bind checks only that their ids
   * exist.
   */
  @NonNull
  public final View welcomeStars;

  @NonNull
  public final View whiteBottom;

  /**
   * Parameters map one to one onto fields. cancelBackButton and coachAppLogo are both ImageViews,
   * as are the two LinearLayouts, so swapping either pair compiles but binds the wrong view.
   */
  public ActivityCoachOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContent, @NonNull ImageView cancelBackButton,
      @NonNull ImageView coachAppLogo, @NonNull LinearLayout indicatorHolder,
      @NonNull Button onboardingNextButton, @NonNull ViewPager pager,
      @NonNull LinearLayout phoneHolder, @NonNull DisableableViewPager registerCoachViewPager,
      @NonNull TextView signupText, @NonNull View welcomeStars, @NonNull View whiteBottom) {
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.cancelBackButton = cancelBackButton;
    this.coachAppLogo = coachAppLogo;
    this.indicatorHolder = indicatorHolder;
    this.onboardingNextButton = onboardingNextButton;
    this.pager = pager;
    this.phoneHolder = phoneHolder;
    this.registerCoachViewPager = registerCoachViewPager;
    this.signupText = signupText;
    this.welcomeStars = welcomeStars;
    this.whiteBottom = whiteBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoachOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoachOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching stays false so the inflater returns
    // the layout's own root, which is added by hand if requested.
    View root = inflater.inflate(R.layout.activity_coach_onboarding, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoachOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it identifies the missing view for
    // the message below.
    missingId: {
      id = R.id.bottom_content;
      FrameLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.cancel_back_button;
      ImageView cancelBackButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelBackButton == null) {
        break missingId;
      }

      id = R.id.coach_app_logo;
      ImageView coachAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (coachAppLogo == null) {
        break missingId;
      }

      id = R.id.indicator_holder;
      LinearLayout indicatorHolder = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHolder == null) {
        break missingId;
      }

      id = R.id.onboarding_next_button;
      Button onboardingNextButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNextButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.phone_holder;
      LinearLayout phoneHolder = ViewBindings.findChildViewById(rootView, id);
      if (phoneHolder == null) {
        break missingId;
      }

      id = R.id.register_coach_view_pager;
      // The found view is cast to DisableableViewPager on assignment. A plain ViewPager at
      // register_coach_view_pager would therefore throw ClassCastException here rather than return
      // null.
      DisableableViewPager registerCoachViewPager = ViewBindings.findChildViewById(rootView, id);
      if (registerCoachViewPager == null) {
        break missingId;
      }

      id = R.id.signup_text;
      TextView signupText = ViewBindings.findChildViewById(rootView, id);
      if (signupText == null) {
        break missingId;
      }

      id = R.id.welcome_stars;
      View welcomeStars = ViewBindings.findChildViewById(rootView, id);
      if (welcomeStars == null) {
        break missingId;
      }

      id = R.id.white_bottom;
      View whiteBottom = ViewBindings.findChildViewById(rootView, id);
      if (whiteBottom == null) {
        break missingId;
      }

      // Only reached when all eleven views were found.
      return new ActivityCoachOnboardingBinding((ConstraintLayout) rootView, bottomContent,
          cancelBackButton, coachAppLogo, indicatorHolder, onboardingNextButton, pager, phoneHolder,
          registerCoachViewPager, signupText, welcomeStars, whiteBottom);
    }
    // getResourceName yields the package:type/entry name of the first missing id. Because the
    // lookups stop at the first miss, later missing ids are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
