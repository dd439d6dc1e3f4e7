/*
 * Shows a paged, pull-to-refresh list of either help articles or tasks; which one is set by the
 * TYPE passed in the launching intent under "data". init runs initLoad, initView and initData in
 * that order. The loading service must exist before any request reports back, and type must be
 * read before getData builds its parameters. getData sends request code 1 for help or code 2 for
 * all other types, and the response reaches one of the HttpCallbackListener methods. The "REFRESH"
 * or "LOADMORE" tag carried in RequestInfo decides whether a failure covers the page with an error
 * view or only ends the load-more spinner.
 */
package com.tg.zhuandekuai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.adapter.BaseAdapter.BaseRecyleAdapter;
import com.tg.zhuandekuai.adapter.TaskListAdapter;
import com.tg.zhuandekuai.domain.TYPE;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.HelpContentDTO;
import com.tg.zhuandekuai.model.bean.MyTask;
import com.tg.zhuandekuai.model.bean.Page;
import com.tg.zhuandekuai.util.AppConfigUtil;
import com.tg.zhuandekuai.util.json.JsonTools;
import com.tg.zhuandekuai.util.loadpage.ErrorCallback;
import com.tg.zhuandekuai.util.loadpage.LoadingCallback;
import com.tg.zhuandekuai.util.loadpage.TimeoutCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskListActivity extends BaseActivity implements BaseRecyleAdapter.RecycleClickListener ,Callback.OnReloadListener,HttpCallbackListener,OnRefreshListener,OnLoadMoreListener{
    /**
     * Set from the intent in initView; every request and item click branches on it.
     */
    private TYPE type;
    private Context mContext;
    private TaskListAdapter mAdapter;
    /**
     * Holds the most recently parsed page of items; each successful response replaces it.
     */
    private List listData=new ArrayList();
    /**
     * Page state used for paging; a refresh replaces it with a new Page, and each success replaces
     * it with the page returned by the server.
     */
    private Page page=new Page();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    // 页面标题
    @BindView(R.id.common_head_title)
    TextView tv_title;
    // 左侧返回按钮
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    // 列表
    @BindView(R.id.recyle_tasklist)
    RecyclerView recyle_tasklist;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tasklist;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext=this;
        initLoad();
        initView();
        initData();
    }
    private void initLoad()
    {
        // Registers the refresh layout with LoadSir, so loading, error and timeout views are drawn
        // over it; this activity receives reload taps.
        loadService = LoadSir.getDefault().register(findViewById(R.id.refreshLayout), this);
    }
    private void initData() {
        getData("REFRESH");
    }

    private void initView() {
        // The intent must carry a TYPE under "data", or the getTitle call below throws a
        // NullPointerException.
        type= (TYPE) getIntent().getSerializableExtra("data");
        tv_title.setText(type.getTitle());
        // Each listed case sets up a one-column grid, so the items appear as a single vertical
        // list.
        switch (type)
        {
            case help:
                recyle_tasklist.setLayoutManager(new GridLayoutManager(this, 1));
                break;
            case photo:
                recyle_tasklist.setLayoutManager(new GridLayoutManager(this, 1));
                break;
            case link:
                recyle_tasklist.setLayoutManager(new GridLayoutManager(this, 1));
                break;
            case video:
                recyle_tasklist.setLayoutManager(new GridLayoutManager(this, 1));
                break;
        }
        mAdapter=new TaskListAdapter(mContext,type);
        mAdapter.setRecycleClickListener(this);
        recyle_tasklist.setAdapter(mAdapter);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * 获取列表数据
     */
    public void getData(String status){
        HashMap<String,String> params=new HashMap<>();
        params.put("call_index",type.getType());
        // Asks for the page one past the index in the stored Page, so after a refresh has reset it
        // the first page is requested again.
        params.put("pageIndex",String.valueOf(page.getPageindex()+1));
        if(type==TYPE.help)
        {
            // Request code 1 marks help content; onSuccess uses it to choose the "helpList" key
            // and the HelpContentDTO class.
            HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(1, status), Apis.MINE_HELPER, params, this);
        }else{
            // Request code 2 marks task lists, read from "missionList" as MyTask.
            HttpHelper.getInstance(mContext).request(TAG, new RequestInfo(2, status), Apis.HOME_CHICLD_LIST, params, this);
        }
    }
    @Override
    public void onItemClick(View view, int position) {
        switch (type)
        {
            case help:
                Intent intent=new Intent(mContext, WebViewActivity.class);
                if(AppConfigUtil.isRelease())
                {
                    // The item cast relies on the help list holding HelpContentDTO objects, as
                    // onSuccess parses them for request code 1.
                    intent.putExtra("data",((HelpContentDTO) mAdapter.getItemList().get(position)).getUrl());
                }else{
                    intent.putExtra("data",((HelpContentDTO) mAdapter.getItemList().get(position)).getUrl());
                }
                startActivity(intent);
                break;
            default:
                 intent=new Intent(mContext, TaskDetailActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("data",(MyTask) mAdapter.getItemList().get(position));
                // Request code 1 lets onActivityResult recognise a return from the detail screen.
                startActivityForResult(intent,1);
                break;
        }
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen that finishes with result code 1 causes the list to be reloaded from its
        // first page.
        if(requestCode==1&&resultCode==1)
        {
            page=new Page();
            getData("REFRESH");
        }
    }

    @Override
    @OnClick({R.id.common_head_left})
    public void back() {
        finish();
    }
    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        // Removes any loading or error overlay before parsing, on both refresh and load-more
        // responses.
        loadService.showSuccess();
        BaseResponse res=(BaseResponse)response;
        if(requestInfo.getRequestCode()==1)
        {
            listData= JsonTools.parseJsonArray(res.getData().get("helpList").toString(),HelpContentDTO.class);
        }
        if(requestInfo.getRequestCode()==2)
        {
            listData= JsonTools.parseJsonArray(res.getData().get("missionList").toString(),MyTask.class);
        }
        // Storing the server's page object means the next load-more asks for the page after the
        // one just received.
        page=res.getPage();
        refreshInit(requestInfo,res,refreshLayout,listData,page,mAdapter,10);
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object response) {
        BaseResponse res=(BaseResponse)response;
        Toast.makeText(mContext,res.getMessage(),Toast.LENGTH_SHORT).show();
        // On a refresh, the whole list area is replaced by the error view; on a load-more, the
        // items already shown stay and only the spinner stops.
        if(requestInfo.getStatusRefresh().equals("REFRESH"))
        {
            loadService.showCallback(ErrorCallback.class);
        }else{
            refreshLayout.finishLoadMore();
        }
    }
    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String msg) {
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
        // A rejected token closes the screen after showing the message.
        finish();
    }
    @Override
    public void onError(RequestInfo requestInfo, String msg) {
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
        if(requestInfo.getStatusRefresh().equals("REFRESH"))
        {
            loadService.showCallback(ErrorCallback.class);
        }else{
            refreshLayout.finishLoadMore();
        }
    }
    @Override
    public void onTimeOut(RequestInfo requestInfo, String msg) {
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
        if(requestInfo.getStatusRefresh().equals("REFRESH"))
        {
            loadService.showCallback(TimeoutCallback.class);
        }else{
            refreshLayout.finishLoadMore();
        }
    }
    @Override
    public void onReload(View v) {
        // Called when the user taps the error or timeout view: it shows the loading view, resets
        // paging and then fetches the first page again.
        loadService.showCallback(LoadingCallback.class);
        page=new Page();
        getData("REFRESH");
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Keeps the current page so getData requests the next one.
        getData("LOADMORE");
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page=new Page();
        getData("REFRESH");
    }
}
