/*
 * Gives typed access to the user search screen: a list, a progress loader, a no-content view and a
 * toolbar under a LinearLayout root. inflate builds the tree and passes it to bind. bind resolves
 * all four children and throws, naming the first absent id, if any lookup fails.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_user_search.xml.
 */
public final class ActivityUserSearchBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to LinearLayout, which throws if the root is of
   * another type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final NoContentView noContent;

  @NonNull
  public final Toolbar toolbar;

  public ActivityUserSearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull ProgressBar loader, @NonNull NoContentView noContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.loader = loader;
    this.noContent = noContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching, if asked for, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_user_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSearchBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, which is what the message after the
    // labelled block reports.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_content;
      NoContentView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a missing view is reported
      // before a wrong root type.
      return new ActivityUserSearchBinding((LinearLayout) rootView, list, loader, noContent,
          toolbar);
    }
    // For example, if no_content is absent, id still equals R.id.no_content and the message ends
    // with id/no_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
