/*
 * Binds the schedule day header row, which has one required child, the day title text view. bind
 * checks for it under the root and builds the binding; the inflate overloads call bind after
 * inflating.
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

/**
 * View binding for res/layout/view_holder_schedule_header_item.xml.
 */
public final class ViewHolderScheduleHeaderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dayTitle;

  /**
   * Takes the views as given, with no lookup or check; bind is what confirms day_title exists.
   */
  public ViewHolderScheduleHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayTitle) {
    this.rootView = rootView;
    this.dayTitle = dayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderScheduleHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderScheduleHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only sets layout params; attachToParent true with a null
    // parent fails at the addView call.
    View root = inflater.inflate(R.layout.view_holder_schedule_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderScheduleHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The sole lookup, so the error message can only name day_title.
      id = R.id.day_title;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ViewHolderScheduleHeaderItemBinding((LinearLayout) rootView, dayTitle);
    }
    // id still holds the day_title ID here, since that is the only assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
