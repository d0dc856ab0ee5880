/*
 * Binds the views of the grant-access settings screen. inflate builds the tree from
 * activity_grant_access_settings and passes its root to bind. bind looks up each required child by
 * id in a fixed order and either returns a binding holding all of them or throws, naming the first
 * one it could not find. Callers then read views through the public final fields and attach
 * getRoot(). No field is null once construction succeeds.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of activity_grant_access_settings.xml, each looked up once by id when bound.
 */
public final class ActivityGrantAccessSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout grantAccessSwitchContainer;

  @NonNull
  public final SwitchCompat grantAccessSwitch;

  @NonNull
  public final TextView grantAccessSubtitle;

  @NonNull
  public final TextView noConnection;

  @NonNull
  public final ProgressBar loader;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is set
   * once and stays fixed for the life of the binding.
   */
  private ActivityGrantAccessSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull LinearLayout container, @NonNull TextView info,
      @NonNull LinearLayout grantAccessSwitchContainer, @NonNull SwitchCompat grantAccessSwitch,
      @NonNull TextView grantAccessSubtitle, @NonNull TextView noConnection,
      @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.container = container;
    this.info = info;
    this.grantAccessSwitchContainer = grantAccessSwitchContainer;
    this.grantAccessSwitch = grantAccessSwitch;
    this.grantAccessSubtitle = grantAccessSubtitle;
    this.noConnection = noConnection;
    this.loader = loader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrantAccessSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrantAccessSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. Passing
    // false keeps the returned view as the layout's own root, which bind needs, because inflating
    // with attach set to true returns the parent instead.
    View root = inflater.inflate(R.layout.activity_grant_access_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrantAccessSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so breaking out of this block leaves id naming
    // the view that was not found. Lookups stop at the first absent view, so a call reports only
    // one missing view even if several are gone.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.grant_access_switch_container;
      LinearLayout grantAccessSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (grantAccessSwitchContainer == null) {
        break missingId;
      }

      id = R.id.grant_access_switch;
      SwitchCompat grantAccessSwitch = ViewBindings.findChildViewById(rootView, id);
      if (grantAccessSwitch == null) {
        break missingId;
      }

      id = R.id.grant_access_subtitle;
      TextView grantAccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (grantAccessSubtitle == null) {
        break missingId;
      }

      id = R.id.no_connection;
      TextView noConnection = ViewBindings.findChildViewById(rootView, id);
      if (noConnection == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails with a
      // ClassCastException rather than the missing-view error.
      return new ActivityGrantAccessSettingsBinding((LinearLayout) rootView, toolbar, container,
          info, grantAccessSwitchContainer, grantAccessSwitch, grantAccessSubtitle, noConnection,
          loader);
    }
    // getResourceName turns the stored id into its package:type/entry name, so the message names
    // the XML id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
