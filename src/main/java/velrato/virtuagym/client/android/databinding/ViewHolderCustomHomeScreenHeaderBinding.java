/*
 * Gives typed access to the views of a custom home-screen header, all under a LinearLayout root: a
 * border line, the club logo, a background colour view and a background image. The inflate
 * variants inflate the layout and pass its root to bind. bind finds the four children by id in
 * order and builds the binding only when every lookup succeeds; otherwise it throws
 * NullPointerException with the missing id's name.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_custom_home_screen_header.xml.
 */
public final class ViewHolderCustomHomeScreenHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Plain View fields such as this one and headerBackgroundColor accept any view type the layout
   * places under their ids.
   */
  @NonNull
  public final View borderLine;

  @NonNull
  public final ImageView clubLogo;

  @NonNull
  public final View headerBackgroundColor;

  @NonNull
  public final ImageView headerBackgroundImage;

  public ViewHolderCustomHomeScreenHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull View borderLine, @NonNull ImageView clubLogo, @NonNull View headerBackgroundColor,
      @NonNull ImageView headerBackgroundImage) {
    this.rootView = rootView;
    this.borderLine = borderLine;
    this.clubLogo = clubLogo;
    this.headerBackgroundColor = headerBackgroundColor;
    this.headerBackgroundImage = headerBackgroundImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCustomHomeScreenHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCustomHomeScreenHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the item root, not the parent, reaches bind. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_custom_home_screen_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCustomHomeScreenHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id at the id just tried. For example, a layout with border_line and
    // club_logo but no header_background_color throws an exception naming header_background_color.
    missingId: {
      id = R.id.border_line;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.club_logo;
      ImageView clubLogo = ViewBindings.findChildViewById(rootView, id);
      if (clubLogo == null) {
        break missingId;
      }

      id = R.id.header_background_color;
      View headerBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (headerBackgroundColor == null) {
        break missingId;
      }

      id = R.id.header_background_image;
      ImageView headerBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (headerBackgroundImage == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ViewHolderCustomHomeScreenHeaderBinding((LinearLayout) rootView, borderLine,
          clubLogo, headerBackgroundColor, headerBackgroundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
