/*
 * Binds the fragment_access_text layout to a typed holder of a LinearLayout root and five TextView
 * children. Callers get an instance either from an inflate overload, which inflates and then calls
 * bind, or from bind directly on an existing view. bind resolves the five ids one after another,
 * stops at the first one it does not find, and reports it through a NullPointerException.
 */
package velrato.android.features.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of fragment_access_text.xml, each looked up once by id when bound.
 */
public final class FragmentAccessTextBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final TextView bigSubtitle;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView frontPageSubtitle;

  private FragmentAccessTextBinding(@NonNull LinearLayout rootView, @NonNull TextView bigTitle,
      @NonNull TextView bigSubtitle, @NonNull TextView titleView, @NonNull TextView textView,
      @NonNull TextView frontPageSubtitle) {
    this.rootView = rootView;
    this.bigTitle = bigTitle;
    this.bigSubtitle = bigSubtitle;
    this.titleView = titleView;
    this.textView = textView;
    this.frontPageSubtitle = frontPageSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is detached and has no parent layout
   * params.
   */
  @NonNull
  public static FragmentAccessTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so a given parent contributes only layout params to
    // the root.
    View root = inflater.inflate(R.layout.fragment_access_text, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast happens only after all five lookups, so a missing id
   * is reported before a wrong root type.
   */
  @NonNull
  public static FragmentAccessTextBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the shared error path, leaving id set to the
    // view that was not found.
    missingId: {
      id = R.id.big_title;
      // The lookup result is cast to TextView on assignment, so a different view type under
      // big_title throws ClassCastException.
      TextView bigTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.big_subtitle;
      TextView bigSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bigSubtitle == null) {
        break missingId;
      }

      // Example: with big_title and big_subtitle present but title_view absent, two lookups pass,
      // this one breaks, and the message names title_view.
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.front_page_subtitle;
      TextView frontPageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (frontPageSubtitle == null) {
        break missingId;
      }

      return new FragmentAccessTextBinding((LinearLayout) rootView, bigTitle, bigSubtitle,
          titleView, textView, frontPageSubtitle);
    }
    // Converts the int id into its resource name so that the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
