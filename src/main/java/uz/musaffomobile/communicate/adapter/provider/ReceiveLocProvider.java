/*
 * The annotation ties the received-location layout to TYPE_RECEIVE_LOCATION, and binding and taps
 * leave the inflated views as they are.
 */
package uz.musaffomobile.communicate.adapter.provider;

import static uz.musaffomobile.communicate.adapter.CommunicatAdapter.TYPE_RECEIVE_LOCATION;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.chaychan.adapter.ItemProviderTag;

import uz.musaffomobile.R;
import uz.musaffomobile.model.ChatItem;

@ItemProviderTag(viewType = TYPE_RECEIVE_LOCATION, layout = R.layout.chat_item_receive_location)
public class ReceiveLocProvider extends BaseItemProvider<ChatItem> {
    public ReceiveLocProvider() {
    }

    @Override
    public void convert(BaseViewHolder helper, ChatItem data, int position) {

    }


    @Override
    public void onClick(BaseViewHolder helper, ChatItem data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, ChatItem data, int position) {
        // Returning false leaves the long press unconsumed, so other handlers still receive it.
        return false;
    }
}
