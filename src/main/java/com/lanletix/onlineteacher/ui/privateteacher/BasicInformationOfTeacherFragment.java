/*
 * Shows a teacher's basic profile inside the teacher detail screen. newIntance puts a
 * TeacherAllInfo into the arguments under "teacher". onCreateView inflates the layout, looks up
 * the views in init, then reads that argument and fills the views in setViewInfo. setViewInfo
 * writes the three counters and the description, chooses a certified or uncertified icon for each
 * certification flag, and calls setTeachersStyle. setTeachersStyle wraps the teacher's style tags
 * into horizontal rows that fit within the screen width that init records.
 */
package com.lanletix.onlineteacher.ui.privateteacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.TeacherAllInfo;
import com.lanletix.onlineteacher.model.TeacherDetailInfo;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.util.ViewUtil;
import com.lanletix.onlineteacher.widget.StyleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：教师详情中基本信息的 Fragment
 */
public class BasicInformationOfTeacherFragment extends Fragment {

    ImageView img_autonym, img_education_certification, img_teachers_qualifications;

    TextView tv_time, tv_allClassHour, tv_studentNumber, tv_content;

    RelativeLayout rel_education_certification, rel_autonym, rel_teachers_qualifications;


    LinearLayout lin_style;

    /**
     * Backgrounds are chosen by tag index modulo 3, so tags 0, 1, 2 and 3 get style_orange,
     * style_pant, style_violet and then style_orange again.
     */
    int[] background = {R.mipmap.style_orange, R.mipmap.style_pant, R.mipmap.style_violet};

    /**
     * Full display width in pixels, set in init; setTeachersStyle uses it as the width limit for
     * each row of tags.
     */
    int screenWidth;


    TeacherDetailInfo teacher;

    TeacherAllInfo teacherAllInfo;

    /**
     * Instances must be created here, because onCreateView reads the "teacher" argument without a
     * check; an instance built without these arguments fails in onCreateView.
     */
    public static BasicInformationOfTeacherFragment newIntance(TeacherAllInfo teacher) {
        BasicInformationOfTeacherFragment basicInformation = new BasicInformationOfTeacherFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("teacher", teacher);
        basicInformation.setArguments(bundle);
        return basicInformation;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_information_layout, container, false);

        // The views are looked up before the data is read because setViewInfo writes straight into
        // them.
        init(view);

        teacherAllInfo = getArguments().getParcelable("teacher");
        teacher = teacherAllInfo.getJiaoshi();

        setViewInfo();
        return view;
    }

    private void init(View v) {

        rel_education_certification = (RelativeLayout) v.findViewById(R.id.rel_education_certification);
        rel_autonym = (RelativeLayout) v.findViewById(R.id.rel_autonym);
        rel_teachers_qualifications = (RelativeLayout) v.findViewById(R.id.rel_teachers_qualifications);
        //教学年龄、累计课时和服务学生
        tv_time = (TextView) v.findViewById(R.id.tv_time);
        tv_allClassHour = (TextView) v.findViewById(R.id.tv_allClassHour);
        tv_studentNumber = (TextView) v.findViewById(R.id.tv_studentNumber);
        //教师风格
        lin_style = (LinearLayout) v.findViewById(R.id.lin_style);
        //教师介绍
        tv_content = (TextView) v.findViewById(R.id.tv_content);
        //是否实名、学历是否认证等的Image
        img_autonym = (ImageView) v.findViewById(R.id.img_autonym);
        img_education_certification = (ImageView) v.findViewById(R.id.img_education_certification);
        img_teachers_qualifications = (ImageView) v.findViewById(R.id.img_teachers_qualifications);

        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
    }

    private void setViewInfo() {

        // Each counter is the raw value with a unit appended, so a value of 5 becomes "5年".
        tv_time.setText(teacher.getJiaoling() + "年");

        tv_allClassHour.setText(teacher.getLeijikeshi() + "小时");

        tv_studentNumber.setText(teacher.getXueshengshu() + "位");

        setTeachersStyle();

        tv_content.setText(teacherAllInfo.getDescription());

        // Each flag string is parsed as an int before it goes to Util.getBoolean; a null or
        // non-numeric string makes Integer.parseInt throw NumberFormatException.
        isAutonym(Util.getBoolean(Integer.parseInt(teacher.getShimingzige())));

        isEducationCertification(Util.getBoolean(Integer.parseInt(teacher.getXuelirenzheng())));

        // Only this flag is checked for null; when it is null, the qualification icon keeps
        // whatever image the layout gives it.
        if (teacher.getZigerenzheng() != null)
            isTeachersQualifications(Util.getBoolean(Integer.parseInt(teacher.getZigerenzheng())));

    }

    //判断是否实名认证
    private void isAutonym(boolean is) {
        if (is) {
            img_autonym.setImageResource(R.mipmap.ic_autonym);
        } else {
            img_autonym.setImageResource(R.mipmap.ic_autonym2);
        }
    }

    //判断学历是否认证
    private void isEducationCertification(boolean is) {
        if (is) {
            img_education_certification.setImageResource(R.mipmap.ic_education_certification);
        } else {
            img_education_certification.setImageResource(R.mipmap.ic_education_certification2);
        }
    }


    //判断教师资格认证是否认证
    private void isTeachersQualifications(boolean is) {
        if (is) {
            img_teachers_qualifications.setImageResource(R.mipmap.ic_teachers_qualifications);
        } else {
            img_teachers_qualifications.setImageResource(R.mipmap.ic_teachers_qualifications2);
        }
    }


    //获取教师风格
    //按屏幕宽度把风格标签分行排列，每行一个水平的 LinearLayout
    private void setTeachersStyle() {

        // The first pass builds one StyleView per style string, each with a left margin of 20
        // taken from its inner TextView's layout params. An empty list produces no rows.
        List<String> strings = teacher.getFenggeleixing();
        List<StyleView> styleViewList = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            StyleView styleView = new StyleView(getActivity());
            styleView.setViewInfo(background[i % 3], strings.get(i));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) styleView.getTextView().getLayoutParams();
            layoutParams.leftMargin = 20;
            styleView.setLayoutParams(layoutParams);
            styleViewList.add(styleView);
        }

        LinearLayout linearLayout;
        // One LayoutParams object, with a bottom margin of 20, is shared by every row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // i only advances when a tag is placed, so each outer pass starts a new row at the first
        // tag not yet placed.
        for (int i = 0; i < styleViewList.size(); ) {


            linearLayout = new LinearLayout(getActivity());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            layoutParams.setMargins(0, 0, 0, 20);
            linearLayout.setLayoutParams(layoutParams);
            // Row width starts at 80, and each tag adds its measured width plus 20. With
            // screenWidth 720 and tags 200 wide, the total goes 80, 300, 520 after two tags; the
            // third tag would give 740, so it starts the next row.
            int num = 80;
            while (num < screenWidth) {
                if (i < styleViewList.size()) {
                    StyleView styleView = styleViewList.get(i);
                    styleView = (StyleView) ViewUtil.getViewWidth(styleView);
                    num = num + styleView.getMeasuredWidth() + 20;
                    // 超宽的标签若是本行第一个，仍然放入本行，避免死循环
                    if (num > screenWidth && linearLayout.getChildCount() > 0) {
                        num = num - styleView.getMeasuredWidth() + 20;
                        break;
                    } else {
                        i++;
                        linearLayout.addView(styleView);
                    }
                } else {
                    break;
                }
            }

            lin_style.addView(linearLayout);

        }
    }
}
