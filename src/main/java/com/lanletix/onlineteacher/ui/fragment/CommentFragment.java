/*
 * Shows a single comment: avatar, display name, text and formatted time. newInstance stores the
 * CommentInfo as a Parcelable argument. onCreateView inflates the item layout, reads the comment
 * back, binds the view fields and then fills them. The binding has to come before setViewInfo, or
 * the view fields are still null.
 */
package com.lanletix.onlineteacher.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.CommentInfo;
import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.util.DateUtil;
import com.lanletix.onlineteacher.widget.CircleImageView;

public class CommentFragment extends Fragment {

  /**
   * Stays null until onCreateView reads it from the arguments.
   */
  CommentInfo comment;

  @Bind(R.id.img_header)
  CircleImageView img_header;
  @Bind(R.id.tv_userName)
  TextView tv_name;
  @Bind(R.id.tv_time)
  TextView tv_time;
  @Bind(R.id.tv_comment_content)
  TextView tv_content;


  /**
   * Storing the comment in the arguments instead of a field lets it survive when the system
   * recreates the fragment, because arguments are restored.
   */
  public static CommentFragment newInstance(CommentInfo comment) {
    CommentFragment commentFragment = new CommentFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("comment", comment);
    commentFragment.setArguments(bundle);
    return commentFragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.comment_item_layout, container, false);
    // The key has to match the one used in newInstance. If the fragment is created some other way,
    // getArguments can return null.
    comment = getArguments().getParcelable("comment");
    ButterKnife.bind(this, view);
    setViewInfo();
    return view;
  }

  private void setViewInfo() {
    User user = comment.getMemberinfo();
    // Without member info, the comment shows a bundled default avatar and the author string. With
    // member info, it loads the avatar URL and shows the value of getNicheng.
    if (user == null) {
      Glide.with(getActivity()).load(R.mipmap.ic_img_header).into(img_header);
      tv_name.setText(comment.getAuthor());
    } else {
      Glide.with(getActivity()).load(comment.getMemberinfo().
          getAvatar_url()).into(img_header);
      tv_name.setText(comment.getMemberinfo().getNicheng());
    }

    tv_content.setText(comment.getContent());
    tv_time.setText(DateUtil.timesOne(comment.getInputtime()));
  }
}
