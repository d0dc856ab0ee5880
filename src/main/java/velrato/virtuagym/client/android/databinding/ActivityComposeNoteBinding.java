/*
 * Binds the compose-note layout: an image, a message field, a scroll view, a recipient spinner, a
 * toolbar and a username label under a LinearLayout root. inflate creates the tree from
 * R.layout.activity_compose_note and hands it to bind. bind finds the six ids in order, then
 * either constructs the binding or throws a NullPointerException naming the first id that is
 * absent.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_compose_note.xml.
 */
public final class ActivityComposeNoteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EditText message;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Only a reference is held here; the spinner's adapter and selection are left entirely to the
   * caller.
   */
  @NonNull
  public final Spinner toSpinner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView username;

  /**
   * Stores each argument as given. Every child parameter has a different type, so a swapped
   * argument is a compile error rather than a wrong binding.
   */
  public ActivityComposeNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull EditText message, @NonNull NestedScrollView scrollView, @NonNull Spinner toSpinner,
      @NonNull Toolbar toolbar, @NonNull TextView username) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.scrollView = scrollView;
    this.toSpinner = toSpinner;
    this.toolbar = toolbar;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only and attaching stays false, so the layout's own
    // root comes back. The manual addView that follows requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_compose_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposeNoteBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps to the error path with id still set to the view that was not found.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // scroll_view is looked up like any other id; only its presence and its NestedScrollView
      // type are checked.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.to_spinner;
      Spinner toSpinner = ViewBindings.findChildViewById(rootView, id);
      if (toSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ActivityComposeNoteBinding((LinearLayout) rootView, image, message, scrollView,
          toSpinner, toolbar, username);
    }
    // The full resource name of the missing id becomes part of the message, and no binding is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
