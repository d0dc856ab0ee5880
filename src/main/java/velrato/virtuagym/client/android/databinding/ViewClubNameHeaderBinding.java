/*
 * Binds the club name header, a LinearLayout root holding a call button, a club name text and a
 * website button. inflate creates the tree and passes its root to bind, which checks the three
 * children in that order. bind constructs the binding only when all of them exist.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_club_name_header.xml.
 */
public final class ViewClubNameHeaderBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, so getRoot returns that type and bind requires the layout's root to
   * be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A Button. Click handling is attached by whoever holds the binding.
   */
  @NonNull
  public final Button callButton;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final Button websiteButton;

  public ViewClubNameHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button callButton,
      @NonNull TextView clubName, @NonNull Button websiteButton) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.clubName = clubName;
    this.websiteButton = websiteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClubNameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClubNameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is applied by the addView below. That addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_club_name_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClubNameHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child jumps past the return to the error path, with id holding that child's ID.
    missingId: {
      id = R.id.call_button;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.club_name;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.website_button;
      Button websiteButton = ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with a ClassCastException if the layout's root element is
      // another type.
      return new ViewClubNameHeaderBinding((LinearLayout) rootView, callButton, clubName,
          websiteButton);
    }
    // The thrown exception is a NullPointerException carrying the resource name, for example one
    // ending in "id/website_button" when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
