/*
 * Binds the activity_qr_capture layout, whose LinearLayout root must contain one child with id
 * preview_view. The binding is built by bind, either directly or through the inflate overloads.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_qr_capture.xml.
 */
public final class ActivityQrCaptureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class at preview_view passes the lookup, and callers must
   * cast to reach methods specific to that class.
   */
  @NonNull
  public final View previewView;

  public ActivityQrCaptureBinding(@NonNull LinearLayout rootView, @NonNull View previewView) {
    this.rootView = rootView;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not parent, is returned and bound; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qr_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCaptureBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only come from preview_view, so the thrown message always
    // names that id.
    missingId: {
      id = R.id.preview_view;
      View previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when preview_view was
      // found.
      return new ActivityQrCaptureBinding((LinearLayout) rootView, previewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
