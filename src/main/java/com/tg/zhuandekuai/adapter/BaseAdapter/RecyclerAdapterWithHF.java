/*
 * Forwards view creation, binding and the item count to the wrapped adapter, so the list looks
 * exactly like that adapter's. Its constructor registers an observer on the wrapped adapter that
 * turns each full change into notifyDataSetChanged on this wrapper.
 */
package com.tg.zhuandekuai.adapter.BaseAdapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps another RecyclerView adapter and shows its rows unchanged. notifyDataSetChanged on the
 * wrapped adapter is passed on, so callers may keep notifying the adapter they wrapped.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter mAdapter;

    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        // Only onChanged is overridden, so range notifications such as notifyItemInserted on the
        // wrapped adapter do not reach this wrapper; only notifyDataSetChanged does.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so the wrapped adapter is always asked for view type
        // 0.
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }
}
