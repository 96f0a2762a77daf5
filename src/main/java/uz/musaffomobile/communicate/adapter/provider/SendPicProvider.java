/*
 * Binds a sent picture row. It shows the createAt label or hides it when empty, then loads imgUrl
 * into iv_pic_sender with Glide. A request listener hides the progress bar on either outcome. A
 * tap hands the URL to PhotoViewActivity. getViewType picks this provider for the user's own
 * messages whose URL ends in .jpg or .png.
 */
package uz.musaffomobile.communicate.adapter.provider;

import static uz.musaffomobile.communicate.adapter.CommunicatAdapter.TYPE_SEND_PIC;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.chaychan.adapter.ItemProviderTag;

import java.util.List;

import uz.musaffomobile.R;
import uz.musaffomobile.activities.PhotoViewActivity;
import uz.musaffomobile.app.App;
import uz.musaffomobile.model.ChatItem;

@ItemProviderTag(viewType = TYPE_SEND_PIC, layout = R.layout.chat_item_send_pic)
public class SendPicProvider extends BaseItemProvider<ChatItem> {

    private final List<ChatItem> mData;
    /**
     * Replaced on each convert call, so it reflects only the last row bound.
     */
    private String mDisplayDate;

    public SendPicProvider(final List<ChatItem> data) {
        mData = data;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatItem data, int position) {
        mDisplayDate = data.getCreateAt();

        if (!TextUtils.isEmpty(mDisplayDate)) {
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_time, mDisplayDate);
        } else {
            // Needed because recycled rows would otherwise keep a label set for a different
            // message.
            helper.getView(R.id.tv_time).setVisibility(View.GONE);
        }

        String imgUrl = data.getImgUrl();
        final ImageView imageView = helper.getView(R.id.iv_pic_sender);
        final ProgressBar progressBar = helper.getView(R.id.progress_bar);
        // The application context makes the load follow the app's lifecycle, not the hosting
        // activity's.
        Glide.with(App.getInstance())
                .load(imgUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // False lets Glide carry on and place the drawable into the target itself.
                        return false;
                    }
                })
                .into(imageView);

    }

    @Override
    public void onClick(BaseViewHolder helper, ChatItem chatItem, int position) {
        String filePath = chatItem.getImgUrl();
        Intent intent = new Intent(mContext, PhotoViewActivity.class);
        // The key "imgUrl" must match the one the photo screen reads.
        intent.putExtra("imgUrl", filePath);
        mContext.startActivity(intent);

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, ChatItem data, int position) {
        return false;
    }
}
