/*
 * Holds typed references to the views of the settings layout, so callers need not look them up by
 * id. inflate builds the view tree from the activity_settings layout and hands it to bind. bind
 * finds sixteen required children in a fixed order and stops at the first one that is absent. Only
 * when every child is found does it cast the root to ConstraintLayout and build the binding;
 * otherwise it throws NullPointerException naming the missing id. Every field is final and set
 * once in the constructor.
 */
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
 * View binding for the settings screen.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and bind fills it by casting the view it was given.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SettingsNavigationView accessSettings;

  @NonNull
  public final SettingsNavigationView accountSettings;

  @NonNull
  public final SettingsNavigationView adminSettings;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final SettingsNavigationView devSettings;

  @NonNull
  public final SettingsNavigationView devicesConnectionsSettings;

  @NonNull
  public final Space emptySpacing;

  @NonNull
  public final View fillerView;

  @NonNull
  public final SettingsNavigationView helpSettings;

  @NonNull
  public final SettingsNavigationView logoutSettings;

  @NonNull
  public final SettingsNavigationView notificationSettings;

  @NonNull
  public final SettingsNavigationView playerSettings;

  @NonNull
  public final SettingsNavigationView privacySettings;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SettingsNavigationView syncSettings;

  /**
   * Found under R.id.toolbar; like every field here it is never null once bind has returned.
   */
  @NonNull
  public final BrandAwareToolbar toolbar;

  /**
   * Stores each reference as given, with no lookup or null check, so building a binding by hand
   * skips the checks that bind performs.
   */
  public ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingsNavigationView accessSettings,
      @NonNull SettingsNavigationView accountSettings,
      @NonNull SettingsNavigationView adminSettings, @NonNull TextView appVersion,
      @NonNull SettingsNavigationView devSettings,
      @NonNull SettingsNavigationView devicesConnectionsSettings, @NonNull Space emptySpacing,
      @NonNull View fillerView,
      @NonNull SettingsNavigationView helpSettings,
      @NonNull SettingsNavigationView logoutSettings,
      @NonNull SettingsNavigationView notificationSettings,
      @NonNull SettingsNavigationView playerSettings,
      @NonNull SettingsNavigationView privacySettings, @NonNull NestedScrollView scrollView,
      @NonNull SettingsNavigationView syncSettings, @NonNull BrandAwareToolbar toolbar) {
    this.rootLayout = rootView;
    this.accessSettings = accessSettings;
    this.accountSettings = accountSettings;
    this.adminSettings = adminSettings;
    this.appVersion = appVersion;
    this.devSettings = devSettings;
    this.devicesConnectionsSettings = devicesConnectionsSettings;
    this.emptySpacing = emptySpacing;
    this.fillerView = fillerView;
    this.helpSettings = helpSettings;
    this.logoutSettings = logoutSettings;
    this.notificationSettings = notificationSettings;
    this.playerSettings = playerSettings;
    this.privacySettings = privacySettings;
    this.scrollView = scrollView;
    this.syncSettings = syncSettings;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view bind received, not a new one, so it can be attached or set as content
   * directly.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with a null parent and attachToParent false, so the root is returned detached, with
   * no layout params taken from a parent; the caller must attach it.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_settings, null, false));
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; when a check fails it still names the missing view,
    // and the error path after the block reads it.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the constructor call and
    // falling through to the single error path below. For example, if account_settings is absent,
    // access_settings is found, id becomes R.id.account_settings, its null check breaks, and the
    // message names account_settings; the later ids are never looked up.
    missingId: {
      // The order of these lookups decides which view is reported when several are absent: the
      // first one in this sequence wins.
      id = R.id.access_settings;
      SettingsNavigationView accessSettings = ViewBindings.findChildViewById(rootView, id);
      if (accessSettings == null) {
        break missingId;
      }

      id = R.id.account_settings;
      SettingsNavigationView accountSettings = ViewBindings.findChildViewById(rootView, id);
      if (accountSettings == null) {
        break missingId;
      }

      id = R.id.admin_settings;
      SettingsNavigationView adminSettings = ViewBindings.findChildViewById(rootView, id);
      if (adminSettings == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.dev_settings;
      SettingsNavigationView devSettings = ViewBindings.findChildViewById(rootView, id);
      if (devSettings == null) {
        break missingId;
      }

      id = R.id.devices_connections_settings;
      SettingsNavigationView devicesConnectionsSettings = ViewBindings.findChildViewById(rootView,
          id);
      if (devicesConnectionsSettings == null) {
        break missingId;
      }

      id = R.id.empty_spacing;
      Space emptySpacing = ViewBindings.findChildViewById(rootView, id);
      if (emptySpacing == null) {
        break missingId;
      }

      id = R.id.filler_view;
      View fillerView = ViewBindings.findChildViewById(rootView, id);
      if (fillerView == null) {
        break missingId;
      }

      id = R.id.help_settings;
      SettingsNavigationView helpSettings = ViewBindings.findChildViewById(rootView, id);
      if (helpSettings == null) {
        break missingId;
      }

      id = R.id.logout_settings;
      SettingsNavigationView logoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (logoutSettings == null) {
        break missingId;
      }

      id = R.id.notification_settings;
      SettingsNavigationView notificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettings == null) {
        break missingId;
      }

      id = R.id.player_settings;
      SettingsNavigationView playerSettings = ViewBindings.findChildViewById(rootView, id);
      if (playerSettings == null) {
        break missingId;
      }

      id = R.id.privacy_settings;
      SettingsNavigationView privacySettings = ViewBindings.findChildViewById(rootView, id);
      if (privacySettings == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sync_settings;
      SettingsNavigationView syncSettings = ViewBindings.findChildViewById(rootView, id);
      if (syncSettings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BrandAwareToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, accessSettings,
          accountSettings, adminSettings, appVersion, devSettings, devicesConnectionsSettings,
          emptySpacing, fillerView, helpSettings, logoutSettings, notificationSettings, playerSettings,
          privacySettings, scrollView, syncSettings, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate need not declare it; the message carries the
    // resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
