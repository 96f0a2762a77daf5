package uz.musaffomobile;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.ApiServer;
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
}
