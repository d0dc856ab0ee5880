/*
 * Binds a diary sticky header row: a FrameLayout root holding the header, day_of_week and
 * number_of_month views. inflate builds the view against an optional parent, attaches it if asked,
 * and delegates to bind. bind requires all three children in order and throws NullPointerException
 * naming the first missing id.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

public final class ViewHolderDiaryStickyHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView numberOfMonth;

  public ViewHolderDiaryStickyHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dayOfWeek, @NonNull ConstraintLayout header,
      @NonNull TextView numberOfMonth) {
    this.rootLayout = rootView;
    this.dayOfWeek = dayOfWeek;
    this.header = header;
    this.numberOfMonth = numberOfMonth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewHolderDiaryStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done explicitly below, and when
    // attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.view_holder_diary_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws with the view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewHolderDiaryStickyHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed check breaks to the error path with id still set to the missing
    // view, such as R.id.header when day_of_week exists but header does not.
    missingId: {
      id = R.id.day_of_week;
      TextView dayOfWeek = ViewBindings.findChildViewById (rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById (rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.number_of_month;
      TextView numberOfMonth = ViewBindings.findChildViewById (rootView, id);
      if (numberOfMonth == null) {
        break missingId;
      }

      // The root cast to FrameLayout throws ClassCastException if the layout root is of another
      // type.
      return new ViewHolderDiaryStickyHeaderBinding((FrameLayout) rootView, dayOfWeek, header,
          numberOfMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
