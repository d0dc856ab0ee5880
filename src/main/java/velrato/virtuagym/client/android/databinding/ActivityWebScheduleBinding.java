/*
 * Wraps the web schedule layout, exposing its root ConstraintLayout and the FrameLayout with id
 * content. Only inflate creates it: inflate builds the layout without a parent, requires the
 * content child, and throws NullPointerException naming that id when the child is absent.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

public final class ActivityWebScheduleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout content;

  public ActivityWebScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content) {
    this.rootLayout = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWebScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root comes back detached and the caller must attach it.
    View root = inflater.inflate(R.layout.activity_web_schedule, null, false);
    int id = R.id.content;
    FrameLayout content = ViewBindings.findChildViewById (root, id);
    if (content == null) {
      String resName = root
        .getResources()
        .getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " .concat(resName));
    }
    // The cast comes after the content check, so a missing child is reported before a wrong root
    // type would be.
    ConstraintLayout rootView = (ConstraintLayout) root;
    return new ActivityWebScheduleBinding(rootView, content);
  }
}
