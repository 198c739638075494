/*
 * Defines a fragment with three ListView fields. Its getInstance factory stores three lists as
 * parcelable arguments under "list1", "list2" and "list3", and onCreateView only inflates
 * address_layout.
 */
package com.lanletix.onlineteacher.ui.privateteacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.lanletix.onlineteacher.R;

import java.util.ArrayList;

public class addressFragment extends Fragment {

    @Bind(R.id.list1)
    ListView listView1;
    @Bind(R.id.list2)
    ListView listView2;
    @Bind(R.id.list3)
    ListView listView3;
    /**
     * The lists are raw ArrayLists, so their elements must be Parcelable for the arguments bundle
     * to be saved and restored with the fragment.
     */
    public static addressFragment getInstance(ArrayList list1,ArrayList list2,ArrayList list3)
    {
        addressFragment fragment = new addressFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list1",list1);
        bundle.putParcelableArrayList("list2",list2);
        bundle.putParcelableArrayList("list3",list3);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.address_layout,container,false);
    }
}
