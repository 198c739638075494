/*
 * Wraps a ListView in a SwipeRefreshLayout, both taken from one shared layout, and lets a caller
 * supply the adapter, the refresh listener and the spinner state. onCreateView inflates the layout
 * and looks up both views. setOnRefreshListener, setRefreshing and setListViewInfo use those views
 * directly, so they only work after the view has been created. Calling them earlier dereferences
 * null fields.
 */
package com.lanletix.onlineteacher.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanletix.onlineteacher.R;

public class BaseListViewFragment extends Fragment {

  ListView myListView;
  SwipeRefreshLayout refreshLayout;
  SwipeRefreshLayout.OnRefreshListener listener;

  public static void getInstens() {

  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.listview_layout, container, false);
    Log.i("result", "----onCreateView---");
    init(view);
    return view;
  }

  private void init(View v) {
    refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refreshLayout);
    myListView = (ListView) v.findViewById(R.id.listView);
    // The spinner takes its colour from the app's colour resource rather than the default scheme.
    refreshLayout.setColorSchemeResources(R.color.colorPant);
  }

  public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
    // A null argument is ignored, so any listener set earlier stays attached to the layout.
    if (listener != null) {
      this.listener = listener;
      refreshLayout.setOnRefreshListener(listener);
    }
  }

  public void setRefreshlable() {

  }

  /**
   * Passing true shows the spinner and false hides it, so a caller should hide it again when
   * loading ends.
   */
  public void setRefreshing(Boolean isRefresh) {
    refreshLayout.setRefreshing(isRefresh);
  }

  public void setListViewInfo(BaseAdapter adapter) {
    myListView.setAdapter(adapter);
  }

}
