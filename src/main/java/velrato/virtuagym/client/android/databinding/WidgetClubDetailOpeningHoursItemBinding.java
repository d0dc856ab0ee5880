/*
 * Binds one opening-hours row, which holds a weekday text beside its hours text, inside a
 * LinearLayout. inflate builds the row and passes it to bind. bind looks up opening_hours and then
 * week_day, and throws a NullPointerException naming whichever is found absent first. It casts the
 * root only after both lookups succeed.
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

import velrato.android.virtuagym.pro.gymnasium.R;

public final class WidgetClubDetailOpeningHoursItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView openingHours;

  @NonNull
  public final TextView weekDay;

  /**
   * Stores the references only; callers normally reach it through bind, which guarantees both
   * children exist.
   */
  public WidgetClubDetailOpeningHoursItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView openingHours, @NonNull TextView weekDay) {
    this.rootView = rootView;
    this.openingHours = openingHours;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetClubDetailOpeningHoursItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.widget_club_detail_opening_hours_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both texts are missing, the message names opening_hours, since it is checked first.
   */
  @NonNull
  public static WidgetClubDetailOpeningHoursItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    missingId: {
      id = R.id.opening_hours;
      TextView openingHours = ViewBindings.findChildViewById(rootView, id);
      if (openingHours == null) {
        break missingId;
      }

      id = R.id.week_day;
      TextView weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups.
      return new WidgetClubDetailOpeningHoursItemBinding((LinearLayout) rootView, openingHours,
          weekDay);
    }
    // id holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
