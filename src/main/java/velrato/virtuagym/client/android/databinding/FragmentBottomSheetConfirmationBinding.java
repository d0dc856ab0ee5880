/*
 * Gives typed access to the title, the text and the two buttons of the bottom sheet confirmation
 * layout. Its root field and its constructor are private, so instances come only from bind or from
 * the single three-argument inflate, and the root is read through getRoot. bind checks the four
 * children in order and throws when one is missing.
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
 * View binding for res/layout/fragment_bottom_sheet_confirmation.xml.
 */
public final class FragmentBottomSheetConfirmationBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach the root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView text;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  /**
   * Private; bind is the only place that constructs the binding, and it does so only after every
   * lookup has returned a view.
   */
  private FragmentBottomSheetConfirmationBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView text, @NonNull Button firstButton, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.title = title;
    this.text = text;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root itself; addView below
    // performs the optional attach. When attachToParent is true, the caller has to pass a non-null
    // parent for that call.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the identifier of the lookup that failed. For example, it
    // holds the second button's id when only that button is absent.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new FragmentBottomSheetConfirmationBinding((LinearLayout) rootView, title, text, firstButton,
          secondButton);
    }
    // Converts the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
