/*
 * Inflates an explore action card for a list row and binds its card, icon, text and stroke views.
 * inflate creates the view against the given parent and attaches it only when asked. It then looks
 * up four required children in order, breaking out of the labeled block at the first missing one.
 * If every child exists it casts the root to ConstraintLayout and returns the binding; otherwise
 * it throws NullPointerException with the missing view's resource name.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.presentation.widget.text.BrandAwareTextView;
import velrato.android.virtuagym.pro.gymnasium.R;

public final class ViewHolderActionExploreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CardView card;

  @NonNull
  public final BrandAwareImageView cardIcon;

  @NonNull
  public final BrandAwareTextView cardText;

  @NonNull
  public final View strokeView;

  public ViewHolderActionExploreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull BrandAwareImageView cardIcon,
      @NonNull BrandAwareTextView cardText, @NonNull View strokeView) {
    this.rootLayout = rootView;
    this.card = card;
    this.cardIcon = cardIcon;
    this.cardText = cardText;
    this.strokeView = strokeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewHolderActionExploreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToParent false lets the inflater build layout params for
    // the root from parent without adding it; the explicit addView below does the attaching.
    View rootView = inflater.inflate(R.layout.view_holder_action_explore_item, parent, false);
    // parent is marked Nullable but must be non-null when attachToParent is true, since addView is
    // called on it. The view is attached before the lookups, so a missing id throws after the view
    // is already in parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Holds the last id tried; after a break it names the first missing view, for example
    // R.id.card_icon when card exists but card_icon does not.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById (rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_icon;
      BrandAwareImageView cardIcon = ViewBindings.findChildViewById (rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_text;
      BrandAwareTextView cardText = ViewBindings.findChildViewById (rootView, id);
      if (cardText == null) {
        break missingId;
      }

      // The cast comes after the first three lookups, so a missing card, card_icon or card_text is
      // reported before a wrong root type would be.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.stroke_view;
      // Typed as a plain View, so any view class under stroke_view satisfies the check.
      View strokeView = ViewBindings.findChildViewById (rootView, id);
      if (strokeView == null) {
        break missingId;
      }

      return new ViewHolderActionExploreItemBinding(rootView2, card, cardIcon,
          cardText, strokeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
