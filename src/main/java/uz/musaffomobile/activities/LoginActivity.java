/*
 * Sends the trimmed login and the password to loginUser, and App.authorize decides from the reply
 * whether the user is signed in. The progress dialog covers the request and is hidden before any
 * outcome is handled.
 */
package uz.musaffomobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.musaffomobile.R;
import uz.musaffomobile.app.App;
import uz.musaffomobile.model.LoginModel;
import uz.musaffomobile.rest.ApiClient;

/**
 * Signs in with a login and password. On success the user is stored and MainActivity starts as a
 * new task; a refusal shows the server's message.
 */
public class LoginActivity extends BaseActivity {

    private EditText username, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Only the login is trimmed; the password goes exactly as typed, spaces included.
        String name = username.getText().toString().trim();
        String pass = password.getText().toString();
        showpDialog();
        ApiClient.getClient().loginUser(name, pass).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                hidepDialog();
                // authorize returns false both for a missing body and for a refused one, so the
                // branches below tell those two cases apart by the body.
                if (App.getInstance().authorize(response.body())) {
                    // The credentials are stored only after authorize has saved the id, state and
                    // director.
                    App.getInstance().setUsername(name);
                    App.getInstance().setPassword(pass);
                    Intent i = new Intent(LoginActivity.this, MainActivity.class);
                    // Clearing the task removes this screen from the back stack, so Back from
                    // MainActivity does not return here.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else if (response.body() != null) {
                    Toast.makeText(LoginActivity.this, response.body().getApi_message(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(LoginActivity.this, getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                hidepDialog();
                Toast.makeText(LoginActivity.this, getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
            }
        });
    }
}
