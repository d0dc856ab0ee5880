package velrato.virtuagym.client.android.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.presentation.widget.settings.SettingsNavigationView;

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
}
