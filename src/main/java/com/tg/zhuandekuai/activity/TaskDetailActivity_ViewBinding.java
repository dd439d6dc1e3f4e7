/*
 * Connects the task detail screen's layout to TaskDetailActivity by looking up each view by id,
 * casting it to its field's type and storing it in the activity's fields. It also attaches click
 * and item-click listeners that forward to the activity's handlers. Views that receive a listener
 * are also kept in this object's own fields so that unbind can detach those listeners later. Call
 * the constructor once, after the activity's content view exists, and call unbind at most once; a
 * second unbind throws.
 */
package com.tg.zhuandekuai.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.customview.CustomGridView;

import indi.liyi.viewer.ImageViewer;

/**
 * Implements ButterKnife's Unbinder; each instance serves exactly one activity, held in target
 * until unbind clears it.
 */
public class TaskDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null only after unbind, so unbind uses it to detect a repeated call.
     */
    private TaskDetailActivity target;

    /**
     * The seven View fields below hold only the views that got a listener; they exist so unbind
     * can remove those listeners without searching the layout again.
     */
    private View gvTaskdetailPhotofontView;
    private View commonHeadLeftView;
    private View llytTaskdetailLinkContentView;
    private View tvTaskdetailCommitView;
    private View tvTaskdetailShareView;
    private View tvTaskdetailCopyshareView;
    private View tvTaskdetailSaveimgView;

    @UiThread
    public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
        // Uses the window's decor view as the search root, so the title bar and the body are both
        // found; the content view must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
        this.target = target;

        View view;
        // 页面标题
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
        // 左侧返回按钮
        view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
        // The same view fills a field and takes a click listener, so it is looked up once and then
        // cast, rather than looked up twice.
        target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
        commonHeadLeftView = view;
        // DebouncingOnClickListener suppresses rapid repeated taps, so one quick double tap runs
        // back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // 图片封面
        view = Utils.findRequiredView(source, R.id.gv_taskdetail_photofont, "field 'gvTaskDetail' and method 'onitemClick1'");
        target.gvTaskDetail = Utils.castView(view, R.id.gv_taskdetail_photofont, "field 'gvTaskDetail'",
                CustomGridView.class);
        gvTaskdetailPhotofontView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
                // For example, tapping the third cover image calls onitemClick1(2), because
                // positions start at 0.
                target.onitemClick1(i);
            }
        });

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.load_content, "field 'scrollView'", ScrollView.class);
        // 图片封面
        target.llytPhotoFont = Utils.findRequiredViewAsType(source, R.id.llyt_taskdetail_photofont, "field 'llytPhotoFont'", LinearLayout.class);
        // 链接封面
        target.llytLink = Utils.findRequiredViewAsType(source, R.id.llyt_taskdetail_link, "field 'llytLink'", LinearLayout.class);
        // 链接视频提交封面
        view = Utils.findRequiredView(source, R.id.llyt_taskdetail_link_content, "field 'llytLinkContent' and method 'toLinkDetail'");
        target.llytLinkContent = Utils.castView(view, R.id.llyt_taskdetail_link_content, "field 'llytLinkContent'", LinearLayout.class);
        llytTaskdetailLinkContentView = view;
        // A tap anywhere inside the link content block opens the link detail through toLinkDetail.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toLinkDetail();
            }
        });

        target.imagePreivew = Utils.findRequiredViewAsType(source, R.id.imagePreivew, "field 'imagePreivew'", ImageViewer.class);
        // 备注
        target.tvRemarksLink = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_linkremaks, "field 'tvRemarksLink'", TextView.class);
        // 标题
        target.tvTitleLink = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_linktitle, "field 'tvTitleLink'", TextView.class);
        // 分享语
        target.tvShareYu = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_shareyu, "field 'tvShareYu'", TextView.class);
        // 任务要求
        target.tvYaoqiu = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_yaoqiu, "field 'tvYaoqiu'", TextView.class);
        // 提交任务
        view = Utils.findRequiredView(source, R.id.tv_taskdetail_commit, "field 'tvCommit' and method 'commit'");
        target.tvCommit = Utils.castView(view, R.id.tv_taskdetail_commit, "field 'tvCommit'", TextView.class);
        tvTaskdetailCommitView = view;
        // The commit, share, copy and save buttons below each follow the same pattern: find the
        // view once, store it in a field, keep a reference to it, then forward taps to one handler
        // with no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        // 计费说明
        target.tvBilling = Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_billing_intro, "field 'tvBilling'", TextView.class);
        // 状态图
        target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_taskdetail_link, "field 'ivLink'", ImageView.class);
        // 分享朋友圈
        view = Utils.findRequiredView(source, R.id.tv_taskdetail_share, "field 'tvShare' and method 'share'");
        target.tvShare = Utils.castView(view, R.id.tv_taskdetail_share, "field 'tvShare'", TextView.class);
        tvTaskdetailShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        // 复制文案
        view = Utils.findRequiredView(source, R.id.tv_taskdetail_copyshare, "field 'tvCopyShare' and method 'copyshare'");
        target.tvCopyShare = Utils.castView(view, R.id.tv_taskdetail_copyshare, "field 'tvCopyShare'", TextView.class);
        tvTaskdetailCopyshareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyshare();
            }
        });
        // 保存图片
        view = Utils.findRequiredView(source, R.id.tv_taskdetail_saveimg, "field 'tvSaveImg' and method 'saveimg'");
        target.tvSaveImg = Utils.castView(view, R.id.tv_taskdetail_saveimg, "field 'tvSaveImg'", TextView.class);
        tvTaskdetailSaveimgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveimg();
            }
        });
        // These last three views have no listener, so there is no local reference for unbind to
        // clear.
        target.tvFindVideo = Utils.findRequiredViewAsType(source, R.id.tv_taskdeetail_findvideo, "field 'tvFindVideo'", TextView.class);
        // 寻源视频提交审核信息
        target.tvFindVideoInfo =  Utils.findRequiredViewAsType(source, R.id.tv_taskdetail_checkinfo, "field 'tvFindVideoInfo'", TextView.class);
        // 寻源视频提交审核信息封面
        target.llytFindVideoInfo = Utils.findRequiredViewAsType(source, R.id.llyt_taskdeetail_findvideo, "field 'llytFindVideoInfo'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TaskDetailActivity target = this.target;
        // Throws IllegalStateException on a second call, because target was already set to null by
        // the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the activity's fields are nulled, so any later call fails the check above
        // even if the code below throws.
        this.target = null;

        
        // Nulling every bound field stops the activity from holding views of a layout that is no
        // longer bound.
        target.tv_title = null;
        target.rlytBack = null;
        target.gvTaskDetail = null;
        target.scrollView = null;
        target.llytPhotoFont = null;
        target.llytLink = null;
        target.llytLinkContent = null;
        target.imagePreivew = null;
        target.tvRemarksLink = null;
        target.tvTitleLink = null;
        target.tvShareYu = null;
        target.tvYaoqiu = null;
        target.tvCommit = null;
        target.tvBilling = null;
        target.ivLink = null;
        target.tvShare = null;
        target.tvCopyShare = null;
        target.tvSaveImg = null;
        target.tvFindVideo = null;
        target.tvFindVideoInfo = null;
        target.llytFindVideoInfo = null;

        // Removing each listener stops old views from calling back into the activity after unbind;
        // each reference is then dropped.
        commonHeadLeftView.setOnClickListener(null);
        commonHeadLeftView = null;
        ((AdapterView<?>) gvTaskdetailPhotofontView).setOnItemClickListener(null);
        gvTaskdetailPhotofontView = null;
        llytTaskdetailLinkContentView.setOnClickListener(null);
        llytTaskdetailLinkContentView = null;
        tvTaskdetailCommitView.setOnClickListener(null);
        tvTaskdetailCommitView = null;
        tvTaskdetailShareView.setOnClickListener(null);
        tvTaskdetailShareView = null;
        tvTaskdetailCopyshareView.setOnClickListener(null);
        tvTaskdetailCopyshareView = null;
        tvTaskdetailSaveimgView.setOnClickListener(null);
        tvTaskdetailSaveimgView = null;
    }
}
