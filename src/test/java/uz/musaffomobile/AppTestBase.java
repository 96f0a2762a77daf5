package uz.musaffomobile;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.ApiServer;
import uz.musaffomobile.activities.MainActivity;
import uz.musaffomobile.app.App;
import uz.musaffomobile.rest.ApiClient;

/** Starts the server stand-in (seeded anew) before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(App.getInstance().getString(R.string.base_url));
    }

    /** Lets calls still under way answer while their screen lives, not in the next test. */
    @After
    public void drainCalls() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main looper, where Retrofit posts its callbacks, until the condition holds. The clock
     * moves on too: Picasso hands its results over after a delay.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /** Signs in through the server and stores the user, as LoginActivity does. */
    protected static void signIn(String username, String password) throws Exception {
        assertTrue(App.getInstance().authorize(ApiClient.getClient().loginUser(username, password).execute().body()));
        App.getInstance().setUsername(username);
        App.getInstance().setPassword(password);
    }

    /** Signs in, opens MainActivity and taps the item of its toolbar's menu. */
    protected static MainActivity menu(String username, String password, int itemId) throws Exception {
        signIn(username, password);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(getMainLooper()).idle();
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0));
        return main;
    }

    /** Waits for the list dialog MainActivity's menu opens, taps its row and returns the screen it starts. */
    protected static Intent choose(MainActivity main, int position) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(main).getNextStartedActivity();
    }
}
