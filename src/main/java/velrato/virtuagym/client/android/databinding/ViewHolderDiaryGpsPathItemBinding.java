/*
 * Gives typed access to the views of a diary card for a GPS path, inside a CardView root: a
 * GpsPathMapView, a background picture, a click overlay view, title and subtitle texts and three
 * icon ImageViews. The same CardView serves as getRoot's result and as the public card field. The
 * inflate variants inflate the layout and pass its root to bind, which is the only creator of
 * instances because the constructor is private. bind looks up the eight children in order and
 * throws NullPointerException naming the first id not found.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsPathMapView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_diary_gps_path_item.xml.
 */
public final class ViewHolderDiaryGpsPathItemBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot or through card, which holds the same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final GpsPathMapView gpsMapView;

  @NonNull
  public final ImageView backgroundPicture;

  /**
   * A plain View, so any view type under gps_map_click_overlay is accepted.
   */
  @NonNull
  public final View gpsMapClickOverlay;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView heartRateIcon;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded.
   */
  private ViewHolderDiaryGpsPathItemBinding(@NonNull CardView rootView, @NonNull CardView card, @NonNull GpsPathMapView gpsMapView, @NonNull ImageView backgroundPicture, @NonNull View gpsMapClickOverlay, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView doneIcon, @NonNull ImageView menuIcon, @NonNull ImageView heartRateIcon) {
    this.rootView = rootView;
    this.card = card;
    this.gpsMapView = gpsMapView;
    this.backgroundPicture = backgroundPicture;
    this.gpsMapClickOverlay = gpsMapClickOverlay;
    this.title = title;
    this.subtitle = subtitle;
    this.doneIcon = doneIcon;
    this.menuIcon = menuIcon;
    this.heartRateIcon = heartRateIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderDiaryGpsPathItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderDiaryGpsPathItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the card rather than the parent. When
    // attachToParent is true the card is added below, and parent must be non-null.
    View root = inflater.inflate(R.layout.view_holder_diary_gps_path_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderDiaryGpsPathItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id at that lookup. For example, if gps_map_view and
    // background_picture exist but gps_map_click_overlay does not, the message names
    // gps_map_click_overlay.
    missingId: {
      id = R.id.gps_map_view;
      GpsPathMapView gpsMapView = ViewBindings.findChildViewById(rootView, id);
      if (gpsMapView == null) {
        break missingId;
      }

      id = R.id.background_picture;
      ImageView backgroundPicture = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPicture == null) {
        break missingId;
      }

      id = R.id.gps_map_click_overlay;
      View gpsMapClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gpsMapClickOverlay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.done_icon;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.heart_rate_icon;
      ImageView heartRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartRateIcon == null) {
        break missingId;
      }

      // card is not searched by id; it is the root cast to CardView, which also requires the
      // layout's root to be a CardView.
      CardView card = (CardView) rootView;
      return new ViewHolderDiaryGpsPathItemBinding((CardView) rootView, card, gpsMapView, backgroundPicture, gpsMapClickOverlay, title, subtitle, doneIcon, menuIcon, heartRateIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
