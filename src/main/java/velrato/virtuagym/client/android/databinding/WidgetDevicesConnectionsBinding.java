/*
 * Binds a devices section under a LinearLayout root: a RecyclerView named list, a devicesCard,
 * promo views with an image and subtitle, a healthConnectPromo view and a promoSpacing view.
 * inflate creates the layout and hands the root to bind. bind resolves the seven children in a
 * fixed order and builds the binding only if all are found; the first one it cannot find is
 * reported by name.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_devices_connections.xml.
 */
public final class WidgetDevicesConnectionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View devicesCard;

  @NonNull
  public final View devicesPromo;

  @NonNull
  public final ImageView devicesPromoImage;

  @NonNull
  public final TextView devicesPromoSubtitle;

  @NonNull
  public final View healthConnectPromo;

  /**
   * list is the only RecyclerView here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View promoSpacing;

  /**
   * Fields are assigned as passed; only bind checks them against the layout.
   */
  public WidgetDevicesConnectionsBinding(@NonNull LinearLayout rootView, @NonNull View devicesCard,
      @NonNull View devicesPromo, @NonNull ImageView devicesPromoImage,
      @NonNull TextView devicesPromoSubtitle, @NonNull View healthConnectPromo,
      @NonNull RecyclerView list, @NonNull View promoSpacing) {
    this.rootView = rootView;
    this.devicesCard = devicesCard;
    this.devicesPromo = devicesPromo;
    this.devicesPromoImage = devicesPromoImage;
    this.devicesPromoSubtitle = devicesPromoSubtitle;
    this.healthConnectPromo = healthConnectPromo;
    this.list = list;
    this.promoSpacing = promoSpacing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDevicesConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDevicesConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params but never lets the inflater attach, so the root comes back for
    // bind. addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_devices_connections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDevicesConnectionsBinding bind(@NonNull View rootView) {
    // Always the ID being looked up, so the exception below names the view that was absent.
    int id;
    missingId: {
      id = R.id.devices_card;
      View devicesCard = ViewBindings.findChildViewById(rootView, id);
      if (devicesCard == null) {
        break missingId;
      }

      id = R.id.devices_promo;
      View devicesPromo = ViewBindings.findChildViewById(rootView, id);
      if (devicesPromo == null) {
        break missingId;
      }

      id = R.id.devices_promo_image;
      ImageView devicesPromoImage = ViewBindings.findChildViewById(rootView, id);
      if (devicesPromoImage == null) {
        break missingId;
      }

      id = R.id.devices_promo_subtitle;
      TextView devicesPromoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (devicesPromoSubtitle == null) {
        break missingId;
      }

      id = R.id.health_connect_promo;
      View healthConnectPromo = ViewBindings.findChildViewById(rootView, id);
      if (healthConnectPromo == null) {
        break missingId;
      }

      id = R.id.list;
      // A view with this ID that is not a RecyclerView throws ClassCastException at this
      // assignment instead of yielding null.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.promo_spacing;
      View promoSpacing = ViewBindings.findChildViewById(rootView, id);
      if (promoSpacing == null) {
        break missingId;
      }

      return new WidgetDevicesConnectionsBinding((LinearLayout) rootView, devicesCard, devicesPromo,
          devicesPromoImage, devicesPromoSubtitle, healthConnectPromo, list, promoSpacing);
    }
    // For example, if promo_spacing is absent, the six lookups before it pass and the message
    // names promo_spacing's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
