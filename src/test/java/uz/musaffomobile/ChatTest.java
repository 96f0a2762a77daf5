/*
 * Tests the chat list adapter. The chat reply's six seeded items must render with the expected
 * view type in each row. Tapping the received picture must open PhotoViewActivity, and tapping the
 * sent voice row must play the sound and then restore its icon. A second test shows that addDatas
 * drops items whose ids are not above the last held, while addData appends regardless.
 */
package uz.musaffomobile;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stub.ApiServer;
import uz.musaffomobile.activities.ChatActivity;
import uz.musaffomobile.activities.MainActivity;
import uz.musaffomobile.activities.PhotoViewActivity;
import uz.musaffomobile.communicate.adapter.CommunicatAdapter;
import uz.musaffomobile.communicate.utils.AudioLib;
import uz.musaffomobile.model.ChatItem;

/**
 * A 2000dp-tall screen lays out all six rows at once; a row off screen would have no holder, and
 * findViewHolderForAdapterPosition would return null.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class ChatTest extends AppTestBase {

    /**
     * The seeded chat's voice file. ShadowMediaPlayer plays a source only after media info is
     * registered for this exact URL.
     */
    private static final String VOICE = "http://127.0.0.1:18089/voice/1.amr";

    /**
     * Built through Gson because ChatItem has no setters. createAt becomes "12:3" plus the id,
     * e.g. id 4 gives "12:34", and imgUrl is left out when null. message is pasted unescaped, so
     * it must not contain quotes.
     */
    private static ChatItem item(long id, long from, String message, String imgUrl) {
        return new Gson().fromJson("{\"id\":" + id + ",\"fromUserId\":" + from + ",\"message\":\"" + message
                + "\",\"createAt\":\"12:3" + id + "\"" + (imgUrl == null ? "" : ",\"imgUrl\":\"" + imgUrl + "\"") + "}", ChatItem.class);
    }

    private static List<ChatItem> items(long... ids) {
        List<ChatItem> list = new ArrayList<>();
        for (long id : ids) list.add(item(id, 3, "x" + id, null));
        return list;
    }

    /**
     * Puts the adapter in a bare RecyclerView as the activity's whole content, then idles the
     * looper so layout runs and the rows exist.
     */
    private static RecyclerView show(Activity activity, CommunicatAdapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(getMainLooper()).idle();
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The resource id the drawable was created from, so icons can be compared as R.drawable ids.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsRenderByProviderAndTapsOpenPhotoOrPlayVoice() throws Exception {
        MainActivity main = menu(ApiServer.WORKER, "i123", R.id.menu_chat);
        Activity activity = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The server seeds six chat items, so a count of 6 means the call answered and the adapter
        // was filled; the idle after it lets the rows bind.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        shadowOf(getMainLooper()).idle();

        // The expected type at each position: the six items cover sent and received text, picture
        // and voice, in this order.
        int[] types = {CommunicatAdapter.TYPE_SEND_TEXT, CommunicatAdapter.TYPE_RECEIVE_TEXT, CommunicatAdapter.TYPE_SEND_PIC,
                CommunicatAdapter.TYPE_RECEIVE_PIC, CommunicatAdapter.TYPE_SEND_VOICE, CommunicatAdapter.TYPE_RECEIVE_VOICE};
        int[] views = {R.id.tv_msg_sender, R.id.tv_msg_receiver, R.id.iv_pic_sender, R.id.iv_pic_receiver,
                R.id.iv_voice_send, R.id.iv_voice_receiver};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], list.findViewHolderForAdapterPosition(i).getItemViewType());
            assertTrue(row(list, i).findViewById(views[i]) != null);
            // Every row's tv_time must look like HH:mm, whatever time it shows.
            assertTrue(((TextView) row(list, i).findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        }
        assertEquals("Salom, filtr almashtirildi", ((TextView) row(list, 0).findViewById(R.id.tv_msg_sender)).getText().toString());

        // Position 3 is the received picture, and the tap passes its URL on as the imgUrl extra.
        row(list, 3).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18089/img/sex.png", photo.getStringExtra("imgUrl"));

        // 3000 ms of playback after a 200 ms preparation delay. This must be registered before the
        // tap that starts playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE), new ShadowMediaPlayer.MediaInfo(3000, 200));
        ImageView voice = row(list, 4).findViewById(R.id.iv_voice_send);
        assertEquals(R.drawable.ic_chat_msg_voice, icon(voice));
        row(list, 4).performClick();
        assertEquals(R.drawable.ic_voice_white, icon(voice));
        assertTrue(AudioLib.getInstance().isPlaying(VOICE));
        // Four seconds of looper time covers the 200 ms preparation and the 3000 ms playback, so
        // completion fires and the icon switches back.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(AudioLib.getInstance().isPlaying(VOICE));
        assertEquals(R.drawable.ic_chat_msg_voice, icon(voice));
    }

    @Test
    public void addDatasKeepsOnlyNewerIds() throws Exception {
        // Signed in as WORKER, the row for fromUserId 2 renders as TYPE_SEND_TEXT at position 5
        // below.
        signIn(ApiServer.WORKER, "i123");
        CommunicatAdapter adapter = new CommunicatAdapter(items(1, 2));
        RecyclerView list = show(Robolectric.setupActivity(Activity.class), adapter);
        // replaceDatas drops items 1 and 2 entirely.
        adapter.replaceDatas(items(3, 4, 5));
        // 6 and 8 are kept, but 7 is not above 8, the last id kept, so it is dropped.
        adapter.addDatas(items(6, 8, 7));
        // addData appends without that check, so id 2 lands last even though it is older.
        adapter.addData(item(2, 2, "qayta", null));
        shadowOf(getMainLooper()).idle();
        List<Long> ids = new ArrayList<>();
        for (ChatItem item : adapter.getDatas()) ids.add(item.getId());
        assertEquals(List.of(3L, 4L, 5L, 6L, 8L, 2L), ids);
        // Six children means every remaining item was laid out as a row.
        assertEquals(6, list.getChildCount());
        assertEquals(CommunicatAdapter.TYPE_SEND_TEXT, list.findViewHolderForAdapterPosition(5).getItemViewType());
    }
}
