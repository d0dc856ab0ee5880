/*
 * Inflates the base content layout and keeps typed references to its content frame, title, image
 * menu row, promotion stub, top action text and top button. inflate builds the tree, optionally
 * attaches it to the given parent, then finds each child by id in a fixed order. The first null
 * lookup exits the labeled block with its id still in id, and the method throws a
 * NullPointerException naming it. Only a complete set of views reaches the constructor, so every
 * field of a returned binding is non-null.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.text.BrandAwareTextView;
import velrato.android.virtuagym.pro.gymnasium.R;

public final class WidgetContentBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final LinearLayout imagesMenu;

  @NonNull
  public final ViewStub promotionStub;

  @NonNull
  public final BrandAwareTextView topActionText;

  @NonNull
  public final View topButton;

  /**
   * Unlike the card binding there is no separate container field; the root ConstraintLayout is
   * reachable only through rootView and getRoot().
   */
  public WidgetContentBaseBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout content,
      @NonNull TextView contentTitle, @NonNull LinearLayout imagesMenu,
      @NonNull ViewStub promotionStub, @NonNull BrandAwareTextView topActionText,
      @NonNull View topButton) {
    this.rootView = rootView;
    this.content = content;
    this.contentTitle = contentTitle;
    this.imagesMenu = imagesMenu;
    this.promotionStub = promotionStub;
    this.topActionText = topActionText;
    this.topButton = topButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetContentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent;
    // attachToParent true then needs a non-null parent, or addView throws.
    View rootView = inflater.inflate(R.layout.widget_content_base, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // A missing view leaves the block with its id, used in the error message below.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.images_menu;
      LinearLayout imagesMenu = ViewBindings.findChildViewById(rootView, id);
      if (imagesMenu == null) {
        break missingId;
      }

      // This id is also used by the card binding, so the same lookup works for both layouts when
      // each declares a view with it.
      id = R.id.promotion_stub;
      ViewStub promotionStub = ViewBindings.findChildViewById(rootView, id);
      if (promotionStub == null) {
        break missingId;
      }

      id = R.id.top_action_text;
      BrandAwareTextView topActionText = ViewBindings.findChildViewById(rootView, id);
      if (topActionText == null) {
        break missingId;
      }

      id = R.id.top_button;
      View topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException only once every child was found.
      return new WidgetContentBaseBinding((ConstraintLayout) rootView, content, contentTitle,
          imagesMenu, promotionStub, topActionText, topButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
