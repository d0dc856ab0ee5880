/*
 * Binds the text-only dialog content. inflate builds dialog_content_text and passes the root to
 * bind. bind requires one TextView with id text below a FrameLayout root and throws, naming that
 * id, if it is absent. Callers set the message through the text field and attach getRoot().
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of dialog_content_text.xml, each looked up once by id when bound.
 */
public final class DialogContentTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text;

  private DialogContentTextBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored, and the caller places the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the FrameLayout of this layout, as bind expects, instead of the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_content_text, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the id is always text when the block is left early, so the message
      // can only name that view.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogContentTextBinding((FrameLayout) rootView, text);
    }
    // The resource name makes the failure readable in logs rather than showing a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
