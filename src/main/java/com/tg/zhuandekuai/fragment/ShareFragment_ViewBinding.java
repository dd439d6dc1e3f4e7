/*
 * Points ShareFragment's tab_menu_share and vp_share fields at the views found under the root
 * passed to the constructor, and nulls both fields on unbind.
 */
package com.tg.zhuandekuai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.tg.zhuandekuai.R;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  @UiThread
  public ShareFragment_ViewBinding(ShareFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given class, naming the
    // field in the message.
    target.tab_menu_share = Utils.findRequiredViewAsType(source, R.id.tab_menu_share, "field 'tab_menu_share'", CommonTabLayout.class);
    target.vp_share = Utils.findRequiredViewAsType(source, R.id.vp_share, "field 'vp_share'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFragment target = this.target;
    // Unbinding twice fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_menu_share = null;
    target.vp_share = null;
  }
}
