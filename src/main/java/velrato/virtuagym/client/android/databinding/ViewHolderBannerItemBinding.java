/*
 * Binds the banner item layout, a LinearLayout containing an image and a title text. inflate
 * creates the tree and bind resolves both children. bind throws a NullPointerException naming the
 * first one it cannot find.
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
 * View binding for res/layout/view_holder_banner_item.xml.
 */
public final class ViewHolderBannerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * An ImageView found under banner_img.
   */
  @NonNull
  public final ImageView bannerImg;

  @NonNull
  public final TextView bannerTitle;

  public ViewHolderBannerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerImg,
      @NonNull TextView bannerTitle) {
    this.rootView = rootView;
    this.bannerImg = bannerImg;
    this.bannerTitle = bannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached banner item with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. A true attachToParent adds the root afterwards and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.view_holder_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recently attempted ID, so the error path can name it. If banner_img
    // is present and banner_title is absent, id ends as R.id.banner_title.
    missingId: {
      id = R.id.banner_img;
      ImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      // With only two children, this line runs once both lookups are non-null. A root that is not
      // a LinearLayout throws a ClassCastException.
      return new ViewHolderBannerItemBinding((LinearLayout) rootView, bannerImg, bannerTitle);
    }
    // Converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
