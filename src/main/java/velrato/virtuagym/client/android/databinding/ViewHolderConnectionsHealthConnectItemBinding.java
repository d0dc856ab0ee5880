/*
 * Binds an existing Health Connect connection row whose root is a LinearLayout. bind looks up ten
 * children in a fixed order and stops at the first one that is absent, throwing
 * NullPointerException with its resource name. Only five of them become fields: the connect and
 * disable buttons, the subtitle and updated-at texts, and the checkmark layout. The other five
 * must be present but are not kept.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton;
import velrato.android.virtuagym.pro.gymnasium.R;

public final class ViewHolderConnectionsHealthConnectItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final BrandAwareRoundedButton connectButton;

  @NonNull
  public final TextView connectionSubtitle;

  @NonNull
  public final TextView connectionUpdatedAt;

  /**
   * Declared as TextView, so only TextView members are reachable through this field without a
   * cast.
   */
  @NonNull
  public final TextView disableButton;

  /**
   * The field name differs from its id: it is filled from layout_connected_checkmark.
   */
  @NonNull
  public final ConstraintLayout connectedCheckmarkLayout;

  /**
   * Stores references as given, with no checks; bind is the path that verifies each view exists.
   */
  public ViewHolderConnectionsHealthConnectItemBinding(@NonNull LinearLayout rootView,
      @NonNull BrandAwareRoundedButton connectButton, @NonNull TextView connectionSubtitle,
      @NonNull TextView connectionUpdatedAt, @NonNull TextView disableButton,
      @NonNull ConstraintLayout connectedCheckmarkLayout) {
    this.rootLayout = rootView;
    this.connectButton = connectButton;
    this.connectionSubtitle = connectionSubtitle;
    this.connectionUpdatedAt = connectionUpdatedAt;
    this.disableButton = disableButton;
    this.connectedCheckmarkLayout = connectedCheckmarkLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewHolderConnectionsHealthConnectItemBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.connect_button;
      BrandAwareRoundedButton connectButton = ViewBindings.findChildViewById (rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      // The lookups for connection_card, connection_image, connection_name, ic_linked and
      // layout_connection_subtitle only check presence; their results go out of scope when the
      // block ends.
      id = R.id.connection_card;
      CardView connectionCard = ViewBindings.findChildViewById (rootView, id);
      if (connectionCard == null) {
        break missingId;
      }

      id = R.id.connection_image;
      ImageView connectionImage = ViewBindings.findChildViewById (rootView, id);
      if (connectionImage == null) {
        break missingId;
      }

      id = R.id.connection_name;
      TextView connectionName = ViewBindings.findChildViewById (rootView, id);
      if (connectionName == null) {
        break missingId;
      }

      id = R.id.connection_subtitle;
      TextView connectionSubtitle = ViewBindings.findChildViewById (rootView, id);
      if (connectionSubtitle == null) {
        break missingId;
      }

      id = R.id.connection_updated_at;
      TextView connectionUpdatedAt = ViewBindings.findChildViewById (rootView, id);
      if (connectionUpdatedAt == null) {
        break missingId;
      }

      id = R.id.disable_button;
      TextView disableButton = ViewBindings.findChildViewById (rootView, id);
      if (disableButton == null) {
        break missingId;
      }

      id = R.id.ic_linked;
      AppCompatImageView icLinked = ViewBindings.findChildViewById (rootView, id);
      if (icLinked == null) {
        break missingId;
      }

      id = R.id.layout_connected_checkmark;
      ConstraintLayout connectedCheckmarkLayout = ViewBindings.findChildViewById (rootView, id);
      if (connectedCheckmarkLayout == null) {
        break missingId;
      }

      id = R.id.layout_connection_subtitle;
      ConstraintLayout layoutConnectionSubtitle = ViewBindings.findChildViewById (rootView, id);
      if (layoutConnectionSubtitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all ten lookups succeed; another root type
      // throws ClassCastException.
      return new ViewHolderConnectionsHealthConnectItemBinding((LinearLayout) rootView,
          connectButton, connectionSubtitle, connectionUpdatedAt, disableButton,
          connectedCheckmarkLayout);
    }
    // For example, if only ic_linked is missing, the seven earlier lookups succeed, id is left as
    // R.id.ic_linked, and the message names ic_linked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
