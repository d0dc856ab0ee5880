/*
 * Binds a user search result row: an avatar image, an online indicator view and the username text.
 * bind checks all three in order and throws on the first one missing; the inflate overloads
 * inflate the layout and call bind.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_user_search_item.xml.
 */
public final class ViewHolderUserSearchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Kept as a plain View, so any view class under online_circle satisfies the lookup.
   */
  @NonNull
  public final View onlineCircle;

  @NonNull
  public final TextView username;

  /**
   * Takes the views as given; bind is the path that confirms each exists.
   */
  public ViewHolderUserSearchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull View onlineCircle, @NonNull TextView username) {
    this.rootView = rootView;
    this.image = image;
    this.onlineCircle = onlineCircle;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderUserSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderUserSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attachToParent true with a null parent fails at the addView
    // below.
    View root = inflater.inflate(R.layout.view_holder_user_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderUserSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is image, online_circle, username, so if image and username are both absent, image
      // is reported.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.online_circle;
      // No cast beyond View, so this lookup fails only when the ID is absent under the root.
      View onlineCircle = ViewBindings.findChildViewById(rootView, id);
      if (onlineCircle == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws.
      return new ViewHolderUserSearchItemBinding((LinearLayout) rootView, image, onlineCircle,
          username);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
