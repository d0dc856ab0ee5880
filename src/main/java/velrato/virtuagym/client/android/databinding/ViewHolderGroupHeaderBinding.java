/*
 * Binds the group header layout: a LinearLayout root with a divider, a description text, a "more"
 * view and a LinearLayout of profile image items. Both inflate paths end in bind. bind fetches the
 * four children in that order and throws on the first one missing. Every field is public and
 * final, so the header's views stay fixed once bound.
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
 * View binding for res/layout/view_holder_group_header.xml.
 */
public final class ViewHolderGroupHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Kept as plain View. Any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView groupDescription;

  /**
   * Typed as View, so it binds whatever class the layout uses.
   */
  @NonNull
  public final View groupDescriptionMore;

  /**
   * Typed as LinearLayout, which lets callers add or remove children in it without a cast.
   */
  @NonNull
  public final LinearLayout profileImageItems;

  /**
   * Public. Unlike bind, it does not confirm that the views are descendants of the root.
   */
  public ViewHolderGroupHeaderBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView groupDescription, @NonNull View groupDescriptionMore,
      @NonNull LinearLayout profileImageItems) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupDescription = groupDescription;
    this.groupDescriptionMore = groupDescriptionMore;
    this.profileImageItems = profileImageItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the header detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only influences layout params, and the
    // explicit addView attaches it.
    View root = inflater.inflate(R.layout.view_holder_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderGroupHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The first absent child breaks out of the block. If divider and group_description exist but
    // group_description_more does not, the message names group_description_more and
    // profile_image_items is never looked up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      id = R.id.profile_image_items;
      LinearLayout profileImageItems = ViewBindings.findChildViewById(rootView, id);
      if (profileImageItems == null) {
        break missingId;
      }

      // The root is cast, not searched for, because the lookups skip it. It has to be a
      // LinearLayout.
      return new ViewHolderGroupHeaderBinding((LinearLayout) rootView, divider, groupDescription,
          groupDescriptionMore, profileImageItems);
    }
    // Looks up the resource name of the ID that failed, for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
