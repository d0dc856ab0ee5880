/*
 * Binds the club detail services item: a LinearLayout root containing one more LinearLayout, found
 * under club_services_grid. inflate passes the new tree to bind. bind requires that inner layout
 * and throws a NullPointerException with its resource name when it is missing.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_club_detail_services_item.xml.
 */
public final class ViewHolderClubDetailServicesItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as LinearLayout. The layout must use that class or a subclass under
   * club_services_grid, or bind throws a ClassCastException on assignment.
   */
  @NonNull
  public final LinearLayout clubServicesGrid;

  public ViewHolderClubDetailServicesItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clubServicesGrid) {
    this.rootView = rootView;
    this.clubServicesGrid = clubServicesGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderClubDetailServicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderClubDetailServicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root. A parent, when given, only
    // supplies layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.view_holder_club_detail_services_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderClubDetailServicesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required child; if it is absent, id already holds its ID for the message.
      id = R.id.club_services_grid;
      LinearLayout clubServicesGrid = ViewBindings.findChildViewById(rootView, id);
      if (clubServicesGrid == null) {
        break missingId;
      }

      // Both the root and the child are LinearLayouts; the root cast fails for any other root
      // type.
      return new ViewHolderClubDetailServicesItemBinding((LinearLayout) rootView, clubServicesGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
