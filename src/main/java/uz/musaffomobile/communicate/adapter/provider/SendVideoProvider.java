/*
 * The annotation binds the sent-video layout to TYPE_SEND_VIDEO, and the row is shown as inflated,
 * with no data bound and no tap action.
 */
package uz.musaffomobile.communicate.adapter.provider;

import static uz.musaffomobile.communicate.adapter.CommunicatAdapter.TYPE_SEND_VIDEO;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.chaychan.adapter.ItemProviderTag;

import uz.musaffomobile.R;
import uz.musaffomobile.model.ChatItem;

@ItemProviderTag(viewType = TYPE_SEND_VIDEO, layout = R.layout.chat_item_send_video)
public class SendVideoProvider extends BaseItemProvider<ChatItem> {
    public SendVideoProvider() {
    }

    @Override
    public void convert(BaseViewHolder helper, ChatItem data, int position) {

    }


    @Override
    public void onClick(BaseViewHolder helper, ChatItem data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, ChatItem data, int position) {
        // Not consuming the long press leaves it for other handlers.
        return false;
    }
}
