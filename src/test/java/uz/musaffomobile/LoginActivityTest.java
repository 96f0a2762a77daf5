/*
 * Signs in through AppActivity and LoginActivity against the stub ApiServer. submit only taps the
 * login button, so each test waits for the asynchronous outcome. On success MainActivity starts
 * and App holds the user's id, username and director; on a wrong password the server's message is
 * shown as a toast and App's id stays 0.
 */
package uz.musaffomobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.ApiServer;
import uz.musaffomobile.activities.AppActivity;
import uz.musaffomobile.activities.LoginActivity;
import uz.musaffomobile.activities.MainActivity;
import uz.musaffomobile.app.App;

public class LoginActivityTest extends AppTestBase {

    /**
     * AppActivity's login button only records the start of LoginActivity; the test builds
     * LoginActivity from that intent before filling in the fields.
     */
    private static LoginActivity submit(String username, String password) {
        AppActivity app = Robolectric.setupActivity(AppActivity.class);
        app.findViewById(R.id.loginBtn).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void rightPasswordStoresUserAndOpensMain() throws Exception {
        LoginActivity login = submit(ApiServer.DIRECTOR, "d123");
        // peek leaves the intent in place, so the next line can still take it and check its class.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ApiServer.users.get(ApiServer.DIRECTOR).id, App.getInstance().getId());
        assertEquals(ApiServer.DIRECTOR, App.getInstance().getUsername());
        // For the director account, App's director is that account's own username.
        assertEquals(ApiServer.DIRECTOR, App.getInstance().getDirector());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        LoginActivity login = submit(ApiServer.WORKER, "wrong");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Login yoki parol noto'g'ri", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, App.getInstance().getId());
    }
}
