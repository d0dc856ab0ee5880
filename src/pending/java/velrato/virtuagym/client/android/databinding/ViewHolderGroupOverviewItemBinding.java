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

import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget;
import velrato.android.virtuagym.pro.gymnasium.R;

public final class ViewHolderGroupOverviewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ContentBaseWidget avatarOverlay;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textViewBadge;

  @NonNull
  public final TextView textViewNumberOfMembers;

  @NonNull
  public final TextView textViewTitle;

  public ViewHolderGroupOverviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ContentBaseWidget avatarOverlay, @NonNull View divider,
      @NonNull TextView textViewBadge, @NonNull TextView textViewNumberOfMembers,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.avatarOverlay = avatarOverlay;
    this.divider = divider;
    this.textViewBadge = textViewBadge;
    this.textViewNumberOfMembers = textViewNumberOfMembers;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderGroupOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderGroupOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_group_overview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderGroupOverviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_overlay;
      ContentBaseWidget avatarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (avatarOverlay == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_view_badge;
      TextView textViewBadge = ViewBindings.findChildViewById(rootView, id);
      if (textViewBadge == null) {
        break missingId;
      }

      id = R.id.text_view_number_of_members;
      TextView textViewNumberOfMembers = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumberOfMembers == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ViewHolderGroupOverviewItemBinding((LinearLayout) rootView, avatarOverlay, divider,
          textViewBadge, textViewNumberOfMembers, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
