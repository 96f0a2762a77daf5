package uz.musaffomobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.ApiServer;
import uz.musaffomobile.activities.AppActivity;
import uz.musaffomobile.app.App;

public class AppActivityTest extends AppTestBase {

    private static void assertLoginContent(AppActivity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentScreen).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingScreen).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginBtn).getVisibility());
    }

    @Test
    public void withoutStoredUserShowsLoginContent() {
        assertLoginContent(Robolectric.setupActivity(AppActivity.class));
    }

    @Test
    public void offlineWithStoredUserShowsLoginContent() throws Exception {
        signIn(ApiServer.WORKER, "i123");
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertLoginContent(Robolectric.setupActivity(AppActivity.class));
    }
}
