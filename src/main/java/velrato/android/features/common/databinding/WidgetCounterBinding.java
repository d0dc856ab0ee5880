/*
 * Binds the widget_counter layout to a typed holder of a FrameLayout root, a child typed as plain
 * View and a TextView. Both inflate overloads end in bind, which finds the two children by id in
 * order and builds the holder once both are present. If either is missing, bind throws a
 * NullPointerException that names it.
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
 * Holds the views of widget_counter.xml, each looked up once by id when bound.
 */
public final class WidgetCounterBinding implements ViewBinding {
  /**
   * Exposed by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView numberTextView;

  private WidgetCounterBinding(@NonNull FrameLayout rootView, @NonNull View overlayView,
      @NonNull TextView numberTextView) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.numberTextView = numberTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to a null parent and no attaching.
   */
  @NonNull
  public static WidgetCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the next step, so a parent only supplies layout params here.
    View root = inflater.inflate(R.layout.widget_counter, parent, false);
    // A true value needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static WidgetCounterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.number_text_view;
      // Assigning to TextView casts the result, so another view type under number_text_view throws
      // ClassCastException.
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      return new WidgetCounterBinding((FrameLayout) rootView, overlayView, numberTextView);
    }
    // id holds the lookup that broke out, and its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
