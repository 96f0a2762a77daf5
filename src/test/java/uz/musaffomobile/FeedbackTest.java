/*
 * Exercises the feedback detail screen against the stub ApiServer, signed in as the feedback's
 * author, its worker or its director. detailAs opens the first feedback from MainActivity's
 * feedback menu and keeps its controller. row waits until the detail's RecyclerView holds an exact
 * number of rows and returns one laid-out row. act drives the AdminAssignActivity round trip from
 * an action button and uses that same controller to make the detail load again. Tests read, and
 * sometimes change, ApiServer's static feedbacks and badges maps to check what the screen sent or
 * to shape what it loads.
 */
package uz.musaffomobile;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;
import uz.musaffomobile.activities.AdminAssignActivity;
import uz.musaffomobile.activities.FeedBackDetailActivity;
import uz.musaffomobile.activities.MainActivity;
import uz.musaffomobile.activities.PhotoViewActivity;
import uz.musaffomobile.app.App;

/**
 * The tall screen keeps all four rows (the header plus the history entries) laid out at once, so
 * findViewHolderForAdapterPosition in row finds a holder for every position the tests ask for.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class FeedbackTest extends AppTestBase {

    /**
     * Each detailAs call sets this and replaces the previous one, so after a test opens two
     * details it drives only the second; act relies on it belonging to the detail act is given.
     */
    private ActivityController<FeedBackDetailActivity> controller;

    /** Opens the first of the user's feedbacks from MainActivity's menu. */
    private FeedBackDetailActivity detailAs(String username, String password) throws Exception {
        MainActivity main = menu(username, password, R.id.menu_feedbacks);
        // The intent is the one choose returns for position 0 of the menu's list; setup takes the
        // activity through create, start and resume before the rows are read.
        controller = Robolectric.buildActivity(FeedBackDetailActivity.class, choose(main, 0)).setup();
        return controller.get();
    }

    private static View row(FeedBackDetailActivity detail, int rows, int position) throws Exception {
        RecyclerView list = detail.rvFeedbackDetails;
        // The count must match exactly rather than reach a minimum, so callers never read rows of
        // an earlier load once a reload is expected: act first waits for 3 rows, then for 4.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        // Idling the main looper lets the RecyclerView lay out after its adapter changed; without
        // it findViewHolderForAdapterPosition can return null and the next line fails.
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the action button, fills and sends AdminAssignActivity, and returns to the reloaded detail. */
    private FeedBackDetailActivity act(FeedBackDetailActivity detail, View button, Consumer<AdminAssignActivity> fill) throws Exception {
        // Waits for the first load, so the button's visibility and click handler reflect the
        // loaded feedback before it is tapped.
        row(detail, 3, 0);
        button.performClick();
        // Under Robolectric the tap only records the start of AdminAssignActivity; the test builds
        // that activity itself from the recorded intent, which carries whatever extras the detail
        // put in it.
        AdminAssignActivity assign = Robolectric.buildActivity(AdminAssignActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) assign.findViewById(R.id.et_comment)).setText("Bajarildi");
        // The comment is filled for every action; fill adds what a role needs, such as worker and
        // hours for the director or stars for the author, and it may do nothing.
        fill.accept(assign);
        assign.findViewById(R.id.btn_send).performClick();
        // Sending is asynchronous; the activity finishing marks that the server accepted the
        // action.
        waitFor(assign::isFinishing);
        // Pausing and resuming the detail makes it load again; row then waits for the fourth row,
        // the new history entry at position 3.
        controller.pause().resume();
        row(detail, 4, 3);
        return detail;
    }

    /**
     * In the author's view, the first shown AlertDialog lists the subject with a count, the header
     * and two history rows carry the expected texts, and only the done button is visible. Opening
     * the feedback removes key 1L from the badges under 3L but not from those under 2L.
     */
    @Test
    public void authorSeesHeaderHistoryAndDoneAndBadgeIsCleared() throws Exception {
        FeedBackDetailActivity detail = detailAs(ApiServer.AUTHOR, "m123");
        View header = row(detail, 3, 0);
        AlertDialog choices = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().get();
        assertEquals("Quvurdan suv oqmoqda (1)", choices.getListView().getItemAtPosition(0));
        assertEquals("Murojatlarni Ko'rinishlari", detail.getSupportActionBar().getTitle());
        assertEquals("Quvurdan suv oqmoqda", text(header, R.id.subject_edit));
        assertEquals("muallif \u27be direktor \u27be ishchi", text(header, R.id.tv_user_tree));
        assertEquals("Murojaatingiz o'rganish yoki bajarilish uchun chiqarilgan", text(header, R.id.status));
        assertEquals("Ikkinchi sexda quvurdan suv oqmoqda", text(row(detail, 3, 1), R.id.tv_assigned_desc));
        assertEquals("Ko'rib chiqilmoqda", text(row(detail, 3, 2), R.id.tv_status));
        assertEquals(View.VISIBLE, detail.done.getVisibility());
        assertEquals(View.GONE, detail.work_btn_off.getVisibility());
        assertEquals(View.GONE, detail.another_worker.getVisibility());
        assertFalse(ApiServer.badges.get(3L).containsKey(1L));
        assertTrue(ApiServer.badges.get(2L).containsKey(1L));
    }

    /**
     * The worker and then the director open the same feedback; each sees only the buttons its role
     * allows, and the director's header status differs from the author's.
     */
    @Test
    public void assigneeAndDirectorSeeTheirButtons() throws Exception {
        FeedBackDetailActivity worker = detailAs(ApiServer.WORKER, "i123");
        row(worker, 3, 0);
        assertEquals(View.VISIBLE, worker.work_btn_off.getVisibility());
        assertEquals(View.GONE, worker.done.getVisibility());
        assertEquals(View.GONE, worker.another_worker.getVisibility());

        FeedBackDetailActivity director = detailAs(ApiServer.DIRECTOR, "d123");
        assertEquals("Topshiriq berdim", text(row(director, 3, 0), R.id.status));
        assertEquals(View.VISIBLE, director.another_worker.getVisibility());
        assertEquals(View.VISIBLE, director.work_btn_off.getVisibility());
    }

    /**
     * With the history emptied before loading, the adapter holds only the header row, so row waits
     * for a count of 1.
     */
    @Test
    public void feedbackWithoutHistoryShowsItsHeader() throws Exception {
        ApiServer.feedbacks.get(1L).history.clear();
        FeedBackDetailActivity detail = detailAs(ApiServer.AUTHOR, "m123");
        assertEquals("Quvurdan suv oqmoqda", text(row(detail, 1, 0), R.id.subject_edit));
    }

    /**
     * No row count can be awaited for an unknown id, so drainCalls lets pending requests finish
     * before the empty adapter is checked. The extra key "fedback_id" is the one the detail reads.
     */
    @Test
    public void unknownFeedbackShowsNoRows() throws Exception {
        signIn(ApiServer.AUTHOR, "m123");
        FeedBackDetailActivity detail = Robolectric.buildActivity(FeedBackDetailActivity.class,
                new Intent(App.getInstance(), FeedBackDetailActivity.class).putExtra("fedback_id", "99")).setup().get();
        drainCalls();
        assertEquals(0, detail.rvFeedbackDetails.getAdapter().getItemCount());
    }

    /**
     * The director assigns the second of two workers with the third hours entry, "1 kun". The
     * server stores it in minutes, 24 * 60 = 1440, on history index 2, which is adapter position 3
     * because position 0 is the header. The header's user tree then ends with the chosen worker's
     * name.
     */
    @Test
    public void directorAssignsChosenWorkerAndHours() throws Exception {
        FeedBackDetailActivity detail = detailAs(ApiServer.DIRECTOR, "d123");
        act(detail, detail.another_worker, assign -> {
            Spinner workers = assign.findViewById(R.id.sp_worker);
            Spinner hours = assign.findViewById(R.id.sp_hours);
            try {
                // waitFor can throw InterruptedException, which a Consumer may not throw, so it is
                // rethrown as an AssertionError that still fails the test.
                waitFor(() -> workers.getAdapter() != null && hours.getAdapter() != null);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            assertEquals(2, workers.getAdapter().getCount());
            workers.setSelection(1);
            hours.setSelection(2);
            assertEquals("1 kun", hours.getSelectedItem().toString());
        });
        View entry = row(detail, 4, 3);
        assertEquals("Ko'rib chiqilmoqda", text(entry, R.id.tv_status));
        assertEquals("direktor", text(entry, R.id.tv_assigned_user));
        assertTrue(text(row(detail, 4, 0), R.id.tv_user_tree).endsWith("usta"));
        assertEquals(Integer.valueOf(24 * 60), ApiServer.feedbacks.get(1L).history.get(2).hours);
    }

    /**
     * With the server stopped after sign-in, both loads in AdminAssignActivity fail and each shows
     * one toast, hence the wait for two.
     */
    @Test
    public void directorCannotSendBeforeWorkersAndHoursLoad() throws Exception {
        signIn(ApiServer.DIRECTOR, "d123");
        ApiServer.stop();
        Intent intent = new Intent(App.getInstance(), AdminAssignActivity.class).putExtra("fedback_id", "1").putExtra("TYPE", 1);
        AdminAssignActivity assign = Robolectric.buildActivity(AdminAssignActivity.class, intent).setup().get();
        String error = App.getInstance().getString(R.string.error_data_loading);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // Clearing the toasts means the toast checked below can only come from the send.
        ShadowToast.reset();
        assign.findViewById(R.id.btn_send).performClick();
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertFalse(assign.isFinishing());
    }

    /**
     * The worker reports the work done without extra input; the new entry's status changes, the
     * header text changes, and history index 2 records assignId 3.
     */
    @Test
    public void assigneeReportsWorkDone() throws Exception {
        FeedBackDetailActivity detail = detailAs(ApiServer.WORKER, "i123");
        act(detail, detail.work_btn_off, assign -> { });
        assertEquals("Ko'rib chiqildi", text(row(detail, 4, 3), R.id.tv_status));
        assertEquals("Murojaatchining sizga nisbatan bergan izoh va bahosi", text(row(detail, 4, 0), R.id.status));
        assertEquals(3L, ApiServer.feedbacks.get(1L).history.get(2).assignId);
    }

    /**
     * The author finishes with a four-star rating, and the header's rate bar shows exactly 4
     * stars.
     */
    @Test
    public void ownerFinishesWithStars() throws Exception {
        FeedBackDetailActivity detail = detailAs(ApiServer.AUTHOR, "m123");
        act(detail, detail.done, assign -> ((RatingBar) assign.findViewById(R.id.rb_stars)).setRating(4));
        View header = row(detail, 4, 0);
        assertEquals("Ariza Tugatildi", text(header, R.id.status));
        RatingBar rate = header.findViewById(R.id.rate);
        assertEquals(View.VISIBLE, rate.getVisibility());
        assertEquals(4f, rate.getRating(), 0f);
        // the countdown of the first load no longer writes over the finished one
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Vaqt tugadi", text(header, R.id.expaire_time));
    }

    /**
     * Each pair is an adapter position and a photo view: the header's iv_photo at 0 and the
     * history entry's image_upload at 2. Tapping it must start an activity whose imgUrl ends in
     * that row's file name, and the PhotoViewActivity built from that intent must load the image
     * into photo_view.
     */
    @Test
    public void photosOpenFromHeaderAndHistory() throws Exception {
        FeedBackDetailActivity detail = detailAs(ApiServer.AUTHOR, "m123");
        int[][] photoViews = {{0, R.id.iv_photo}, {2, R.id.image_upload}};
        for (int[] view : photoViews) {
            row(detail, 3, view[0]).findViewById(view[1]).performClick();
            Intent intent = shadowOf(detail).getNextStartedActivity();
            String name = view[0] == 0 ? "feedback1.jpg" : "entry1.jpg";
            assertTrue(intent.getStringExtra("imgUrl").endsWith("/img/" + name));
            PhotoViewActivity photo = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
            ImageView image = photo.findViewById(R.id.photo_view);
            waitFor(() -> image.getDrawable() != null);
        }
        // the holder that showed the entry's photo, bound to an entry without one, hides it
        RecyclerView.ViewHolder holder = detail.rvFeedbackDetails.findViewHolderForAdapterPosition(2);
        ((RecyclerView.Adapter) detail.rvFeedbackDetails.getAdapter()).bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.image_upload).getVisibility());
    }
}
