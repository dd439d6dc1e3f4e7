/*
 * Points ReleaseFragment's lvRelease field at the lv_release view found under the given root view,
 * and clears that field again on unbind.
 */
package com.tg.zhuandekuai.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tg.zhuandekuai.R;

public class ReleaseFragment_ViewBinding implements Unbinder {
  private ReleaseFragment target;

  @UiThread
  public ReleaseFragment_ViewBinding(ReleaseFragment target, View source) {
    this.target = target;

    // Throws if lv_release is missing or is not a ListView; the quoted field name is used in that
    // error message.
    target.lvRelease = Utils.findRequiredViewAsType(source, R.id.lv_release, "field 'lvRelease'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseFragment target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRelease = null;
  }
}
