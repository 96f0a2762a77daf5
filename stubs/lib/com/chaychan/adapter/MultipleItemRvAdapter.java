/*
 * Stand-in for the chat-list library's MultipleItemRvAdapter, which no registry serves: written from
 * its callers. Each row is inflated from the layout its provider's ItemProviderTag names, bound
 * through that provider's convert, and its clicks and long clicks go to that provider.
 */
package com.chaychan.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

@SuppressWarnings("unchecked")
public abstract class MultipleItemRvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected ProviderDelegate mProviderDelegate = new ProviderDelegate();
    private final List<T> data;

    public MultipleItemRvAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract int getViewType(T item);

    public abstract void registerItemProvider();

    public void finishInitialize() {
        registerItemProvider();
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider<T> provider = mProviderDelegate.get(viewType);
        provider.mContext = parent.getContext();
        int layout = provider.getClass().getAnnotation(ItemProviderTag.class).layout();
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) provider.onClick(holder, data.get(position), position);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            return position != RecyclerView.NO_POSITION && provider.onLongClick(holder, data.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        BaseItemProvider<T> provider = mProviderDelegate.get(holder.getItemViewType());
        provider.convert(holder, data.get(position), position);
    }
}
