/*
 * Binds the views of the activity_device_settings_neo_health_go layout to typed final fields, so a
 * settings screen can read and update them without repeated lookups. Control runs from inflate to
 * bind to the constructor. inflate builds the view tree from the layout resource and can add it to
 * a parent. bind looks up each of the eighteen required children by resource id in a fixed order.
 * The constructor only stores the references, and if any child is absent bind throws before a
 * binding object exists, so an instance returned by bind has every field set.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_device_settings_neo_health_go.xml.
 */
public final class ActivityDeviceSettingsNeoHealthGoBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it received to LinearLayout only after all child
   * lookups pass, so a root of another class fails with ClassCastException at that last step.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView connectionName;

  @NonNull
  public final TextView connectionSubtitle;

  /**
   * The call-notifications row is bound as two separate references, the FrameLayout container and
   * the SwitchCompat, and bind requires both ids, so removing either from the layout makes bind
   * throw.
   */
  @NonNull
  public final FrameLayout deviceSettingCallNotificationsContainer;

  @NonNull
  public final SwitchCompat deviceSettingCallNotificationsSwitch;

  @NonNull
  public final TextView deviceSettingMaxHeartRate;

  @NonNull
  public final FrameLayout deviceSettingMaxHeartRateContainer;

  @NonNull
  public final TextView deviceSettingTargetSteps;

  @NonNull
  public final FrameLayout deviceSettingTargetStepsContainer;

  @NonNull
  public final FrameLayout deviceSettingWhatsappNotificationsContainer;

  @NonNull
  public final SwitchCompat deviceSettingWhatsappNotificationsSwitch;

  /**
   * deviceSettingsNotifications, deviceSyncNow and unlinkDeviceCard are held as plain View, so
   * only View methods are reachable on them without a cast.
   */
  @NonNull
  public final View deviceSettingsNotifications;

  @NonNull
  public final View deviceSyncNow;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView notificationsTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textNeoHealthLastSynced;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View unlinkDeviceCard;

  /**
   * Stores the references without checking them; bind is the path that ensures each argument is
   * non-null and was found under rootView.
   */
  public ActivityDeviceSettingsNeoHealthGoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectionName, @NonNull TextView connectionSubtitle,
      @NonNull FrameLayout deviceSettingCallNotificationsContainer,
      @NonNull SwitchCompat deviceSettingCallNotificationsSwitch,
      @NonNull TextView deviceSettingMaxHeartRate,
      @NonNull FrameLayout deviceSettingMaxHeartRateContainer,
      @NonNull TextView deviceSettingTargetSteps,
      @NonNull FrameLayout deviceSettingTargetStepsContainer,
      @NonNull FrameLayout deviceSettingWhatsappNotificationsContainer,
      @NonNull SwitchCompat deviceSettingWhatsappNotificationsSwitch,
      @NonNull View deviceSettingsNotifications, @NonNull View deviceSyncNow,
      @NonNull ImageView image, @NonNull TextView notificationsTitle,
      @NonNull NestedScrollView scrollView, @NonNull TextView textNeoHealthLastSynced,
      @NonNull Toolbar toolbar, @NonNull View unlinkDeviceCard) {
    this.rootView = rootView;
    this.connectionName = connectionName;
    this.connectionSubtitle = connectionSubtitle;
    this.deviceSettingCallNotificationsContainer = deviceSettingCallNotificationsContainer;
    this.deviceSettingCallNotificationsSwitch = deviceSettingCallNotificationsSwitch;
    this.deviceSettingMaxHeartRate = deviceSettingMaxHeartRate;
    this.deviceSettingMaxHeartRateContainer = deviceSettingMaxHeartRateContainer;
    this.deviceSettingTargetSteps = deviceSettingTargetSteps;
    this.deviceSettingTargetStepsContainer = deviceSettingTargetStepsContainer;
    this.deviceSettingWhatsappNotificationsContainer = deviceSettingWhatsappNotificationsContainer;
    this.deviceSettingWhatsappNotificationsSwitch = deviceSettingWhatsappNotificationsSwitch;
    this.deviceSettingsNotifications = deviceSettingsNotifications;
    this.deviceSyncNow = deviceSyncNow;
    this.image = image;
    this.notificationsTitle = notificationsTitle;
    this.scrollView = scrollView;
    this.textNeoHealthLastSynced = textNeoHealthLastSynced;
    this.toolbar = toolbar;
    this.unlinkDeviceCard = unlinkDeviceCard;
  }

  /**
   * Returns the same object bind was given, narrowed to LinearLayout, so callers get the layout's
   * root rather than any parent it was added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes are not turned into
   * LayoutParams, because the inflater has no parent to build them from.
   */
  @NonNull
  public static ActivityDeviceSettingsNeoHealthGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingsNeoHealthGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit parent
    // while leaving the attach to the explicit addView below, so root is the layout's own root
    // view and never parent.
    View root = inflater.inflate(R.layout.activity_device_settings_neo_health_go, parent, false);
    // The root is added before bind runs, so if a child is missing bind still throws but the
    // inflated tree stays inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingsNeoHealthGoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Every lookup below repeats one pattern: set id, search rootView's descendants, break out of
    // the block on null; the first absent view in this order ends the scan, so later ids are never
    // checked.
    missingId: {
      id = R.id.connection_name;
      // The assignment to TextView is a generic cast applied at this call, so a view with this id
      // but of another class fails with ClassCastException instead of the missing-view error.
      TextView connectionName = ViewBindings.findChildViewById(rootView, id);
      if (connectionName == null) {
        break missingId;
      }

      id = R.id.connection_subtitle;
      TextView connectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (connectionSubtitle == null) {
        break missingId;
      }

      id = R.id.device_setting_call_notifications_container;
      FrameLayout deviceSettingCallNotificationsContainer = ViewBindings.findChildViewById(rootView,
          id);
      if (deviceSettingCallNotificationsContainer == null) {
        break missingId;
      }

      id = R.id.device_setting_call_notifications_switch;
      SwitchCompat deviceSettingCallNotificationsSwitch = ViewBindings.findChildViewById(rootView,
          id);
      if (deviceSettingCallNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.device_setting_max_heart_rate;
      TextView deviceSettingMaxHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingMaxHeartRate == null) {
        break missingId;
      }

      id = R.id.device_setting_max_heart_rate_container;
      FrameLayout deviceSettingMaxHeartRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingMaxHeartRateContainer == null) {
        break missingId;
      }

      id = R.id.device_setting_target_steps;
      TextView deviceSettingTargetSteps = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingTargetSteps == null) {
        break missingId;
      }

      id = R.id.device_setting_target_steps_container;
      FrameLayout deviceSettingTargetStepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingTargetStepsContainer == null) {
        break missingId;
      }

      id = R.id.device_setting_whatsapp_notifications_container;
      FrameLayout deviceSettingWhatsappNotificationsContainer = ViewBindings.findChildViewById(rootView,
          id);
      if (deviceSettingWhatsappNotificationsContainer == null) {
        break missingId;
      }

      id = R.id.device_setting_whatsapp_notifications_switch;
      SwitchCompat deviceSettingWhatsappNotificationsSwitch = ViewBindings.findChildViewById(rootView,
          id);
      if (deviceSettingWhatsappNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.device_settings_notifications;
      View deviceSettingsNotifications = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingsNotifications == null) {
        break missingId;
      }

      id = R.id.device_sync_now;
      View deviceSyncNow = ViewBindings.findChildViewById(rootView, id);
      if (deviceSyncNow == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.notifications_title;
      TextView notificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_neo_health_last_synced;
      TextView textNeoHealthLastSynced = ViewBindings.findChildViewById(rootView, id);
      if (textNeoHealthLastSynced == null) {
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

      // Reached only when all eighteen lookups found a view.
      return new ActivityDeviceSettingsNeoHealthGoBinding((LinearLayout) rootView, connectionName,
          connectionSubtitle, deviceSettingCallNotificationsContainer,
          deviceSettingCallNotificationsSwitch, deviceSettingMaxHeartRate,
          deviceSettingMaxHeartRateContainer, deviceSettingTargetSteps,
          deviceSettingTargetStepsContainer, deviceSettingWhatsappNotificationsContainer,
          deviceSettingWhatsappNotificationsSwitch, deviceSettingsNotifications, deviceSyncNow,
          image, notificationsTitle, scrollView, textNeoHealthLastSynced, toolbar,
          unlinkDeviceCard);
    }
    // Converts the failing id into its full resource name in package:type/entry form; for example,
    // if connection_name is found but connection_subtitle is not, id still equals
    // R.id.connection_subtitle and the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
