/*
 * Serves as one list fragment for two kinds of content. newInstance stores courses under
 * "teacherMenus", and newInstanceComment stores comments under "comments". onCreateView inflates
 * the list layout, binds listView through ButterKnife, and picks an adapter from whichever
 * argument is present. Each factory sets only one key, so an instance shows either courses or
 * comments.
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
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.CommentInfo;
import com.lanletix.onlineteacher.model.TeachersClassList;

import java.util.ArrayList;
import java.util.List;

public class TeacherMenuFragment extends Fragment {

    @Bind(R.id.listView)ListView listView;
    public static TeacherMenuFragment newInstance(ArrayList<TeachersClassList> teacherMenus)
    {
        TeacherMenuFragment f = new TeacherMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("teacherMenus",teacherMenus);
        f.setArguments(bundle);
        return f;
    }
    public static TeacherMenuFragment newInstanceComment(ArrayList<CommentInfo> comments)
    {
        TeacherMenuFragment f = new TeacherMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("comments", comments);
        f.setArguments(bundle);
        return f;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.list_view_layout,container,false);
        // Must run before setViewInfo or setViewInfoCommnet, because both set an adapter on
        // listView.
        ButterKnife.bind(this,view);
        Bundle bundle = getArguments();
        // getParcelableArrayList returns null for a missing key, which is what decides the branch
        // below. "teacherMenus" is checked first, and with neither key the list gets no adapter.
        List<TeachersClassList> teacherMenus = bundle.getParcelableArrayList("teacherMenus");
        List<CommentInfo> comments = bundle.getParcelableArrayList("comments");
        if(teacherMenus!=null)
        {
            setViewInfo(teacherMenus);
        }
        else if(comments!=null)
        {
            setViewInfoCommnet(comments);
        }

        return view;
    }
    /**
     * Shows the courses through TeacherMenuAdapter.
     */
    private void setViewInfo(List menus)
    {
        TeacherMenuAdapter teacherMenuAdapter = new TeacherMenuAdapter(getActivity(),menus);
        listView.setAdapter(teacherMenuAdapter);
    }
    /**
     * Shows the comments through CommentAdapter.
     */
    private void setViewInfoCommnet(List list)
    {
        CommentAdapter adapter = new CommentAdapter(getActivity(),list);
        listView.setAdapter(adapter);
    }
}
