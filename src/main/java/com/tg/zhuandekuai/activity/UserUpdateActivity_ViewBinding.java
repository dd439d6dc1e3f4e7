/*
 * Binds UserUpdateActivity's seven view fields by id and attaches three click handlers: the
 * header's right text to right(), the back area to back(), and the commit view to commit(). The
 * right text is both a field and a click target, so it is found once, cast to TextView and reused
 * for the listener. unbind nulls every field, removes the three listeners and drops the target; a
 * second call throws.
 */
package com.tg.zhuandekuai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.zhuandekuai.R;

public class UserUpdateActivity_ViewBinding implements Unbinder {
  private UserUpdateActivity target;

  private View commonHeadRightTvView;

  private View commonHeadLeftView;

  private View tvUserupdateCommitView;

  @UiThread
  public UserUpdateActivity_ViewBinding(UserUpdateActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserUpdateActivity_ViewBinding(final UserUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    // findRequiredView fails if no view has this id; castView then checks that the view is a
    // TextView before it is stored in tvRight.
    view = Utils.findRequiredView(source, R.id.common_head_right_tv, "field 'tvRight' and method 'right'");
    target.tvRight = Utils.castView(view, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    commonHeadRightTvView = view;
    // Each listener is a DebouncingOnClickListener, which ignores further clicks until the current
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_userupdate_photo, "field 'ivPhoto'", ImageView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_userupdate_username, "field 'etUsername'", EditText.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_userupdate_username, "field 'tvUsername'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_userupdate_code, "field 'tvCode'", TextView.class);
    target.tvUserphone = Utils.findRequiredViewAsType(source, R.id.tv_userupdate_phone, "field 'tvUserphone'", TextView.class);
    // The local view variable is reused for each click target, so each reference is first saved in
    // its own field; unbind uses that field to remove the listener.
    view = Utils.findRequiredView(source, R.id.common_head_left, "method 'back'");
    commonHeadLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userupdate_commit, "method 'commit'");
    tvUserupdateCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserUpdateActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.ivPhoto = null;
    target.etUsername = null;
    target.tvUsername = null;
    target.tvCode = null;
    target.tvUserphone = null;

    commonHeadRightTvView.setOnClickListener(null);
    commonHeadRightTvView = null;
    commonHeadLeftView.setOnClickListener(null);
    commonHeadLeftView = null;
    tvUserupdateCommitView.setOnClickListener(null);
    tvUserupdateCommitView = null;
  }
}
