/*
 * Fragment whose whole view is a LoginBezierView built with the host activity, with no layout
 * inflation or state of its own.
 */
package com.lanletix.onlineteacher.ui.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LoginBezierFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new LoginBezierView(getActivity());
    }
}
