/*
 * Entry screen that, when a network connection exists and a nonzero user id is stored, logs in
 * again with the stored username and password and then either runs fingerprint authentication or
 * moves on to MainActivity. onStart drives the flow: it swaps the content screen for the loading
 * screen, enqueues the login call, and the Retrofit callback picks the next step. A fingerprint
 * match reaches onSuccess and a fingerprint error reaches onError, because this activity is handed
 * to FingerprintHandler as its FingerPrintSuccessListener. The login button only opens
 * LoginActivity.
 */
package uz.musaffomobile.activities;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import javax.crypto.Cipher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.musaffomobile.FingerprintHandler.FingerprintHandler;
import uz.musaffomobile.R;
import uz.musaffomobile.app.App;
import uz.musaffomobile.model.LoginModel;
import uz.musaffomobile.rest.ApiClient;
import uz.musaffomobile.util.FingerPrintSuccessListener;
import uz.musaffomobile.util.Helper;

public class AppActivity extends BaseActivity
        implements FingerPrintSuccessListener {

    /**
     * Looked up by id in onCreate; the login callback in onStart changes their text and
     * visibility.
     */
    private TextView mHeadingLabel;
    private ImageView mFingerprintImage, appLogoView2;
    private TextView mParaLabel;
    private KeyguardManager keyguardManager;

    /**
     * showLoadingScreen and showContentScreen set these two containers to opposite visibility, so
     * exactly one of them shows at a time.
     */
    @BindView(R.id.loadingScreen)
    RelativeLayout loadingScreen;
    @BindView(R.id.contentScreen)
    LinearLayout contentScreen;


    /**
     * Set to the helper's cipher in the same expression that builds the fingerprint CryptoObject.
     */
    private Cipher cipher;

    private FingerprintManager fingerprintManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);

        mHeadingLabel = findViewById(R.id.headingLabel);
        mFingerprintImage = findViewById(R.id.fingerprintImage);
        mParaLabel = findViewById(R.id.paraLabel);

        appLogoView2 = findViewById(R.id.appLogoView2);

    }


    @OnClick(R.id.loginBtn)
    public void OnBtnClick() {
        Intent i = new Intent(AppActivity.this, LoginActivity.class);
        startActivity(i);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStart() {
        super.onStart();

        if (App.getInstance().isConnected() && App.getInstance().getId() != 0) {

            // Hide the content while the request is in flight; each failure path below switches
            // back with showContentScreen.
            showLoadingScreen();

            ApiClient.getClient().loginUser(App.getInstance().getUsername(), App.getInstance().getPassword()).enqueue(new Callback<LoginModel>() {
                @Override
                public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                    if (response.isSuccessful() && response.body() != null) {

                        // A false result from authorize for the returned LoginModel leaves the
                        // user on the content screen, where the login button is.
                        if (App.getInstance().authorize(response.body())) {
                            // Only a state of 0 continues to fingerprint or MainActivity; any
                            // other state ends in the content screen and App.logout().
                            if (App.getInstance().getState() == 0) {
                                // Check whether device version is Marshmallow or above
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                    Helper helper = new Helper();

                                    // Initialize FingerprintManager & KeyguardManager Object
                                    fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                                    keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

                                    // Check whether all prerequisites are satisfied or not

                                    if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {

                                        // Check Runtime permission for Fingerprint
                                        if (ContextCompat.checkSelfPermission(AppActivity.this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                                            // Without the fingerprint permission no check is made
                                            // and the user goes straight to MainActivity, the same
                                            // outcome as having no fingerprint hardware or no
                                            // enrolled fingerprint.
                                            appLogoView2.setVisibility(View.VISIBLE);
                                            startActivity(new Intent(AppActivity.this, MainActivity.class));
                                        } else {

                                            // Check Lock Screen is secured or not
                                            if (!keyguardManager.isKeyguardSecure()) {
                                                // With no secure lock screen the label shows a
                                                // message and no activity is started, so the user
                                                // stays on this screen.
                                                mParaLabel.setText("Добавить блокировку на ваш телефон в настройках");
                                            } else {

                                                // Check at least one fingerprint is registered or not
                                                if (!fingerprintManager.hasEnrolledFingerprints()) {
                                                    appLogoView2.setVisibility(View.VISIBLE);
                                                    startActivity(new Intent(AppActivity.this, MainActivity.class));
                                                } else {

                                                    mParaLabel.setText("Barmog'ingizni qoying");
                                                    mParaLabel.setVisibility(View.VISIBLE);

                                                    mFingerprintImage.setVisibility(View.VISIBLE);

                                                    // generateKey is called before cipherInit. The
                                                    // cipher is only used when cipherInit returns true;
                                                    // on false, authentication never starts and the
                                                    // prompt stays shown.
                                                    helper.generateKey();

                                                    if (helper.cipherInit()) {


                                                        // This activity is passed twice to
                                                        // FingerprintHandler; it implements
                                                        // FingerPrintSuccessListener, whose onSuccess and
                                                        // onError are below.
                                                        FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher = helper.getCipher());
                                                        FingerprintHandler fingerprintHandler = new FingerprintHandler(AppActivity.this, AppActivity.this);
                                                        fingerprintHandler.startAuth(fingerprintManager, cryptoObject);
                                                    }
                                                }
                                            }
                                        }

                                    } else {

                                        startActivity(new Intent(AppActivity.this, MainActivity.class));
                                        appLogoView2.setVisibility(View.VISIBLE);

                                    }
                                }
                            } else {
                                showContentScreen();
                                App.getInstance().logout();
                            }
                            // Reached after each branch of a successful authorize, including the
                            // fingerprint and MainActivity branches.
                            hidepDialog();

                        } else {
                            showContentScreen();
                        }
                    } else {
                        showContentScreen();
                    }
                }

                @Override
                public void onFailure(Call<LoginModel> call, Throwable t) {
                    // Retrofit calls onFailure for network or conversion errors: show a toast and
                    // fall back to the content screen.
                    Toast.makeText(AppActivity.this, getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
                    showContentScreen();
                    hidepDialog();
                }
            });

        } else {
            showContentScreen();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    public void showContentScreen() {
        loadingScreen.setVisibility(View.GONE);
        contentScreen.setVisibility(View.VISIBLE);

    }

    public void showLoadingScreen() {
        contentScreen.setVisibility(View.GONE);
        loadingScreen.setVisibility(View.VISIBLE);
    }



    @Override
    public void onSuccess() {
        Intent i = new Intent(AppActivity.this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    public void onError(int errorCode, CharSequence message) {
        mParaLabel.setText(message);
    }
}
