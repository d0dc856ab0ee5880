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

public final class ViewHolderDiaryStickyHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final View header;

  @NonNull
  public final TextView numberOfMonth;

  public ViewHolderDiaryStickyHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView dayOfWeek, @NonNull View header, @NonNull TextView numberOfMonth) {
    this.rootView = rootView;
    this.dayOfWeek = dayOfWeek;
    this.header = header;
    this.numberOfMonth = numberOfMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderDiaryStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderDiaryStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_diary_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderDiaryStickyHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.day_of_week;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.number_of_month;
      TextView numberOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (numberOfMonth == null) {
        break missingId;
      }

      return new ViewHolderDiaryStickyHeaderBinding((LinearLayout) rootView, dayOfWeek, header, numberOfMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
