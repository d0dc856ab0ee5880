/*
 * Gives typed access to a custom home-screen tile: its image and title inside a LinearLayout root.
 * The inflate variants inflate the layout and pass its root to bind. bind finds both children by
 * id and builds the binding, or throws NullPointerException naming the first one not found.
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
 * View binding for res/layout/view_holder_custom_home_screen_tile.xml.
 */
public final class ViewHolderCustomHomeScreenTileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView tileImage;

  @NonNull
  public final TextView tileTitle;

  /**
   * Stores the views unchecked; bind is the path that confirms both exist.
   */
  public ViewHolderCustomHomeScreenTileBinding(@NonNull LinearLayout rootView, @NonNull ImageView tileImage,
      @NonNull TextView tileTitle) {
    this.rootView = rootView;
    this.tileImage = tileImage;
    this.tileTitle = tileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCustomHomeScreenTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCustomHomeScreenTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent after inflation, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.view_holder_custom_home_screen_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCustomHomeScreenTileBinding bind(@NonNull View rootView) {
    int id;
    // If tile_image is found but tile_title is not, id holds R.id.tile_title when the break
    // reaches the throw.
    missingId: {
      id = R.id.tile_image;
      ImageView tileImage = ViewBindings.findChildViewById(rootView, id);
      if (tileImage == null) {
        break missingId;
      }

      id = R.id.tile_title;
      TextView tileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new ViewHolderCustomHomeScreenTileBinding((LinearLayout) rootView, tileImage, tileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
