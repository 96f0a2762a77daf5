/*
 * Stand-in for the chat-list library's ProviderDelegate, which no registry serves: written from its
 * callers. It keeps the registered providers by the view type of their ItemProviderTag.
 */
package com.chaychan.adapter;

import android.util.SparseArray;

public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> providers = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        providers.put(provider.getClass().getAnnotation(ItemProviderTag.class).viewType(), provider);
    }

    BaseItemProvider get(int viewType) {
        return providers.get(viewType);
    }
}
