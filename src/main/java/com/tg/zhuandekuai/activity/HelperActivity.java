/*
 * Requests the first page of help entries when created and turns the returned list into a
 * two-level list of titles and their content. The list is kept in helpList so the child click
 * handler can find the tapped entry's url. Every failure path only shows a toast, which leaves the
 * list empty.
 */
package com.tg.zhuandekuai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.activity.base.BaseActivity;
import com.tg.zhuandekuai.domain.TYPE;
import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.HelpContentDTO;
import com.tg.zhuandekuai.util.json.JsonTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Help center: the help entries from the server, each title opening to its content. Tapping the
 * content opens the entry's page when it has one.
 */
public class HelperActivity extends BaseActivity implements HttpCallbackListener {

    @BindView(R.id.common_head_title)
    TextView tv_title;
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    @BindView(R.id.exlv_helper)
    ExpandableListView exlv_helper;

    /**
     * Replaced whole in onSuccess. Its order must match the adapter's groups, because clicks index
     * it by group position.
     */
    private List<HelpContentDTO> helpList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tv_title.setText(TYPE.help.getTitle());
        // Each group has a single child, so groupPosition alone picks the entry and childPosition
        // is ignored.
        exlv_helper.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            String url = helpList.get(groupPosition).getUrl();
            // An entry with an empty or null url launches nothing when its content is tapped.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(ctx, WebViewActivity.class);
                intent.putExtra("data", url);
                startActivity(intent);
            }
            // Returns true in every case, so the click counts as handled whether or not a page
            // opened.
            return true;
        });
        HashMap<String, String> params = new HashMap<>();
        // Only page 1 is asked for; this screen has no load-more, so entries past the first page
        // are never requested.
        params.put("call_index", TYPE.help.getType());
        params.put("pageIndex", "1");
        HttpHelper.getInstance(ctx).request(TAG, new RequestInfo(1), Apis.MINE_HELPER, params, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        BaseResponse res = (BaseResponse) response;
        // helpList is set before the adapter is built from it, which keeps click positions and
        // shown rows in step.
        helpList = JsonTools.parseJsonArray(res.getData().get("helpList").toString(), HelpContentDTO.class);
        // Groups are the titles; each group has one child, its content.
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        for (HelpContentDTO help : helpList) {
            groups.add(Collections.singletonMap("text", help.getContentTitle()));
            children.add(Collections.singletonList(Collections.singletonMap("text", help.getContent())));
        }
        // Both levels bind the single key text to android.R.id.text1 in the platform's stock row
        // layouts. For example, three entries give three collapsed titles, each expanding to one
        // content row.
        exlv_helper.setAdapter(new SimpleExpandableListAdapter(ctx,
                groups, android.R.layout.simple_expandable_list_item_1, new String[]{"text"}, new int[]{android.R.id.text1},
                children, android.R.layout.simple_list_item_1, new String[]{"text"}, new int[]{android.R.id.text1}));
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object response) {
        Toast.makeText(ctx, ((BaseResponse) response).getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String responseMsg) {
        Toast.makeText(ctx, responseMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String responseMsg) {
        Toast.makeText(ctx, responseMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String responseMsg) {
        Toast.makeText(ctx, responseMsg, Toast.LENGTH_SHORT).show();
    }
}
