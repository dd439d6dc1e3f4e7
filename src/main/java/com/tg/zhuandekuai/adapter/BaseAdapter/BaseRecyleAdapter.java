/*
 * Base for RecyclerView adapters that keep their rows in one list and leave layout choice and
 * binding to subclasses. onCreateViewHolder asks getHolder for a ViewItem, inflates its layout and
 * wraps the view with its ids in a ViewHolderRecyle. onBindViewHolder casts back to that holder,
 * calls getView, then wires click and long click to the optional RecycleClickListener. addItems,
 * setItems and clearItems change the list and refresh the whole view, and getItemCount reads its
 * size.
 */
package com.tg.zhuandekuai.adapter.BaseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.zhuandekuai.adapter.viewholder.ViewHolderRecyle;
import com.tg.zhuandekuai.adapter.viewholder.ViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 为{@link RecyclerView}封装的BaseRecyleAdapter
 *
 */
@SuppressWarnings({"FieldCanBeLocal", "AnonymousHasLambdaAlternative"})
public abstract class BaseRecyleAdapter<T> extends RecyclerView.Adapter {
    protected Context mContext;
    // Live list handed out by getItemList; edits made through that reference show only after a
    // notify call.
    protected List<T> itemList = new ArrayList<>();

    protected LayoutInflater inflater;


    public BaseRecyleAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public List<T> getItemList() {
        return itemList;
    }

    public boolean isEmpty() {
        return itemList.isEmpty();
    }

    // Appends at the end and refreshes every row rather than just the new range; a null list
    // throws in addAll.
    public void addItems(List<T> list) {
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    public void setItems(List<T> list) {
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearItems() {
        itemList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //需要指向type获取item
        ViewItem viewItem = getHolder(parent, viewType);
        //根据type infalte view
        View levelView = LayoutInflater.from(mContext).inflate(viewItem.getLayoutId(), parent, false);
        //获取viewHolder 带viewItem 所有view
        return new ViewHolderRecyle(levelView, viewItem.getIds());
    }

    // Maps a view type to its layout and view ids; getItemViewType is not overridden here, so
    // every row arrives as type 0.
    protected abstract ViewItem getHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderRecyle viewHolderRecyle = (ViewHolderRecyle) holder;
        getView(viewHolderRecyle, position);

        //点击事件
        holder.itemView.setOnClickListener(v -> {
            if (recycleClickListener != null) {
                recycleClickListener.onItemClick(v, position);
            }
        });
        // Returns true only when a listener took the long press, so without one the event goes on
        // unhandled.
        holder.itemView.setOnLongClickListener(v -> {
            if (recycleClickListener != null) {
                recycleClickListener.onLongClick(v, position);
                return true;
            }
            return false;
        });


    }

    /**
     * 具体绑定数据
     *
     * @param holder
     * @param position
     */
    protected abstract void getView(ViewHolderRecyle holder, int position);


    @Override
    public int getItemCount() {
        return getItemList().size();
    }


    /**
     * RecycleView 实现OnItemClickListener
     */
    private RecycleClickListener recycleClickListener = null;

    public void setRecycleClickListener(RecycleClickListener recycleClickListener) {
        this.recycleClickListener = recycleClickListener;
    }

    public interface RecycleClickListener {
        void onItemClick(View view, int position);

        void onLongClick(View view, int position);

    }
}
