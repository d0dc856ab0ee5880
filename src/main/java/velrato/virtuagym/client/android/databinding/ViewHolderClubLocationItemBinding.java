/*
 * Binds the club location item, a LinearLayout root with a location text and a Google Maps
 * MapView. inflate creates the tree and bind finds the text and then the map. bind throws a
 * NullPointerException that names whichever is missing first. The binding only stores the MapView.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_club_location_item.xml.
 */
public final class ViewHolderClubLocationItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView clubLocation;

  /**
   * A MapView from Google Play services. It needs its owner to forward lifecycle calls such as
   * onCreate and onResume before it shows a map.
   */
  @NonNull
  public final MapView map;

  public ViewHolderClubLocationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clubLocation, @NonNull MapView map) {
    this.rootView = rootView;
    this.clubLocation = clubLocation;
    this.map = map;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderClubLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderClubLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attachToParent is handled by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_holder_club_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderClubLocationItemBinding bind(@NonNull View rootView) {
    int id;
    // club_location is checked before map. If both are missing, club_location is the one named.
    missingId: {
      id = R.id.club_location;
      TextView clubLocation = ViewBindings.findChildViewById(rootView, id);
      if (clubLocation == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // Built only after both lookups succeed. The root must be a LinearLayout.
      return new ViewHolderClubLocationItemBinding((LinearLayout) rootView, clubLocation, map);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the ID held in id when the block was left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
