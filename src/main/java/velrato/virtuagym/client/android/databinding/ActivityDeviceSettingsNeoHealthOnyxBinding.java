/*
 * Binds the views of the activity_device_settings_neo_health_onyx layout to typed final fields for
 * a device settings screen. inflate creates the view tree and can add it to a parent, then hands
 * the root to bind. bind searches for twenty required children in a fixed order and passes them to
 * the constructor, which only stores them. A missing child ends the scan at once with a
 * NullPointerException naming its resource entry, so no binding object is ever built from a
 * partial layout.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_device_settings_neo_health_onyx.xml.
 */
public final class ActivityDeviceSettingsNeoHealthOnyxBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after the cast to LinearLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView connectionName;

  @NonNull
  public final TextView connectionSubtitle;

  /**
   * deviceMeasureNow, neoHealthOnyxCoachInfoCard, personalInformationCard and unlinkDeviceCard are
   * typed only as View, so subclass methods need a cast.
   */
  @NonNull
  public final View deviceMeasureNow;

  @NonNull
  public final TextView deviceSettingActivityLevel;

  @NonNull
  public final FrameLayout deviceSettingActivityLevelContainer;

  /**
   * Birthday, gender and height are each bound as three views, a value TextView, its FrameLayout
   * container and a label TextView, while activity level has only value and container; bind
   * requires every one of these ids.
   */
  @NonNull
  public final TextView deviceSettingBirthday;

  @NonNull
  public final FrameLayout deviceSettingBirthdayContainer;

  @NonNull
  public final TextView deviceSettingBirthdayLabel;

  @NonNull
  public final TextView deviceSettingGender;

  @NonNull
  public final FrameLayout deviceSettingGenderContainer;

  @NonNull
  public final TextView deviceSettingGenderLabel;

  @NonNull
  public final TextView deviceSettingHeight;

  @NonNull
  public final FrameLayout deviceSettingHeightContainer;

  @NonNull
  public final TextView deviceSettingHeightLabel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View neoHealthOnyxCoachInfoCard;

  @NonNull
  public final View personalInformationCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View unlinkDeviceCard;

  /**
   * Assigns fields only; it performs no null or type checks, which bind does before calling it.
   */
  public ActivityDeviceSettingsNeoHealthOnyxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectionName, @NonNull TextView connectionSubtitle,
      @NonNull View deviceMeasureNow, @NonNull TextView deviceSettingActivityLevel,
      @NonNull FrameLayout deviceSettingActivityLevelContainer,
      @NonNull TextView deviceSettingBirthday, @NonNull FrameLayout deviceSettingBirthdayContainer,
      @NonNull TextView deviceSettingBirthdayLabel, @NonNull TextView deviceSettingGender,
      @NonNull FrameLayout deviceSettingGenderContainer, @NonNull TextView deviceSettingGenderLabel,
      @NonNull TextView deviceSettingHeight, @NonNull FrameLayout deviceSettingHeightContainer,
      @NonNull TextView deviceSettingHeightLabel, @NonNull ImageView image,
      @NonNull View neoHealthOnyxCoachInfoCard, @NonNull View personalInformationCard,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull View unlinkDeviceCard) {
    this.rootView = rootView;
    this.connectionName = connectionName;
    this.connectionSubtitle = connectionSubtitle;
    this.deviceMeasureNow = deviceMeasureNow;
    this.deviceSettingActivityLevel = deviceSettingActivityLevel;
    this.deviceSettingActivityLevelContainer = deviceSettingActivityLevelContainer;
    this.deviceSettingBirthday = deviceSettingBirthday;
    this.deviceSettingBirthdayContainer = deviceSettingBirthdayContainer;
    this.deviceSettingBirthdayLabel = deviceSettingBirthdayLabel;
    this.deviceSettingGender = deviceSettingGender;
    this.deviceSettingGenderContainer = deviceSettingGenderContainer;
    this.deviceSettingGenderLabel = deviceSettingGenderLabel;
    this.deviceSettingHeight = deviceSettingHeight;
    this.deviceSettingHeightContainer = deviceSettingHeightContainer;
    this.deviceSettingHeightLabel = deviceSettingHeightLabel;
    this.image = image;
    this.neoHealthOnyxCoachInfoCard = neoHealthOnyxCoachInfoCard;
    this.personalInformationCard = personalInformationCard;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.unlinkDeviceCard = unlinkDeviceCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is returned detached and
   * without parent-derived LayoutParams.
   */
  @NonNull
  public static ActivityDeviceSettingsNeoHealthOnyxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingsNeoHealthOnyxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attachToRoot is
    // false so the inflater returns the layout root, and attaching happens in the explicit addView
    // instead.
    View root = inflater.inflate(R.layout.activity_device_settings_neo_health_onyx, parent, false);
    // The root joins parent before bind checks the children, so a bind failure leaves the inflated
    // views attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingsNeoHealthOnyxBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the exception path after a break can still read which id
    // was being looked up.
    int id;
    // Each step sets id, searches rootView's descendants and breaks out on null; because the order
    // is fixed, when several views are missing only the earliest in this sequence is reported.
    missingId: {
      id = R.id.connection_name;
      // The result is cast to the declared type at this call, so a view of the wrong class under
      // this id throws ClassCastException rather than reaching the missing-view message.
      TextView connectionName = ViewBindings.findChildViewById(rootView, id);
      if (connectionName == null) {
        break missingId;
      }

      id = R.id.connection_subtitle;
      TextView connectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (connectionSubtitle == null) {
        break missingId;
      }

      id = R.id.device_measure_now;
      View deviceMeasureNow = ViewBindings.findChildViewById(rootView, id);
      if (deviceMeasureNow == null) {
        break missingId;
      }

      id = R.id.device_setting_activity_level;
      TextView deviceSettingActivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingActivityLevel == null) {
        break missingId;
      }

      id = R.id.device_setting_activity_level_container;
      FrameLayout deviceSettingActivityLevelContainer = ViewBindings.findChildViewById(rootView,
          id);
      if (deviceSettingActivityLevelContainer == null) {
        break missingId;
      }

      id = R.id.device_setting_birthday;
      TextView deviceSettingBirthday = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingBirthday == null) {
        break missingId;
      }

      id = R.id.device_setting_birthday_container;
      FrameLayout deviceSettingBirthdayContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingBirthdayContainer == null) {
        break missingId;
      }

      id = R.id.device_setting_birthday_label;
      TextView deviceSettingBirthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingBirthdayLabel == null) {
        break missingId;
      }

      id = R.id.device_setting_gender;
      TextView deviceSettingGender = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingGender == null) {
        break missingId;
      }

      id = R.id.device_setting_gender_container;
      FrameLayout deviceSettingGenderContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingGenderContainer == null) {
        break missingId;
      }

      id = R.id.device_setting_gender_label;
      TextView deviceSettingGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingGenderLabel == null) {
        break missingId;
      }

      id = R.id.device_setting_height;
      TextView deviceSettingHeight = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingHeight == null) {
        break missingId;
      }

      id = R.id.device_setting_height_container;
      FrameLayout deviceSettingHeightContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingHeightContainer == null) {
        break missingId;
      }

      id = R.id.device_setting_height_label;
      TextView deviceSettingHeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingHeightLabel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.neo_health_onyx_coach_info_card;
      View neoHealthOnyxCoachInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (neoHealthOnyxCoachInfoCard == null) {
        break missingId;
      }

      id = R.id.personal_information_card;
      View personalInformationCard = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationCard == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unlink_device_card;
      View unlinkDeviceCard = ViewBindings.findChildViewById(rootView, id);
      if (unlinkDeviceCard == null) {
        break missingId;
      }

      // Runs only after all twenty lookups succeed; the LinearLayout cast is the sole check made
      // on the root view itself.
      return new ActivityDeviceSettingsNeoHealthOnyxBinding((LinearLayout) rootView, connectionName,
          connectionSubtitle, deviceMeasureNow, deviceSettingActivityLevel,
          deviceSettingActivityLevelContainer, deviceSettingBirthday,
          deviceSettingBirthdayContainer, deviceSettingBirthdayLabel, deviceSettingGender,
          deviceSettingGenderContainer, deviceSettingGenderLabel, deviceSettingHeight,
          deviceSettingHeightContainer, deviceSettingHeightLabel, image, neoHealthOnyxCoachInfoCard,
          personalInformationCard, scrollView, toolbar, unlinkDeviceCard);
    }
    // getResourceName yields the full name of the failing id; for example, if
    // device_setting_gender_label is the first absent view, id still equals
    // R.id.device_setting_gender_label and that entry ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
