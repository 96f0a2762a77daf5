/*
 * Stand-in for the chat-list library's BaseItemProvider, which no registry serves: written from its
 * callers. One provider binds and handles the clicks of the rows of one view type.
 */
package com.chaychan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T> {

    public Context mContext;

    public abstract void convert(BaseViewHolder helper, T data, int position);

    public abstract void onClick(BaseViewHolder helper, T data, int position);

    public abstract boolean onLongClick(BaseViewHolder helper, T data, int position);
}
