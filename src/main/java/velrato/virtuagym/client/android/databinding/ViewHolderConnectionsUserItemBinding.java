/*
 * Gives typed access to the views of a user connection item, all under a LinearLayout root:
 * connect and disconnect buttons, a connected checkmark, an error view and a ProgressBar loader.
 * The inflate variants inflate the layout and hand its root to bind, which finds each child by id
 * in a fixed order. Only when all five are present is the binding built; otherwise a
 * NullPointerException names the first missing id.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_connections_user_item.xml.
 */
public final class ViewHolderConnectionsUserItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final Button disconnectButton;

  @NonNull
  public final ImageView layoutConnectedCheckmark;

  /**
   * Held as a plain View, so the layout may use any view type under layout_error.
   */
  @NonNull
  public final View layoutError;

  @NonNull
  public final ProgressBar loader;

  public ViewHolderConnectionsUserItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button connectButton, @NonNull Button disconnectButton,
      @NonNull ImageView layoutConnectedCheckmark, @NonNull View layoutError,
      @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.disconnectButton = disconnectButton;
    this.layoutConnectedCheckmark = layoutConnectedCheckmark;
    this.layoutError = layoutError;
    this.loader = loader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderConnectionsUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderConnectionsUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies the root's layout params. Attaching happens only on request below,
    // and then it requires a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_connections_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderConnectionsUserItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here to the throw with id left at that lookup. For example, if
    // disconnect_button is absent, connect_button was already found and the message names
    // disconnect_button.
    missingId: {
      id = R.id.connect_button;
      Button connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.disconnect_button;
      Button disconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
        break missingId;
      }

      id = R.id.layout_connected_checkmark;
      ImageView layoutConnectedCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectedCheckmark == null) {
        break missingId;
      }

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type makes this cast throw
      // ClassCastException.
      return new ViewHolderConnectionsUserItemBinding((LinearLayout) rootView, connectButton,
          disconnectButton, layoutConnectedCheckmark, layoutError, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
