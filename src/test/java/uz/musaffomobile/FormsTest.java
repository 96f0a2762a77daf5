/*
 * Covers the form screens against the stub ApiServer. As the worker, MainActivity lists forms in
 * rv_forms. An enabled form opens TasksFragment in container_body, whose rv_tasks values btn_send
 * sends; a disabled one shows a toast or, when paused, a confirmation dialog. Assignment details
 * count done and undone results and pause the assignment through a switch; as the director, the
 * results list opens result details that colour out-of-standard values red. sendResult posts
 * results through ApiClient to seed the server before a screen loads them, and controller lets
 * tests stop MainActivity while a request is in flight.
 */
package uz.musaffomobile;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;
import uz.musaffomobile.activities.AssignFormaDetailsActivity;
import uz.musaffomobile.activities.FormaResultDetailActivity;
import uz.musaffomobile.activities.FormaResultListActivity;
import uz.musaffomobile.activities.MainActivity;
import uz.musaffomobile.adapter.FormaResultListAdapter;
import uz.musaffomobile.adapter.TaskResultAdapter;
import uz.musaffomobile.app.App;
import uz.musaffomobile.fragment.TasksFragment;
import uz.musaffomobile.model.FormaResultModel;
import uz.musaffomobile.rest.ApiClient;

@Config(qualifiers = "w400dp-h2000dp")
public class FormsTest extends AppTestBase {

    /**
     * Holds one value per task of form 1, matched to task ids 1 to 6 by its index in sendResult;
     * the detail test expects none of these rows red.
     */
    private static final String[] IN_STANDARD = {"20", "5", "12", "60", "Toza", "Ha"};
    /**
     * Covers the same six tasks, and the detail test expects every one of these values red.
     */
    private static final String[] OUT_OF_STANDARD = {"21", "9", "8", "75", "iflos", "yo'q"};

    private static View row(Activity activity, int listId, int position) throws Exception {
        // The list is looked up again on each check because rv_tasks exists only once
        // TasksFragment is added; the condition asks for more than position items, not an exact
        // count.
        waitFor(() -> {
            RecyclerView list = activity.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > position;
        });
        shadowOf(getMainLooper()).idle();
        // The idle lets the RecyclerView lay out after data arrived so a holder exists for the
        // position; the tall screen from @Config keeps positions up to 5 on screen.
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Lets tests pause and stop MainActivity and later start and resume it, to check work that
     * completes while the screen is not shown.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity mainAsWorker() throws Exception {
        signIn(ApiServer.WORKER, "i123");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static boolean tasksShown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof TasksFragment;
    }

    /**
     * Builds the JSON array by hand, giving each value the id of its index plus one: {"20","5"}
     * becomes [{"id":1,"value":"20"},{"id":2,"value":"5"}]. Values go in unescaped, so they must
     * not contain a double quote or backslash. execute runs the request synchronously, and the
     * returned data is the result id the detail test passes as FORMA_RESULT_ID.
     */
    private static long sendResult(long assignId, String[] values) throws Exception {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1).append(",\"value\":\"").append(values[i]).append("\"}");
        }
        return ApiClient.getClient().sendResult(String.valueOf(assignId), json + "]").execute().body().getData();
    }

    /**
     * Form 0 is enabled: its name carries the id and its info describes the schedule. Tapping it
     * swaps rv_forms for TasksFragment, and back restores the list.
     */
    @Test
    public void mainListsFormsAndOpensTheEnabledOne() throws Exception {
        MainActivity main = mainAsWorker();
        View first = row(main, R.id.rv_forms, 0);
        assertEquals("Suv sifati nazorati (ID:1)", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("Kunlik, har  kuni va har 8 soatda to'ldirish kerak", ((TextView) first.findViewById(R.id.info)).getText().toString());
        assertEquals("Haftaning, har Chorshanba kuni va har 1 kunda to'ldirish kerak",
                ((TextView) row(main, R.id.rv_forms, 1).findViewById(R.id.info)).getText().toString());
        first.performClick();
        // Idling runs the fragment transaction the click posted, so tasksShown sees the new
        // fragment.
        shadowOf(getMainLooper()).idle();
        assertTrue(tasksShown(main));
        assertEquals(View.GONE, main.findViewById(R.id.rv_forms).getVisibility());
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertFalse(tasksShown(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rv_forms).getVisibility());
    }

    /**
     * Form 1 has passed its fill time: a tap shows only a toast, and no fragment opens.
     */
    @Test
    public void disabledFormShowsToastAndStays() throws Exception {
        MainActivity main = mainAsWorker();
        row(main, R.id.rv_forms, 1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("To'ldirish vaqti o'tib ketdi!!", ShadowToast.getTextOfLatestToast());
        assertFalse(tasksShown(main));
    }

    /**
     * Form 2 is paused and disabled: the tap asks first. Confirming sets assignment 3's status to
     * 0 on the server and opens the tasks with task_value disabled.
     */
    @Test
    public void pausedDisabledFormAsksThenStartsItOnTheServerReadOnly() throws Exception {
        MainActivity main = mainAsWorker();
        row(main, R.id.rv_forms, 2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> tasksShown(main));
        assertEquals(0, ApiServer.assignments.get(3L).status);
        assertFalse(row(main, R.id.rv_tasks, 0).findViewById(R.id.task_value).isEnabled());
    }

    /**
     * The dialog is confirmed while MainActivity is stopped; the fragment still appears, and after
     * the restart the form list stays hidden behind it.
     */
    @Test
    public void confirmedFormOpensAfterTheScreenWasLeft() throws Exception {
        MainActivity main = mainAsWorker();
        row(main, R.id.rv_forms, 2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        controller.pause().stop();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> tasksShown(main));
        controller.start().resume();
        assertEquals(View.GONE, main.findViewById(R.id.rv_forms).getVisibility());
    }

    /**
     * With five of six values filled, the send is refused with a toast and nothing reaches the
     * server. After the sixth is filled, it sends, closes the fragment and stores the values under
     * result 1 for assignment 1.
     */
    @Test
    public void tasksAreSentOnlyWhenAllFilled() throws Exception {
        MainActivity main = mainAsWorker();
        row(main, R.id.rv_forms, 0).performClick();
        assertTrue(row(main, R.id.rv_tasks, 0).findViewById(R.id.task_value).isEnabled());
        for (int i = 0; i < IN_STANDARD.length - 1; i++) {
            ((EditText) row(main, R.id.rv_tasks, i).findViewById(R.id.task_value)).setText(IN_STANDARD[i]);
        }
        main.findViewById(R.id.btn_send).performClick();
        assertEquals("Barcha qiymatlarni kiriting!", ShadowToast.getTextOfLatestToast());
        assertTrue(ApiServer.results.isEmpty());

        ((EditText) row(main, R.id.rv_tasks, 5).findViewById(R.id.task_value)).setText(IN_STANDARD[5]);
        main.findViewById(R.id.btn_send).performClick();
        waitFor(() -> !tasksShown(main));
        ApiServer.Result result = ApiServer.results.get(1L);
        assertEquals(1L, result.assignId);
        // The comparison expects result.values to iterate in task order, the same order as
        // IN_STANDARD.
        assertEquals(List.of(IN_STANDARD), new ArrayList<>(result.values.values()));
    }

    /**
     * A send that completes while MainActivity is stopped shows its toast but leaves TasksFragment
     * open; the fragment closes only after start and resume.
     */
    @Test
    public void formSentAfterTheScreenWasLeftClosesOnReturn() throws Exception {
        MainActivity main = mainAsWorker();
        row(main, R.id.rv_forms, 0).performClick();
        for (int i = 0; i < IN_STANDARD.length; i++) {
            ((EditText) row(main, R.id.rv_tasks, i).findViewById(R.id.task_value)).setText(IN_STANDARD[i]);
        }
        controller.pause().stop();
        main.findViewById(R.id.btn_send).performClick();
        waitFor(() -> "Yuborildi".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(tasksShown(main));
        controller.start().resume();
        waitFor(() -> !tasksShown(main));
    }

    /**
     * One seeded result makes the done count 1 and the undone count 2. The switch starts checked;
     * a click unchecks it and sets assignment 1's status to 1 on the server.
     */
    @Test
    public void assignmentDetailsShowCountsAndSwitchPauses() throws Exception {
        sendResult(1, IN_STANDARD);
        MainActivity main = menu(ApiServer.WORKER, "i123", R.id.menu_assigned_forms);
        AssignFormaDetailsActivity activity = Robolectric.buildActivity(AssignFormaDetailsActivity.class, choose(main, 0)).setup().get();
        TextView undone = activity.findViewById(R.id.tv_count_undones);
        waitFor(() -> undone.getText().length() > 0);
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_count_dones)).getText().toString());
        assertEquals("2", undone.getText().toString());
        Switch startPause = activity.findViewById(R.id.sw_start_pause);
        assertTrue(startPause.isChecked());
        startPause.performClick();
        waitFor(() -> ApiServer.assignments.get(1L).status == 1);

        // a change the server never got goes back, and is not sent again
        ApiServer.stop();
        // This click checks the switch again while the server is stopped; after the failure the
        // switch is unchecked and exactly one error toast was shown.
        startPause.performClick();
        waitFor(() -> !startPause.isChecked());
        drainCalls();
        assertFalse(startPause.isChecked());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(App.getInstance().getString(R.string.error_data_loading), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Started without extras, the activity has no assignment to load and leaves the done count
     * empty.
     */
    @Test
    public void assignmentDetailsWithoutDataLoadNothing() throws Exception {
        AssignFormaDetailsActivity activity = Robolectric.setupActivity(AssignFormaDetailsActivity.class);
        shadowOf(getMainLooper()).idle();
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_count_dones)).getText().toString());
    }


    /**
     * As the director, position 0 is the seeded result with id 1. It shows the form and reporter
     * names and a counter, opens FormaResultDetailActivity with that id, and hides the counter
     * once tapped.
     */
    @Test
    public void resultRowsWithAnIdOpenTheirDetail() throws Exception {
        sendResult(1, IN_STANDARD);
        MainActivity main = menu(ApiServer.DIRECTOR, "d123", R.id.menu_results);
        Activity results = Robolectric.buildActivity(FormaResultListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View withId = row(results, R.id.rv_list, 0);
        assertEquals("Suv sifati nazorati", ((TextView) withId.findViewById(R.id.forma_name)).getText().toString());
        assertEquals(ApiServer.WORKER, ((TextView) withId.findViewById(R.id.reporterName)).getText().toString());
        assertEquals(View.VISIBLE, withId.findViewById(R.id.tv_Counter).getVisibility());
        withId.performClick();
        Intent next = shadowOf(results).getNextStartedActivity();
        assertEquals(FormaResultDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("FORMA_RESULT_ID", 0));
        assertEquals(View.INVISIBLE, withId.findViewById(R.id.tv_Counter).getVisibility());

        // the disabled forms without a result come with id 0
        for (int position = 1; position <= 2; position++) {
            View noId = row(results, R.id.rv_list, position);
            // Rows without an id get no click listener, so a click starts nothing, and their
            // timeago view uses the error background.
            assertFalse(noId.hasOnClickListeners());
            noId.performClick();
            assertNull(shadowOf(results).getNextStartedActivity());
            assertEquals(R.drawable.error_button_background,
                    shadowOf(noId.findViewById(R.id.timeago).getBackground()).getCreatedFromResId());
        }

        // a row with a null id, bound on the holder that showed the row with an id
        RecyclerView list = results.findViewById(R.id.rv_list);
        // withId is this holder's itemView, so the checks after the rebind read the reused view.
        RecyclerView.ViewHolder reused = list.findViewHolderForAdapterPosition(0);
        ((FormaResultListAdapter) list.getAdapter()).setList(List.of(new FormaResultModel()));
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(reused, 0);
        // Binding the new model removes the listener set for the row with an id and leaves
        // reportedDate empty.
        assertFalse(withId.hasOnClickListeners());
        assertEquals("", ((TextView) withId.findViewById(R.id.reportedDate)).getText().toString());
    }

    /**
     * Each case seeds a new result through sendResult and opens its detail. Every row shows its
     * value, and its background equals the red colour exactly when the case is OUT_OF_STANDARD.
     * activity keeps the last detail, the out-of-standard one, for the null-value check.
     */
    @Test
    public void resultDetailMarksValuesOutOfStandardRed() throws Exception {
        int red = App.getInstance().getColor(R.color.red);
        String[][] cases = {IN_STANDARD, OUT_OF_STANDARD};
        FormaResultDetailActivity activity = null;
        for (String[] values : cases) {
            Intent intent = new Intent(App.getInstance(), FormaResultDetailActivity.class);
            intent.putExtra("FORMA_RESULT_ID", sendResult(1, values));
            activity = Robolectric.buildActivity(FormaResultDetailActivity.class, intent).setup().get();
            for (int i = 0; i < values.length; i++) {
                View row = row(activity, R.id.rv_list, i);
                assertEquals(values[i], ((TextView) row.findViewById(R.id.task_value)).getText().toString());
                // The value serves as the assertion message, so a failure names the task value
                // that got the wrong colour.
                assertEquals(values[i], values == OUT_OF_STANDARD, ((ColorDrawable) row.getBackground()).getColor() == red);
            }
        }

        // a null value, bound on the holder that showed a value, leaves the field empty
        RecyclerView list = activity.findViewById(R.id.rv_list);
        ((TaskResultAdapter) list.getAdapter()).getmDataset().get(0).setValue(null);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        // row reads the holder again after the rebind at position 0.
        assertEquals("", ((TextView) row(activity, R.id.rv_list, 0).findViewById(R.id.task_value)).getText().toString());
    }
}
