package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.search.SearchBar;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_coach_client_list.xml.
 */
public final class FragmentCoachClientListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView coachClientList;

  @NonNull
  public final View fabCollapsed;

  @NonNull
  public final View fabExtended;

  @NonNull
  public final View fabItemAdd;

  @NonNull
  public final View fabItemAddFromContacts;

  @NonNull
  public final ComposeView noContent;

  @NonNull
  public final View noticeStub;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View upgradeButtonStub;

  public FragmentCoachClientListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView coachClientList, @NonNull View fabCollapsed, @NonNull View fabExtended,
      @NonNull View fabItemAdd, @NonNull View fabItemAddFromContacts,
      @NonNull ComposeView noContent, @NonNull View noticeStub, @NonNull SearchBar searchBar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull View upgradeButtonStub) {
    this.rootView = rootView;
    this.coachClientList = coachClientList;
    this.fabCollapsed = fabCollapsed;
    this.fabExtended = fabExtended;
    this.fabItemAdd = fabItemAdd;
    this.fabItemAddFromContacts = fabItemAddFromContacts;
    this.noContent = noContent;
    this.noticeStub = noticeStub;
    this.searchBar = searchBar;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.upgradeButtonStub = upgradeButtonStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachClientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coach_client_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachClientListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coach_client_list;
      RecyclerView coachClientList = ViewBindings.findChildViewById(rootView, id);
      if (coachClientList == null) {
        break missingId;
      }

      id = R.id.fab_collapsed;
      View fabCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (fabCollapsed == null) {
        break missingId;
      }

      id = R.id.fab_extended;
      View fabExtended = ViewBindings.findChildViewById(rootView, id);
      if (fabExtended == null) {
        break missingId;
      }

      id = R.id.fab_item_add;
      View fabItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabItemAdd == null) {
        break missingId;
      }

      id = R.id.fab_item_add_from_contacts;
      View fabItemAddFromContacts = ViewBindings.findChildViewById(rootView, id);
      if (fabItemAddFromContacts == null) {
        break missingId;
      }

      id = R.id.no_content;
      ComposeView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.notice_stub;
      View noticeStub = ViewBindings.findChildViewById(rootView, id);
      if (noticeStub == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upgrade_button_stub;
      View upgradeButtonStub = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButtonStub == null) {
        break missingId;
      }

      return new FragmentCoachClientListBinding((LinearLayout) rootView, coachClientList,
          fabCollapsed, fabExtended, fabItemAdd, fabItemAddFromContacts, noContent, noticeStub,
          searchBar, swipeRefresh, toolbar, upgradeButtonStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
