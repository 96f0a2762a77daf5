/*
 * Fills a sent text row with the message body and the createAt label, and hides the label when
 * createAt is empty. Taps do nothing, and long presses are passed on.
 */
package uz.musaffomobile.communicate.adapter.provider;

import static uz.musaffomobile.communicate.adapter.CommunicatAdapter.TYPE_SEND_TEXT;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.chaychan.adapter.ItemProviderTag;

import java.util.List;

import uz.musaffomobile.R;
import uz.musaffomobile.model.ChatItem;

@ItemProviderTag(viewType = TYPE_SEND_TEXT, layout = R.layout.chat_item_send_text)
public class SendTextProvider extends BaseItemProvider<ChatItem> {
    private final List<ChatItem> mData;
    /**
     * Reassigned on each bind, so nothing carries over between rows.
     */
    private String mDisplayDate;

    public SendTextProvider(final List<ChatItem> data) {
        mData = data;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatItem data, int position) {
        mDisplayDate = data.getCreateAt();
        helper.setText(R.id.tv_msg_sender, data.getMessage());
        if (!TextUtils.isEmpty(mDisplayDate)) {
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_time, mDisplayDate);
        } else {
            // The explicit hide stops a recycled row from showing a label left by an earlier
            // message.
            helper.getView(R.id.tv_time).setVisibility(View.GONE);
        }


    }


    @Override
    public void onClick(BaseViewHolder helper, ChatItem data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, ChatItem data, int position) {
        return false;
    }
}
