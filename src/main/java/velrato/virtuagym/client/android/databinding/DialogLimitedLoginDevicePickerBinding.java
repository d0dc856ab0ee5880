/*
 * Binds the limited-login device picker dialog: a LinearLayout root with a RecyclerView whose id
 * is device_scanner_list and a status TextView. inflate expands
 * R.layout.dialog_limited_login_device_picker and passes its root to bind. bind finds
 * device_scanner_list, then status_message, and builds the binding, or throws a
 * NullPointerException naming the first one missing.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/dialog_limited_login_device_picker.xml.
 */
public final class DialogLimitedLoginDevicePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView deviceScannerList;

  @NonNull
  public final TextView statusMessage;

  public DialogLimitedLoginDevicePickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deviceScannerList, @NonNull TextView statusMessage) {
    this.rootView = rootView;
    this.deviceScannerList = deviceScannerList;
    this.statusMessage = statusMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitedLoginDevicePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitedLoginDevicePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent still supplies layout params.
    // The addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_limited_login_device_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitedLoginDevicePickerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if both children were missing, the message would name
    // device_scanner_list, which is checked first.
    missingId: {
      id = R.id.device_scanner_list;
      RecyclerView deviceScannerList = ViewBindings.findChildViewById(rootView, id);
      if (deviceScannerList == null) {
        break missingId;
      }

      id = R.id.status_message;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogLimitedLoginDevicePickerBinding((LinearLayout) rootView, deviceScannerList,
          statusMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
