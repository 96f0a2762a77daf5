/*
 * Keeps the signed-in user in a private preferences file named user and is reached through the
 * static instance set in onCreate. authorize writes the user's id, state and director from a login
 * reply, and LoginActivity adds the username and password. The getters read these back, with
 * defaults of 0 or an empty string. It also reports network connectivity and lazily builds a
 * shared Volley image loader.
 */
package uz.musaffomobile.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import uz.musaffomobile.model.LoginModel;

/**
 * Holds the signed-in user in SharedPreferences. An id of 0 means no stored user.
 */
public class App extends Application {

    private static App instance;

    private SharedPreferences preferences;
    private ImageLoader imageLoader;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this runs, so nothing may use it before the application
        // is created.
        instance = this;
        preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * True when the server accepted the user; then its id, state and director are stored.
     */
    public boolean authorize(LoginModel model) {
        if (model == null || !Boolean.TRUE.equals(model.getApi_status())) return false;
        // apply writes to disk later but updates the in-memory values at once, so getId returns
        // the new id right after this call.
        preferences.edit()
                .putLong("id", model.getAdminId())
                .putInt("state", model.getAdminLock() != null ? model.getAdminLock() : 0)
                .putString("director", model.getDirector() != null ? model.getDirector().getUsername() : "")
                .apply();
        return true;
    }

    public void logout() {
        // Clearing removes every key, so getId falls back to 0 and the stored username and
        // password read as empty strings.
        preferences.edit().clear().apply();
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            RequestQueue queue = Volley.newRequestQueue(this);
            imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
                // LruCache's default size counts entries, so at most 20 bitmaps stay cached; a
                // 21st put evicts the least recently used one.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

    public long getId() {
        return preferences.getLong("id", 0);
    }

    public int getState() {
        return preferences.getInt("state", 0);
    }

    public String getDirector() {
        return preferences.getString("director", "");
    }

    public String getUsername() {
        return preferences.getString("username", "");
    }

    public void setUsername(String username) {
        preferences.edit().putString("username", username).apply();
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    public void setPassword(String password) {
        preferences.edit().putString("password", password).apply();
    }
}
