/*
 * Binds the fragment_notify layout, a LinearLayout root with one required confirmation title.
 * inflate builds the tree and calls bind. bind returns the binding, or throws a
 * NullPointerException naming confirmation_title if it is absent.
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
 * View binding for res/layout/fragment_notify.xml.
 */
public final class FragmentNotifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView confirmationTitle;

  public FragmentNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmationTitle) {
    this.rootView = rootView;
    this.confirmationTitle = confirmationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives layout params from parent and is attached only on request; a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only id checked, so the exception can only ever name confirmation_title.
      id = R.id.confirmation_title;
      TextView confirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new FragmentNotifyBinding((LinearLayout) rootView, confirmationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
