package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_diary_gps_path_item.xml.
 */
public final class ViewHolderDiaryGpsPathItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backgroundPicture;

  @NonNull
  public final View card;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final View gpsMapClickOverlay;

  @NonNull
  public final MapView gpsMapView;

  @NonNull
  public final ImageView heartRateIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public ViewHolderDiaryGpsPathItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backgroundPicture, @NonNull View card, @NonNull ImageView doneIcon,
      @NonNull View gpsMapClickOverlay, @NonNull MapView gpsMapView,
      @NonNull ImageView heartRateIcon, @NonNull ImageView menuIcon, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundPicture = backgroundPicture;
    this.card = card;
    this.doneIcon = doneIcon;
    this.gpsMapClickOverlay = gpsMapClickOverlay;
    this.gpsMapView = gpsMapView;
    this.heartRateIcon = heartRateIcon;
    this.menuIcon = menuIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderDiaryGpsPathItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderDiaryGpsPathItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_diary_gps_path_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderDiaryGpsPathItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_picture;
      ImageView backgroundPicture = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPicture == null) {
        break missingId;
      }

      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.done_icon;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.gps_map_click_overlay;
      View gpsMapClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gpsMapClickOverlay == null) {
        break missingId;
      }

      id = R.id.gps_map_view;
      MapView gpsMapView = ViewBindings.findChildViewById(rootView, id);
      if (gpsMapView == null) {
        break missingId;
      }

      id = R.id.heart_rate_icon;
      ImageView heartRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartRateIcon == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewHolderDiaryGpsPathItemBinding((LinearLayout) rootView, backgroundPicture, card,
          doneIcon, gpsMapClickOverlay, gpsMapView, heartRateIcon, menuIcon, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
