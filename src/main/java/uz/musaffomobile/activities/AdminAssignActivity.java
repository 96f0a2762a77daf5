/*
 * Submits one action on a feedback to feedbackAction, together with the feedback id, the signed-in
 * user's id and a comment; the TYPE extra chooses which action. onCreate reveals only the inputs
 * that type needs and, for TYPE 1, fills the worker and hours spinners from two independent
 * requests. send gathers the assignee, hours and stars and shows the blocking progress dialog. It
 * closes the screen only when the server reports success.
 */
package uz.musaffomobile.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.musaffomobile.R;
import uz.musaffomobile.adapter.SpinAdapter;
import uz.musaffomobile.app.App;
import uz.musaffomobile.model.Hours;
import uz.musaffomobile.model.SelectModel;
import uz.musaffomobile.rest.ApiClient;

/**
 * One step of a feedback: TYPE 1 the director assigns a worker and hours, TYPE 2 the assignee
 * reports the work done, TYPE 3 the owner finishes it with a comment and stars.
 */
public class AdminAssignActivity extends BaseActivity {

    private String fedBackId;
    private int type;
    private Spinner spWorker, spHours;
    private RatingBar rbStars;
    private EditText etComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_assign);
        fedBackId = getIntent().getStringExtra("fedback_id");
        // A missing TYPE reads as 0, which, like 2, shows neither spinners nor stars and sends
        // only the comment.
        type = getIntent().getIntExtra("TYPE", 0);
        spWorker = findViewById(R.id.sp_worker);
        spHours = findViewById(R.id.sp_hours);
        rbStars = findViewById(R.id.rb_stars);
        etComment = findViewById(R.id.et_comment);
        findViewById(R.id.btn_send).setOnClickListener(v -> send());
        if (type == 1) {
            spWorker.setVisibility(View.VISIBLE);
            spHours.setVisibility(View.VISIBLE);
            loadChoices();
        } else if (type == 3) {
            rbStars.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Workers and hours load in parallel and either can fail alone. A spinner left without an
     * adapter has no selection, and send then refuses to submit.
     */
    private void loadChoices() {
        ApiClient.getClient().getWorkers().enqueue(new Callback<ApiClient.MyResponse<List<SelectModel>>>() {
            @Override
            public void onResponse(Call<ApiClient.MyResponse<List<SelectModel>>> call, Response<ApiClient.MyResponse<List<SelectModel>>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // SpinAdapter takes an array, so the list is copied into one.
                    spWorker.setAdapter(new SpinAdapter(AdminAssignActivity.this, android.R.layout.simple_spinner_item,
                            response.body().getData().toArray(new SelectModel[0])));
                }
            }

            @Override
            public void onFailure(Call<ApiClient.MyResponse<List<SelectModel>>> call, Throwable t) {
                Toast.makeText(AdminAssignActivity.this, getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
            }
        });
        ApiClient.getClient().getHours().enqueue(new Callback<ApiClient.MyResponse<List<Hours>>>() {
            @Override
            public void onResponse(Call<ApiClient.MyResponse<List<Hours>>> call, Response<ApiClient.MyResponse<List<Hours>>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // ArrayAdapter labels each Hours row with its toString.
                    spHours.setAdapter(new ArrayAdapter<>(AdminAssignActivity.this, android.R.layout.simple_spinner_item,
                            response.body().getData()));
                }
            }

            @Override
            public void onFailure(Call<ApiClient.MyResponse<List<Hours>>> call, Throwable t) {
                Toast.makeText(AdminAssignActivity.this, getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void send() {
        // The preset assignee comes from the USER_ASSIGNED extra and is null when absent; only
        // TYPE 1 replaces it with the chosen worker.
        Long assigned = (Long) getIntent().getSerializableExtra("USER_ASSIGNED");
        Integer hoursId = null;
        Integer stars = null;
        if (type == 1) {
            // Until the workers and hours have loaded there is nothing to send.
            if (spWorker.getSelectedItem() == null || spHours.getSelectedItem() == null) {
                Toast.makeText(this, getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
                return;
            }
            assigned = ((SelectModel) spWorker.getSelectedItem()).getId();
            hoursId = ((Hours) spHours.getSelectedItem()).getId();
        } else if (type == 3) {
            // Math.round turns a half-star rating into whole stars, rounding half up: 3.5 becomes
            // 4 and 2.0 stays 2. Types other than 1 and 3 keep both hoursId and stars null.
            stars = Math.round(rbStars.getRating());
        }
        // The dialog is not cancelable, so the user cannot tap send again until the reply arrives.
        showpDialog();
        ApiClient.getClient().feedbackAction(fedBackId, type, App.getInstance().getId(), assigned, hoursId,
                etComment.getText().toString(), stars).enqueue(new Callback<ApiClient.MyResponse<String>>() {
            @Override
            public void onResponse(Call<ApiClient.MyResponse<String>> call, Response<ApiClient.MyResponse<String>> response) {
                hidepDialog();
                // Only a body with a true status closes the screen. Otherwise the server's message
                // is shown, or the generic error when there is no body, and the inputs stay for
                // another try.
                if (response.body() != null && response.body().getApi_status()) {
                    finish();
                } else {
                    Toast.makeText(AdminAssignActivity.this, response.body() != null ? response.body().getApi_message()
                            : getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ApiClient.MyResponse<String>> call, Throwable t) {
                // A network failure keeps the screen open with what was entered.
                hidepDialog();
                Toast.makeText(AdminAssignActivity.this, getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
            }
        });
    }
}
