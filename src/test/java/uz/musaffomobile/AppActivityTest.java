package uz.musaffomobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;
import stub.FakeAndroidKeyStore;
import uz.musaffomobile.activities.AppActivity;
import uz.musaffomobile.activities.MainActivity;
import uz.musaffomobile.app.App;

public class AppActivityTest extends AppTestBase {

    @After
    public void removeKeyStore() {
        FakeAndroidKeyStore.uninstall();
    }

    /**
     * loadingScreen being GONE shows the activity has left its loading state, not merely that the
     * login content was laid out.
     */
    private static void assertLoginContent(AppActivity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentScreen).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingScreen).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginBtn).getVisibility());
    }

    /**
     * Grants USE_FINGERPRINT, then sets hardware detection, enrolled fingers and keyguard security
     * on the shadows. Returns the fingerprint shadow so a test can later make an authentication
     * succeed or fail.
     */
    private static ShadowFingerprintManager fingerprint(boolean hardware, boolean secure, boolean enrolled) {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager sfm = Shadow.extract(App.getInstance().getSystemService(Context.FINGERPRINT_SERVICE));
        sfm.setIsHardwareDetected(hardware);
        sfm.setHasEnrolledFingerprints(enrolled);
        shadowOf((KeyguardManager) App.getInstance().getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(secure);
        return sfm;
    }

    /**
     * signIn stores the user before the activity is created, so AppActivity starts with a stored
     * user.
     */
    private static AppActivity startAs(String username, String password) throws Exception {
        signIn(username, password);
        return Robolectric.setupActivity(AppActivity.class);
    }

    /**
     * Peeks so the wait does not consume the intent; getNextStartedActivity then takes it for the
     * assertions.
     */
    private static Intent waitForStart(AppActivity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Polls the paraLabel text until it equals text, failing once waitFor's ten-second deadline
     * passes.
     */
    private static String waitForPrompt(AppActivity activity, String text) throws Exception {
        TextView label = activity.findViewById(R.id.paraLabel);
        waitFor(() -> label.getText().toString().equals(text));
        return label.getText().toString();
    }

    @Test
    public void withoutStoredUserShowsLoginContent() {
        assertLoginContent(Robolectric.setupActivity(AppActivity.class));
    }

    @Test
    public void offlineWithStoredUserShowsLoginContent() throws Exception {
        signIn(ApiServer.WORKER, "i123");
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the connectivity shadow reports having no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertLoginContent(Robolectric.setupActivity(AppActivity.class));
    }

    @Test
    public void storedUserWithoutFingerprintHardwareEntersMain() throws Exception {
        fingerprint(false, false, false);
        Intent next = waitForStart(startAs(ApiServer.WORKER, "i123"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void insecureLockScreenAsksForOne() throws Exception {
        // Hardware and an enrolled finger are present but the keyguard is insecure, so the label
        // asks for a lock and no activity starts.
        fingerprint(true, false, true);
        AppActivity activity = startAs(ApiServer.WORKER, "i123");
        waitForPrompt(activity, "Добавить блокировку на ваш телефон в настройках");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void enrolledFingerOpensMainOnSuccess() throws Exception {
        // Robolectric has no AndroidKeyStore provider; the fake lets Helper create its key and
        // cipher.
        FakeAndroidKeyStore.install();
        ShadowFingerprintManager sfm = fingerprint(true, true, true);
        AppActivity activity = startAs(ApiServer.WORKER, "i123");
        waitForPrompt(activity, "Barmog'ingizni qoying");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fingerprintImage).getVisibility());
        sfm.authenticationSucceeds();
        Intent next = waitForStart(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK shows AppActivity is not left on the back stack behind
        // MainActivity.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void failedFingerShowsMessageAndStays() throws Exception {
        FakeAndroidKeyStore.install();
        ShadowFingerprintManager sfm = fingerprint(true, true, true);
        AppActivity activity = startAs(ApiServer.WORKER, "i123");
        waitForPrompt(activity, "Barmog'ingizni qoying");
        // authenticationFails reports an unrecognised finger rather than an error, so the activity
        // stays and shows the retry prompt.
        sfm.authenticationFails();
        waitForPrompt(activity, "Barmoq izi tanilmadi, qayta urinib ko'ring");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void lockedUserIsLoggedOutAndSeesLoginContent() throws Exception {
        AppActivity activity = startAs(ApiServer.LOCKED, "b123");
        // The wait is on the stored id returning to 0, which marks the logout, before the screen
        // is checked.
        waitFor(() -> App.getInstance().getId() == 0);
        assertLoginContent(activity);
    }

    @Test
    public void refusedReLoginShowsLoginContent() throws Exception {
        signIn(ApiServer.WORKER, "i123");
        // The saved password no longer matches the server, so the app's login with it at start-up
        // is refused.
        ApiServer.users.get(ApiServer.WORKER).password = "yangi";
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        waitFor(() -> activity.findViewById(R.id.contentScreen).getVisibility() == View.VISIBLE);
        assertLoginContent(activity);
    }

    @Test
    public void unreachableServerShowsToastAndLoginContent() throws Exception {
        signIn(ApiServer.WORKER, "i123");
        // With the server stopped, the login call fails at the network level, and the activity
        // reports it with the error_data_loading toast.
        ApiServer.stop();
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(App.getInstance().getString(R.string.error_data_loading), ShadowToast.getTextOfLatestToast());
        assertLoginContent(activity);
    }
}
