/*
 * Gives typed access to the views of a connections list item, all under a LinearLayout root: a
 * BrandAwareRoundedButton, a plain Button, two TextViews, a FrameLayout and a View bound as
 * icLinked. The inflate variants inflate the layout and pass its root to bind. bind looks up all
 * six children by id in order and builds the binding once each is found. A lookup that comes back
 * null stops the search and throws NullPointerException naming that id.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_connections_item.xml.
 */
public final class ViewHolderConnectionsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BrandAwareRoundedButton connectButton;

  @NonNull
  public final TextView connectionSettingsText;

  @NonNull
  public final TextView connectionSubtitle;

  @NonNull
  public final FrameLayout connectionTextHolder;

  /**
   * Typed as a plain View, so whatever view type the layout puts under ic_linked is accepted, but
   * only View methods are available without a cast.
   */
  @NonNull
  public final View icLinked;

  @NonNull
  public final Button primaryButton;

  /**
   * Stores the views unchecked; bind verifies each one exists before calling here.
   */
  public ViewHolderConnectionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull BrandAwareRoundedButton connectButton, @NonNull TextView connectionSettingsText,
      @NonNull TextView connectionSubtitle, @NonNull FrameLayout connectionTextHolder,
      @NonNull View icLinked, @NonNull Button primaryButton) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.connectionSettingsText = connectionSettingsText;
    this.connectionSubtitle = connectionSubtitle;
    this.connectionTextHolder = connectionTextHolder;
    this.icLinked = icLinked;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderConnectionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderConnectionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root. When attachToParent is true the root
    // is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_connections_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderConnectionsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and the first null wins. If connect_button and
    // connection_settings_text exist but connection_subtitle does not, id holds
    // R.id.connection_subtitle when the break jumps to the throw.
    missingId: {
      id = R.id.connect_button;
      BrandAwareRoundedButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.connection_settings_text;
      TextView connectionSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (connectionSettingsText == null) {
        break missingId;
      }

      id = R.id.connection_subtitle;
      TextView connectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (connectionSubtitle == null) {
        break missingId;
      }

      id = R.id.connection_text_holder;
      FrameLayout connectionTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (connectionTextHolder == null) {
        break missingId;
      }

      id = R.id.ic_linked;
      View icLinked = ViewBindings.findChildViewById(rootView, id);
      if (icLinked == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewHolderConnectionsItemBinding((LinearLayout) rootView, connectButton,
          connectionSettingsText, connectionSubtitle, connectionTextHolder, icLinked,
          primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
