/*
 * Binds a settings layout whose LinearLayout root holds sixteen required views, eleven of them
 * SettingsItemView, plus a NestedScrollView, an androidx Toolbar and three plain Views. bind
 * visits the ids in a fixed order and throws a NullPointerException with the first missing id's
 * resource name; only a complete set reaches the constructor. The constructor is public too, so
 * code that already holds the views can build a binding without any lookup or check.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.presentation.widget.settings.SettingsItemView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_account_settings.xml.
 */
public final class ActivityAccountSettingsBinding implements ViewBinding {
  /**
   * Same object getRoot returns; final, so it never changes after construction.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed SettingsItemView; a view of another class under this id makes bind fail with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final SettingsItemView accountLoginInformation;

  @NonNull
  public final SettingsItemView birthdayView;

  /**
   * Plain View: any view class under this id is accepted.
   */
  @NonNull
  public final View deleteAccountView;

  @NonNull
  public final SettingsItemView distanceUnitView;

  @NonNull
  public final SettingsItemView emailView;

  @NonNull
  public final SettingsItemView genderView;

  @NonNull
  public final SettingsItemView heightView;

  @NonNull
  public final SettingsItemView nameView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View settingsHeaderUnits;

  /**
   * androidx Toolbar; a platform android.widget.Toolbar under this id is not assignable and fails
   * the cast.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SettingsItemView usernameView;

  @NonNull
  public final SettingsItemView weightUnitView;

  @NonNull
  public final SettingsItemView weightView;

  @NonNull
  public final View wheelchairUseExplanation;

  @NonNull
  public final SettingsItemView wheelchairUseView;

  public ActivityAccountSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsItemView accountLoginInformation, @NonNull SettingsItemView birthdayView,
      @NonNull View deleteAccountView, @NonNull SettingsItemView distanceUnitView,
      @NonNull SettingsItemView emailView, @NonNull SettingsItemView genderView,
      @NonNull SettingsItemView heightView, @NonNull SettingsItemView nameView,
      @NonNull NestedScrollView scrollView, @NonNull View settingsHeaderUnits,
      @NonNull Toolbar toolbar, @NonNull SettingsItemView usernameView,
      @NonNull SettingsItemView weightUnitView, @NonNull SettingsItemView weightView,
      @NonNull View wheelchairUseExplanation, @NonNull SettingsItemView wheelchairUseView) {
    this.rootView = rootView;
    this.accountLoginInformation = accountLoginInformation;
    this.birthdayView = birthdayView;
    this.deleteAccountView = deleteAccountView;
    this.distanceUnitView = distanceUnitView;
    this.emailView = emailView;
    this.genderView = genderView;
    this.heightView = heightView;
    this.nameView = nameView;
    this.scrollView = scrollView;
    this.settingsHeaderUnits = settingsHeaderUnits;
    this.toolbar = toolbar;
    this.usernameView = usernameView;
    this.weightUnitView = weightUnitView;
    this.weightView = weightView;
    this.wheelchairUseExplanation = wheelchairUseExplanation;
    this.wheelchairUseView = wheelchairUseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent for layout params; the caller adds getRoot where it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root; with true the inflater would
    // return parent, which bind could not use.
    View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before searching, so the throw below can name the step that failed.
    missingId: {
      id = R.id.account_login_information;
      SettingsItemView accountLoginInformation = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginInformation == null) {
        break missingId;
      }

      id = R.id.birthday_view;
      SettingsItemView birthdayView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayView == null) {
        break missingId;
      }

      id = R.id.delete_account_view;
      View deleteAccountView = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountView == null) {
        break missingId;
      }

      id = R.id.distance_unit_view;
      SettingsItemView distanceUnitView = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnitView == null) {
        break missingId;
      }

      id = R.id.email_view;
      SettingsItemView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.gender_view;
      SettingsItemView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.height_view;
      SettingsItemView heightView = ViewBindings.findChildViewById(rootView, id);
      if (heightView == null) {
        break missingId;
      }

      id = R.id.name_view;
      SettingsItemView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so an id also used in other layouts cannot
      // match views outside this tree.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Plain View again; only presence is checked.
      id = R.id.settings_header_units;
      View settingsHeaderUnits = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderUnits == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.username_view;
      SettingsItemView usernameView = ViewBindings.findChildViewById(rootView, id);
      if (usernameView == null) {
        break missingId;
      }

      id = R.id.weight_unit_view;
      SettingsItemView weightUnitView = ViewBindings.findChildViewById(rootView, id);
      if (weightUnitView == null) {
        break missingId;
      }

      id = R.id.weight_view;
      SettingsItemView weightView = ViewBindings.findChildViewById(rootView, id);
      if (weightView == null) {
        break missingId;
      }

      id = R.id.wheelchair_use_explanation;
      View wheelchairUseExplanation = ViewBindings.findChildViewById(rootView, id);
      if (wheelchairUseExplanation == null) {
        break missingId;
      }

      // Last lookup; passing it means all sixteen views were found.
      id = R.id.wheelchair_use_view;
      SettingsItemView wheelchairUseView = ViewBindings.findChildViewById(rootView, id);
      if (wheelchairUseView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout comes last, so a wrong root type surfaces only once every
      // child has been found.
      return new ActivityAccountSettingsBinding((LinearLayout) rootView, accountLoginInformation,
          birthdayView, deleteAccountView, distanceUnitView, emailView, genderView, heightView,
          nameView, scrollView, settingsHeaderUnits, toolbar, usernameView, weightUnitView,
          weightView, wheelchairUseExplanation, wheelchairUseView);
    }
    // Reached only by a break; the message carries the package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
