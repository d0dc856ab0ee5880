/*
 * Binds a screen layout built around a header image: a cover image with an overlay and title, a
 * toolbar with its own title and pro icon, a swipe-refresh area, a scroll view, a list, a header
 * container and a view stub for a button. inflate builds the tree and bind checks eleven child ids
 * in a fixed order, throwing on the first one missing. Callers reach every part of the screen
 * through the public final fields of the returned binding.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/header_image_view_layout.xml.
 */
public final class HeaderImageViewLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ViewStub holds no content until it is inflated; after that it leaves the hierarchy, so this
   * reference stays pointing at the stub and not at the inflated view.
   */
  @NonNull
  public final ViewStub buttonStub;

  /**
   * Container for header content, typically filled at runtime, for example with a separately
   * inflated title layout.
   */
  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final RecyclerView list;

  /**
   * Typed as a plain View, so bind accepts any view class under picture_overlay.
   */
  @NonNull
  public final View pictureOverlay;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Looked up last in bind, so it is reported only when every other view is present.
   */
  @NonNull
  public final ImageView proIcon;

  /**
   * Assigns arguments in order with no checks; several share a type, so their order must match the
   * fields.
   */
  public HeaderImageViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub buttonStub, @NonNull FrameLayout headerContainer, @NonNull ImageView coverImage, @NonNull TextView imageTitle,
      @NonNull RecyclerView list, @NonNull View pictureOverlay,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull ImageView proIcon) {
    this.rootView = rootView;
    this.buttonStub = buttonStub;
    this.headerContainer = headerContainer;
    this.coverImage = coverImage;
    this.imageTitle = imageTitle;
    this.list = list;
    this.pictureOverlay = pictureOverlay;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.proIcon = proIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderImageViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderImageViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, not parent; the addView below
    // then needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.header_image_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderImageViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break on any lookup leaves id naming the view not found; lookups after it are skipped.
    missingId: {
      // The stub must still be in the tree when bind runs. Once a ViewStub is inflated it is
      // removed, and this lookup would then fail.
      id = R.id.button_stub;
      ViewStub buttonStub = ViewBindings.findChildViewById(rootView, id);
      if (buttonStub == null) {
        break missingId;
      }

      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.image_title;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.picture_overlay;
      // Any view type satisfies this lookup because the target is View.
      View pictureOverlay = ViewBindings.findChildViewById(rootView, id);
      if (pictureOverlay == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.pro_icon;
      ImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      // All eleven views were found here; the root cast throws ClassCastException if it is not a
      // ConstraintLayout.
      return new HeaderImageViewLayoutBinding((ConstraintLayout) rootView, buttonStub, headerContainer, coverImage,
          imageTitle, list, pictureOverlay, scrollView, swipeRefresh, toolbar, toolbarTitle, proIcon);
    }
    // Resolves the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
