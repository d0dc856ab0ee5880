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

public final class ViewHolderGroupHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView groupDescription;

  @NonNull
  public final View groupDescriptionMore;

  public ViewHolderGroupHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupDescription, @NonNull View groupDescriptionMore) {
    this.rootView = rootView;
    this.groupDescription = groupDescription;
    this.groupDescriptionMore = groupDescriptionMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderGroupHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_description;
      TextView groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.group_description_more;
      View groupDescriptionMore = ViewBindings.findChildViewById(rootView, id);
      if (groupDescriptionMore == null) {
        break missingId;
      }

      return new ViewHolderGroupHeaderBinding((LinearLayout) rootView, groupDescription,
          groupDescriptionMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
