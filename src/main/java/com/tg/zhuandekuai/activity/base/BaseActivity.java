/*
 * Common base for every screen. onCreate sets the content view from getLayoutId, binds ButterKnife
 * fields, registers the activity with ActivityManagerUtils, stores the context and permission
 * dialog, and only then calls init, so subclasses can use views, ctx and permissionView there;
 * onDestroy unregisters it. Permission results reach EasyPermissions, and refreshInit and
 * refreshList let paged lists show each loaded page in a SmartRefreshLayout.
 */
package com.tg.zhuandekuai.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.kingja.loadsir.core.LoadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.zhuandekuai.adapter.BaseAdapter.BaseNetprofitApdater;
import com.tg.zhuandekuai.adapter.BaseAdapter.BaseRecyleAdapter;
import com.tg.zhuandekuai.customview.dialog.PermissionView;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.Page;
import com.tg.zhuandekuai.util.ActivityManagerUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of every screen: content view from getLayoutId(), ButterKnife binding, activity tracking,
 * then init().
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Evaluated per instance from the runtime class, so each subclass gets its own name, which the
     * screens pass as the request tag.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context ctx;
    /**
     * Left null here; refreshInit only touches it when a subclass has set it.
     */
    protected LoadService loadService;
    protected PermissionView permissionView;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ActivityManagerUtils.getInstance().addActivity(this);
        // Set before init, because subclasses use ctx there for requests, toasts and resources.
        ctx = this;
        permissionView = new PermissionView(this);
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the manager stops holding the closed screen.
        ActivityManagerUtils.getInstance().removeActivity(this);
    }

    public void back() {
        finish();
    }

    public void hideSoftKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void requestPermission(Activity activity, String rationale, int requestCode, String... perms) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reaches the subclass's EasyPermissions.PermissionCallbacks when it implements them.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Marks the load state as content shown, when a subclass set one, then delegates to
     * refreshList.
     */
    public void refreshInit(RequestInfo info, BaseResponse res, SmartRefreshLayout refreshLayout, List list, Page page, Object adapter, int pageSize) {
        if (loadService != null) {
            loadService.showSuccess();
        }
        refreshList(info, refreshLayout, list, adapter, pageSize);
    }

    /**
     * Shows one page of a paged list: "REFRESH" replaces the adapter's items, any other status
     * appends them. A page shorter than pageSize means there is nothing more to load.
     */
    public static void refreshList(RequestInfo info, SmartRefreshLayout refreshLayout, List list, Object adapter, int pageSize) {
        // Any status other than "REFRESH", including null, counts as loading more and appends.
        boolean refresh = "REFRESH".equals(info.getStatusRefresh());
        // adapter must be one of the two base adapters; anything that is not a BaseRecyleAdapter
        // is cast to BaseNetprofitApdater and fails with ClassCastException otherwise.
        if (adapter instanceof BaseRecyleAdapter) {
            if (refresh) {
                ((BaseRecyleAdapter) adapter).setItems(list);
            } else {
                ((BaseRecyleAdapter) adapter).addItems(list);
            }
        } else {
            if (refresh) {
                ((BaseNetprofitApdater) adapter).setItems(list);
            } else {
                ((BaseNetprofitApdater) adapter).addItems(list);
            }
        }
        if (refresh) {
            // A refresh clears the no-more-data flag so a full first page can load more again; the
            // size check below may set it back.
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMore();
        }
        // A short page ends paging: with pageSize 10, an appended page of 7 rows finishes the load
        // and disables further loading, while a page of exactly 10 leaves it on.
        if (list.size() < pageSize) {
            refreshLayout.setNoMoreData(true);
        }
    }
}
