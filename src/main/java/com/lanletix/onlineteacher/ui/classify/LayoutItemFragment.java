/*
 * Shows one icon-and-name item built from the "icn" and "name" arguments that newInstance stores,
 * and lets the caller restyle it or make it clickable.
 */
package com.lanletix.onlineteacher.ui.classify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanletix.onlineteacher.R;

public class LayoutItemFragment extends Fragment{

    ImageView img_header;
    TextView tv_name;
    LinearLayout lin;
    View view;
    public static LayoutItemFragment newInstance(int icn, String name){
        LayoutItemFragment layoutItemFragment = new LayoutItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("icn", icn);
        bundle.putString("name", name);
        layoutItemFragment.setArguments(bundle);
        return layoutItemFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_item, container,false);
        Bundle bundle = getArguments();
        // Reads its arguments directly, so the fragment expects to have been made through
        // newInstance.
        int icn = bundle.getInt("icn");
        String name = bundle.getString("name");
        img_header = (ImageView) view.findViewById(R.id.img_header);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        lin = (LinearLayout) view.findViewById(R.id.lin);
        img_header.setImageResource(icn);
        tv_name.setText(name);
        return view;
    }

    /**
     * setBackground, setOnclickListener and setId act on views created in onCreateView, so they
     * work only after it has run; before that, lin and view are still null.
     */
    public void setBackground(int colorResource){
        lin.setBackgroundResource(colorResource);
    }

    /**
     * A null listener is ignored, leaving any listener already set in place.
     */
    public void setOnclickListener(View.OnClickListener listener){
        if(listener != null){
            view.setOnClickListener(listener);
        }

    }
    /**
     * Sets the id of the inflated root view, not of the fragment.
     */
    public void setId(int id){
        view.setId(id);
    }
}
