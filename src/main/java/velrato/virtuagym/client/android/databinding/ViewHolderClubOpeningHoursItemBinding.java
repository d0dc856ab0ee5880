/*
 * Gives typed access to the views of the club opening-hours list item: a LinearLayout root holding
 * one ClubDetailOpeningHours view. Both inflate variants inflate the layout and pass its root to
 * bind. bind finds the child by id and builds the binding, or throws NullPointerException naming
 * the id when the child is absent.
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

import velrato.android.virtuagym.presentation.screen.club.detail.view.ClubDetailOpeningHours;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_club_opening_hours_item.xml.
 */
public final class ViewHolderClubOpeningHoursItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClubDetailOpeningHours clubOpeningHours;

  public ViewHolderClubOpeningHoursItemBinding(@NonNull LinearLayout rootView,
      @NonNull ClubDetailOpeningHours clubOpeningHours) {
    this.rootView = rootView;
    this.clubOpeningHours = clubOpeningHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderClubOpeningHoursItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and no attaching leaves the root without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderClubOpeningHoursItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root, not the parent. Attaching, when
    // asked for, happens below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_holder_club_opening_hours_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderClubOpeningHoursItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.club_opening_hours;
      ClubDetailOpeningHours clubOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (clubOpeningHours == null) {
        // Jumps past the return to the throw, with id still set to the id that was not found.
        break missingId;
      }

      // The root of the layout must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewHolderClubOpeningHoursItemBinding((LinearLayout) rootView, clubOpeningHours);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
