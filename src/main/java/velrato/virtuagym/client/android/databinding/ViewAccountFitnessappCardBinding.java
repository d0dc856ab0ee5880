/*
 * Wraps the account card layout: a ConstraintLayout root with an icon background view, an image
 * and a text. Callers either inflate the layout through this class or hand an already inflated
 * root to bind. bind resolves the three children in order and throws a NullPointerException that
 * names the first missing ID. The constructor is public, so callers can also assemble a binding
 * from views they built themselves, with no check.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_account_fitnessapp_card.xml.
 */
public final class ViewAccountFitnessappCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class in the layout under this ID is accepted without a cast
   * failure.
   */
  @NonNull
  public final View clubIconBackground;

  /**
   * Must be an ImageView or a subclass; the generic lookup result is cast on assignment in bind.
   */
  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView contentText;

  public ViewAccountFitnessappCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clubIconBackground, @NonNull ImageView contentImage,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.clubIconBackground = clubIconBackground;
    this.contentImage = contentImage;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountFitnessappCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes a null parent and false for attachToParent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountFitnessappCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always created unattached. A true attachToParent then needs a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.view_account_fitnessapp_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountFitnessappCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight to the error path while id keeps the
    // ID that failed. For example, a missing content_image leaves id at R.id.content_image.
    missingId: {
      id = R.id.club_icon_background;
      View clubIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (clubIconBackground == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The root must be a
      // ConstraintLayout, or the cast throws a ClassCastException.
      return new ViewAccountFitnessappCardBinding((ConstraintLayout) rootView, clubIconBackground,
          contentImage, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
