/*
 * Binds received voice rows and plays them on tap through the shared AudioLib instance. Binding
 * resets the icon and the time label, because rows are recycled. A tap trims the URL, stops any
 * playback of this message already running, and switches the icon to the playing image. AudioLib's
 * completion callback then restores the idle icon, whether or not playback succeeded.
 */
package uz.musaffomobile.communicate.adapter.provider;

import static uz.musaffomobile.communicate.adapter.CommunicatAdapter.TYPE_RECEIVE_VOICE;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.chaychan.adapter.ItemProviderTag;

import java.util.List;

import uz.musaffomobile.R;
import uz.musaffomobile.communicate.utils.AudioLib;
import uz.musaffomobile.model.ChatItem;

@ItemProviderTag(viewType = TYPE_RECEIVE_VOICE, layout = R.layout.chat_item_receive_voice)
public class ReceiveVoiceProvider extends BaseItemProvider<ChatItem> {

    public static final String TAG = "ReceiveVoiceProvider";
    private final List<ChatItem> mData;

    public ReceiveVoiceProvider(final List<ChatItem> data) {
        mData = data;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatItem chatItem, int position) {
        //设置默认播放图标
        ImageView iv_voice = helper.getView(R.id.iv_voice_receiver);
        // Reset on every bind so a recycled row does not keep another message's playing icon.
        iv_voice.setImageResource(R.drawable.ic_chat_msg_voice);
        String mDisplayDate = chatItem.getCreateAt();
        if (!TextUtils.isEmpty(mDisplayDate)) {
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_time, mDisplayDate);
        } else {
            helper.getView(R.id.tv_time).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, ChatItem data, int position) {

        Log.i(TAG, "onClick: ");
        String filePath = data.getImgUrl();
        if (filePath.contains("http://") && filePath.endsWith(".amr")) {
            filePath = filePath.substring(filePath.indexOf("http://"), filePath.length());
        }
        // The check uses the untrimmed URL, not filePath.
        if (AudioLib.getInstance().isPlaying(data.getImgUrl())) {
            AudioLib.getInstance().stopPlay();
        }
        ImageView imageView = helper.getView(R.id.iv_voice_receiver);
        imageView.setImageResource(R.drawable.ic_voice_white);
        AudioLib.getInstance().playAudio(filePath, new AudioLib.OnMediaPlayComplete() {
            @Override
            public void onPlayComplete(boolean success) {
                // Runs on success and on failure alike, restoring the idle icon.
                imageView.setImageResource(R.drawable.ic_chat_msg_voice);
            }
        });
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, ChatItem data, int position) {
        return false;
    }
}
