/*
 * Binds RecyclerView rows for one of two layouts, picked once by the `TYPE` given to the
 * constructor. The `help` type shows content titles with a divider line between rows. Every other
 * type shows a task card with image, title, amount and join progress, plus a video icon that is
 * visible only for `TYPE.video`. The base class calls `getHolder` to build views and `getView` to
 * fill them.
 */
package com.tg.zhuandekuai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tg.zhuandekuai.R;
import com.tg.zhuandekuai.adapter.BaseAdapter.BaseRecyleAdapter;
import com.tg.zhuandekuai.adapter.viewholder.ViewHolderRecyle;
import com.tg.zhuandekuai.adapter.viewholder.ViewItem;
import com.tg.zhuandekuai.domain.TYPE;
import com.tg.zhuandekuai.model.bean.HelpContentDTO;
import com.tg.zhuandekuai.model.bean.MyTask;
import com.tg.zhuandekuai.util.DisplayImageUtil;
import com.tg.zhuandekuai.util.StringUtils;

import java.util.List;

public class TaskListAdapter extends BaseRecyleAdapter {

    TYPE type;
    public TaskListAdapter(Context context, TYPE type) {
        super(context);
        this.type = type;
    }

    @Override
    protected ViewItem getHolder(@NonNull ViewGroup parent, int viewType) {
        ViewItem viewItem = null;
        // The choice depends only on the adapter's type and ignores `viewType`, so every row in
        // one adapter shares one layout.
        switch (this.type){
            case help:
                viewItem = new ViewItem(R.layout.view_item_taskhelp,new int[]{R.id.tv_item_taskhelp_title,R.id.view_line});
                break;
            default:
                viewItem = new ViewItem(R.layout.view_item_new_tasklist,new int[]{R.id.iv_item_tasklist_photo,R.id.tv_item_tasklist_title,
                        R.id.tv_item_tasklist_amout,R.id.tv_item_tasklist_jindu,R.id.tv_item_tasklist_status,R.id.progress_task_statues,R.id.iv_item_tasklist_video});
                break;
        }
        return viewItem;
    }

    @Override
    protected void getView(ViewHolderRecyle holderRecyle, int position) {
        switch (this.type){
            case help:{
                List<HelpContentDTO> itemList = getItemList();
                HelpContentDTO helpContentDTO = itemList.get(position);
                ((TextView)holderRecyle.getItemView()[0]).setText(helpContentDTO.getContentTitle());
                // The last row hides its divider so no line trails below the list.
                if(position==itemList.size()-1)
                {
                    holderRecyle.getItemView()[1].setVisibility(View.GONE);
                }else {
                    holderRecyle.getItemView()[1].setVisibility(View.VISIBLE);
                }
            }break;
            default:   {
                ((ImageView)holderRecyle.getItemView()[6]).setVisibility(this.type==TYPE.video?View.VISIBLE:View.GONE);
                MyTask myTask =(MyTask) getItemList().get(position);
                DisplayImageUtil.displayImage(((ImageView)holderRecyle.getItemView()[0]),myTask.getImg_url());
                ((TextView)holderRecyle.getItemView()[1]).setText(myTask.getTitle());
                ((TextView)holderRecyle.getItemView()[2]).setText(StringUtils.formatString(R.string.str_money_rmb,myTask.getAmount()));
                int limit = myTask.getNums_limit();
                // A limit of 0 means unlimited and is shown as "不限".
                String limitText = limit==0?"不限":String.valueOf(limit);
                int joinNums = myTask.getJoin_nums();
                ((TextView)holderRecyle.getItemView()[3]).setText(joinNums+"/"+limitText);
                ProgressBar progressBar = (ProgressBar)holderRecyle.getItemView()[5];
                // Unlimited tasks show an empty bar. This also keeps the division below from ever
                // dividing by zero.
                if(TextUtils.equals("不限",limitText)){
                    progressBar.setProgress(0);
                }else {
                    // Float math gives a percentage, for example 30 joined of 120 is 3000 / 120 =
                    // 25. The cast truncates, so 1 of 3 becomes 33.
                    progressBar.setProgress((int) (joinNums * 100f / limit));
                }
            }break;
        }

    }

}
