/*
 * Chooses, for each chat message, one of six row layouts and the provider that binds it, and keeps
 * the message list they share. getViewType sets the direction by comparing the sender id with the
 * app's own id, and the media kind by the suffix of imgUrl. The library then sends binding and
 * clicks to the provider registered for that type. One list object is held by the base adapter, by
 * mData and by every provider, so the add and replace methods change it in place and then redraw
 * the whole list.
 */
package uz.musaffomobile.communicate.adapter;

import android.text.TextUtils;

import com.chaychan.adapter.MultipleItemRvAdapter;

import java.util.List;

import uz.musaffomobile.app.App;
import uz.musaffomobile.communicate.adapter.provider.ReceivePicProvider;
import uz.musaffomobile.communicate.adapter.provider.ReceiveTextProvider;
import uz.musaffomobile.communicate.adapter.provider.ReceiveVoiceProvider;
import uz.musaffomobile.communicate.adapter.provider.SendPicProvider;
import uz.musaffomobile.communicate.adapter.provider.SendTextProvider;
import uz.musaffomobile.communicate.adapter.provider.SendVoiceProvider;
import uz.musaffomobile.model.ChatItem;

public class CommunicatAdapter extends MultipleItemRvAdapter<ChatItem> {
    /**
     * The tens digit gives the kind (1 text, 2 voice, 3 video, 4 location, 5 picture) and the ones
     * digit the direction (1 sent, 2 received).
     */
    public static final int TYPE_RECEIVE_LOCATION = 42;
    public static final int TYPE_RECEIVE_PIC = 52;
    public static final int TYPE_RECEIVE_TEXT = 12;
    public static final int TYPE_RECEIVE_VIDEO = 32;
    public static final int TYPE_RECEIVE_VOICE = 22;
    public static final int TYPE_SEND_LOCATION = 41;
    public static final int TYPE_SEND_PIC = 51;
    public static final int TYPE_SEND_TEXT = 11;
    public static final int TYPE_SEND_VIDEO = 31;
    public static final int TYPE_SEND_VOICE = 21;

    private List<ChatItem> mData;

    public CommunicatAdapter(List<ChatItem> data) {
        super(data);
        mData = data;
        // finishInitialize runs registerItemProvider, which reads mData, so the field has to be
        // assigned before this call.
        finishInitialize();
    }

    @Override
    protected int getViewType(ChatItem item) {
        if (item.getFromUserId() == App.getInstance().getId()) {
            //我发出的消息
            if (TextUtils.isEmpty(item.getImgUrl())) {
                return TYPE_SEND_TEXT;
            } else {
                // Suffix tests are case-sensitive, so a URL ending in .JPG or .mp4 falls through
                // to the text type.
                if (item.getImgUrl().endsWith(".amr") || item.getImgUrl().endsWith(".mp3"))
                    return TYPE_SEND_VOICE;
                else if (item.getImgUrl().endsWith(".jpg") || item.getImgUrl().endsWith(".png"))
                    return TYPE_SEND_PIC;
                else return TYPE_SEND_TEXT;
            }
        } else {
            if (TextUtils.isEmpty(item.getImgUrl())) {
                return TYPE_RECEIVE_TEXT;
            } else {
                if (item.getImgUrl().endsWith(".amr") || item.getImgUrl().endsWith(".mp3"))
                    return TYPE_RECEIVE_VOICE;
                else if (item.getImgUrl().endsWith(".jpg") || item.getImgUrl().endsWith(".png"))
                    return TYPE_RECEIVE_PIC;
                else return TYPE_RECEIVE_TEXT;
            }
        }
    }

    @Override
    public void registerItemProvider() {

        // Each value getViewType can return has a provider here, and any new type returned there
        // needs one registered too.
        mProviderDelegate.registerProvider(new SendTextProvider(mData));
        mProviderDelegate.registerProvider(new ReceiveTextProvider(mData));
        mProviderDelegate.registerProvider(new SendPicProvider(mData));
        mProviderDelegate.registerProvider(new ReceivePicProvider(mData));
        mProviderDelegate.registerProvider(new SendVoiceProvider(mData));
        mProviderDelegate.registerProvider(new ReceiveVoiceProvider(mData));
    }

    @Override
    public void addData(ChatItem chatItem) {
        mData.add(chatItem);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it reach the providers but trigger no redraw.
     */
    public List<ChatItem> getDatas() {
        return mData;
    }

    /**
     * Appends only the messages whose id is newer than the last message held.
     */
    public void addDatas(List<ChatItem> newDatas) {
        for (ChatItem chatMessage : newDatas) {
            // The last element is read again on each pass, so input must be in ascending id order:
            // with held ids 5 and 7, incoming 6, 8, 9 keeps 8 and 9, while incoming 9, 8 keeps
            // only 9.
            if (mData.isEmpty() || chatMessage.getId() > mData.get(mData.size() - 1).getId())
                mData.add(chatMessage);
        }
        notifyDataSetChanged();
    }

    public void replaceDatas(List<ChatItem> newDatas) {
        mData.clear();
        mData.addAll(newDatas);
        notifyDataSetChanged();
    }


}
