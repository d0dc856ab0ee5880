package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.presentation.widget.settings.SettingsNavigationView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for the settings screen. It only holds references to views that were already found,
 * and it never looks anything up itself.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SettingsNavigationView navigationFirst;

  @NonNull
  public final SettingsNavigationView navigationSecond;

  @NonNull
  public final SettingsNavigationView navigationThird;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SettingsNavigationView navigationFourth;

  @NonNull
  public final SettingsNavigationView navigationFifth;

  @NonNull
  public final Space spacer;

  @NonNull
  public final SettingsNavigationView navigationSixth;

  @NonNull
  public final SettingsNavigationView navigationSeventh;

  @NonNull
  public final SettingsNavigationView navigationEighth;

  @NonNull
  public final SettingsNavigationView navigationNinth;

  @NonNull
  public final SettingsNavigationView navigationTenth;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SettingsNavigationView navigationEleventh;

  @NonNull
  public final BrandAwareToolbar toolbar;

  public ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingsNavigationView navigationFirst,
      @NonNull SettingsNavigationView navigationSecond,
      @NonNull SettingsNavigationView navigationThird, @NonNull TextView titleText,
      @NonNull SettingsNavigationView navigationFourth,
      @NonNull SettingsNavigationView navigationFifth, @NonNull Space spacer,
      @NonNull SettingsNavigationView navigationSixth,
      @NonNull SettingsNavigationView navigationSeventh,
      @NonNull SettingsNavigationView navigationEighth,
      @NonNull SettingsNavigationView navigationNinth,
      @NonNull SettingsNavigationView navigationTenth, @NonNull NestedScrollView scrollView,
      @NonNull SettingsNavigationView navigationEleventh, @NonNull BrandAwareToolbar toolbar) {
    // The parameter rootView is exposed as the field rootLayout, which is what getRoot returns.
    this.rootLayout = rootView;
    this.navigationFirst = navigationFirst;
    this.navigationSecond = navigationSecond;
    this.navigationThird = navigationThird;
    this.titleText = titleText;
    this.navigationFourth = navigationFourth;
    this.navigationFifth = navigationFifth;
    this.spacer = spacer;
    this.navigationSixth = navigationSixth;
    this.navigationSeventh = navigationSeventh;
    this.navigationEighth = navigationEighth;
    this.navigationNinth = navigationNinth;
    this.navigationTenth = navigationTenth;
    this.scrollView = scrollView;
    this.navigationEleventh = navigationEleventh;
    this.toolbar = toolbar;
  }

  /**
   * Returns the ConstraintLayout given to the constructor, so callers that need the layout type
   * have to cast.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_settings, null, false));
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navigation_first;
      SettingsNavigationView navigationFirst = ViewBindings.findChildViewById(rootView, id);
      if (navigationFirst == null) {
        break missingId;
      }

      id = R.id.navigation_second;
      SettingsNavigationView navigationSecond = ViewBindings.findChildViewById(rootView, id);
      if (navigationSecond == null) {
        break missingId;
      }

      id = R.id.navigation_third;
      SettingsNavigationView navigationThird = ViewBindings.findChildViewById(rootView, id);
      if (navigationThird == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.navigation_fourth;
      SettingsNavigationView navigationFourth = ViewBindings.findChildViewById(rootView, id);
      if (navigationFourth == null) {
        break missingId;
      }

      id = R.id.navigation_fifth;
      SettingsNavigationView navigationFifth = ViewBindings.findChildViewById(rootView, id);
      if (navigationFifth == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.navigation_sixth;
      SettingsNavigationView navigationSixth = ViewBindings.findChildViewById(rootView, id);
      if (navigationSixth == null) {
        break missingId;
      }

      id = R.id.navigation_seventh;
      SettingsNavigationView navigationSeventh = ViewBindings.findChildViewById(rootView, id);
      if (navigationSeventh == null) {
        break missingId;
      }

      id = R.id.navigation_eighth;
      SettingsNavigationView navigationEighth = ViewBindings.findChildViewById(rootView, id);
      if (navigationEighth == null) {
        break missingId;
      }

      id = R.id.navigation_ninth;
      SettingsNavigationView navigationNinth = ViewBindings.findChildViewById(rootView, id);
      if (navigationNinth == null) {
        break missingId;
      }

      id = R.id.navigation_tenth;
      SettingsNavigationView navigationTenth = ViewBindings.findChildViewById(rootView, id);
      if (navigationTenth == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.navigation_eleventh;
      SettingsNavigationView navigationEleventh = ViewBindings.findChildViewById(rootView, id);
      if (navigationEleventh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BrandAwareToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((ConstraintLayout) rootView, navigationFirst,
          navigationSecond, navigationThird, titleText, navigationFourth, navigationFifth, spacer,
          navigationSixth, navigationSeventh, navigationEighth, navigationNinth, navigationTenth,
          scrollView, navigationEleventh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
