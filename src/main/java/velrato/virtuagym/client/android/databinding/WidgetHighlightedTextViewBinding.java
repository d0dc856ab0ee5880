/*
 * Binds a layout holding one text view, highlightedText, under a LinearLayout root; inflate
 * creates it, and bind resolves the child by ID or throws naming it.
 */
package velrato.virtuagym.client.android.databinding;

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
 * View binding for res/layout/widget_highlighted_text_view.xml.
 */
public final class WidgetHighlightedTextViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView highlightedText;

  public WidgetHighlightedTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView highlightedText) {
    this.rootView = rootView;
    this.highlightedText = highlightedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHighlightedTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHighlightedTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating so the root, not the parent, reaches bind;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_highlighted_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHighlightedTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.highlighted_text;
      // findChildViewById skips rootView itself and returns null when rootView is not a ViewGroup,
      // which also leads to the exception.
      TextView highlightedText = ViewBindings.findChildViewById(rootView, id);
      if (highlightedText == null) {
        break missingId;
      }

      return new WidgetHighlightedTextViewBinding((LinearLayout) rootView, highlightedText);
    }
    // Only reachable when highlighted_text is absent; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
