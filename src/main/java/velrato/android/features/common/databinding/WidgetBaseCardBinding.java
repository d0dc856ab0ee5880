/*
 * Inflates the base card layout and keeps typed references to its card, title, content frame,
 * overflow menu, promotion stub, top action text and top button. The static inflate method builds
 * the view tree, optionally attaches it, then looks up each child by id in a fixed order and hands
 * the results to the constructor. The first lookup that returns null stops the search and becomes
 * an exception naming that id. The root ConstraintLayout is stored twice, as rootView and as
 * container, so both fields refer to the same view.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.presentation.widget.text.BrandAwareTextView;
import velrato.android.virtuagym.pro.gymnasium.R;

public final class WidgetBaseCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * Same object as rootView, because inflate passes the cast root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final BrandAwareImageView overflowMenu;

  @NonNull
  public final ViewStub promotionStub;

  @NonNull
  public final BrandAwareTextView topActionText;

  @NonNull
  public final View topButton;

  /**
   * The parameter order differs from the field order: container comes seventh, after
   * promotionStub, so callers must follow this list and not the field declarations.
   */
  public WidgetBaseCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull TextView cardTitle, @NonNull FrameLayout content,
      @NonNull BrandAwareImageView overflowMenu, @NonNull ViewStub promotionStub,
      @NonNull ConstraintLayout container, @NonNull BrandAwareTextView topActionText,
      @NonNull View topButton) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.cardTitle = cardTitle;
    this.content = content;
    this.overflowMenu = overflowMenu;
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
  public static WidgetBaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from the
    // parent while leaving attachment to the addView below; with attachToParent true, parent must
    // be non-null or addView throws a NullPointerException.
    View rootView = inflater.inflate(R.layout.widget_base_card, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // A missing view leaves the block with its id, used in the error message below.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.overflow_menu;
      BrandAwareImageView overflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (overflowMenu == null) {
        break missingId;
      }

      id = R.id.promotion_stub;
      ViewStub promotionStub = ViewBindings.findChildViewById(rootView, id);
      if (promotionStub == null) {
        break missingId;
      }

      // The root itself serves as container, so no lookup is needed; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      return new WidgetBaseCardBinding(container, card, cardTitle, content, overflowMenu,
          promotionStub, container, topActionText, topButton);
    }
    // Still holds the id of the first failed lookup, for example R.id.top_button if only that view
    // is absent, and getResourceName turns it into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
