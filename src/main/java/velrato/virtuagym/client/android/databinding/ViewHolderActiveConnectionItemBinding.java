/*
 * Holds the views of the active connection item layout: a LinearLayout root with an image, a name
 * text and a subtitle text. Creation goes from inflate to bind, which looks the children up by ID.
 * bind throws as soon as one is missing, so a binding never holds a null field. The root passed to
 * bind becomes rootView and is what getRoot returns.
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
 * View binding for res/layout/view_holder_active_connection_item.xml.
 */
public final class ViewHolderActiveConnectionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Must be an ImageView in the layout. A different view type under connection_image causes a
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageView connectionImage;

  @NonNull
  public final TextView connectionName;

  /**
   * A second TextView, distinct from connectionName by ID only.
   */
  @NonNull
  public final TextView connectionSubtitle;

  public ViewHolderActiveConnectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView connectionImage, @NonNull TextView connectionName,
      @NonNull TextView connectionSubtitle) {
    this.rootView = rootView;
    this.connectionImage = connectionImage;
    this.connectionName = connectionName;
    this.connectionSubtitle = connectionSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderActiveConnectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderActiveConnectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout_width and layout_height on the root be resolved against that
    // container. Attaching stays off so the returned view is the item root.
    View root = inflater.inflate(R.layout.view_holder_active_connection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a lookup failure still leaves the root added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewHolderActiveConnectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, name, subtitle; the first null found ends the block.
    missingId: {
      id = R.id.connection_image;
      ImageView connectionImage = ViewBindings.findChildViewById(rootView, id);
      if (connectionImage == null) {
        break missingId;
      }

      id = R.id.connection_name;
      TextView connectionName = ViewBindings.findChildViewById(rootView, id);
      if (connectionName == null) {
        break missingId;
      }

      id = R.id.connection_subtitle;
      TextView connectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (connectionSubtitle == null) {
        break missingId;
      }

      // Built only after all three lookups succeeded. The root must be a LinearLayout.
      return new ViewHolderActiveConnectionItemBinding((LinearLayout) rootView, connectionImage,
          connectionName, connectionSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the full resource name of the
    // ID left in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
