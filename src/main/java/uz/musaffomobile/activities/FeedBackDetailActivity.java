/*
 * Shows one feedback item and its history in a list, and offers up to three actions that each open
 * AdminAssignActivity with a different TYPE. The feedback id comes from the fedback_id extra.
 * onResume calls feedBackDetail, which reloads the details, passes them to the adapter, decides
 * which action views are visible and also clears the badge for this feedback. The action handlers
 * read the owner id from the model stored by the last successful load.
 */
package uz.musaffomobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.musaffomobile.R;
import uz.musaffomobile.adapter.FeedbackStatusAdaper;
import uz.musaffomobile.app.App;
import uz.musaffomobile.custom.FeedbackDetails;
import uz.musaffomobile.rest.ApiClient;

public class FeedBackDetailActivity extends BaseActivity {

    @BindView(R.id.rv_feedback_details)
    public RecyclerView rvFeedbackDetails;

    @BindView(R.id.done)
    public TextView done;

    @BindView(R.id.work_btn_off)
    public TextView work_btn_off;

    @BindView(R.id.another_worker)
    public TextView another_worker;

    private FeedbackStatusAdaper adapter;
    /**
     * Numeric id kept as a string; badgeDelete parses it with Long.parseLong, which throws for a
     * missing or non-numeric extra.
     */
    String fedBackId;
    private FeedbackDetails model;
    /**
     * Read once when the activity object is created, then compared with the owner id and the last
     * history assignee.
     */
    long myId = App.getInstance().getId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        ButterKnife.bind(this);
        toolbar.setTitle("Murojatlarni Ko'rinishlari");

        fedBackId = getIntent().getStringExtra("fedback_id");

        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        rvFeedbackDetails.setLayoutManager(manager);
        // model is still null here; the adapter receives the loaded model later through setModel.
        adapter = new FeedbackStatusAdaper(this, model);
        rvFeedbackDetails.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // Fetches the details again each time the screen returns, including after coming back from
        // AdminAssignActivity.
        super.onResume();
        feedBackDetail();
    }

    public void feedBackDetail() {
        showpDialog();
        ApiClient.getClient().getFeedBackDetail(fedBackId
        ).enqueue(new Callback<ApiClient.MyResponse<FeedbackDetails>>() {
            @Override
            public void onResponse(Call<ApiClient.MyResponse<FeedbackDetails>> call, Response<ApiClient.MyResponse<FeedbackDetails>> response) {
                try {
                    // && stops before body() on an unsuccessful response; a successful response
                    // with a null body throws inside the try, is printed, and the dialog is still
                    // hidden below.
                    if (response.isSuccessful() && response.body()
                            .getResult() != null) {
                        model = response.body()
                            .getResult();
                        // The feedback's owner sees "done". Anyone else sees work_btn_off only
                        // when the last history entry is assigned to them, also after a reload.
                        work_btn_off.setVisibility(View.GONE);
                        if (model.getFeedbackModel().getUser_id().equals(myId)) {
                            done.setVisibility(View.VISIBLE);
                        } else
                            if (model.getFeedbackHistory() != null && !model.getFeedbackHistory().isEmpty())
                                if (model.getFeedbackHistory().get(model.getFeedbackHistory().size() - 1).getUser_assign_id() == myId)
                                    work_btn_off.setVisibility(View.VISIBLE);

                        // A user whose username equals the stored director value sees
                        // another_worker and work_btn_off whatever the checks above decided.
                        if (App.getInstance().getDirector().equals(App.getInstance().getUsername())) {
                            another_worker.setVisibility(View.VISIBLE);
                            work_btn_off.setVisibility(View.VISIBLE);
                        }

                        adapter.setModel(model);
                        hidepDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after a result, after no result and after a caught exception, so the dialog
                // is hidden on each response path.
                hidepDialog();
            }

            @Override
            public void onFailure(Call<ApiClient.MyResponse<FeedbackDetails>> call, Throwable t) {
                System.out.println("Responssse error" + t.getMessage());
                hidepDialog();
            }
        });
        // Sent alongside the detail request on each load; both callbacks are empty, so its result
        // and errors are ignored.
        ApiClient.getClient().badgeDelete(Long.parseLong(fedBackId), "FEEDBACK", App.getInstance().getId()).enqueue(new Callback<ApiClient.MyResponse<String>>() {
            @Override
            public void onResponse(Call<ApiClient.MyResponse<String>> call, Response<ApiClient.MyResponse<String>> response) {
            }

            @Override
            public void onFailure(Call<ApiClient.MyResponse<String>> call, Throwable t) {
            }
        });

    }

    @OnClick(R.id.done)
    public void workOff() {
        Intent intent = new Intent(this, AdminAssignActivity.class);
        intent.putExtra("fedback_id", fedBackId);
        intent.putExtra("TYPE", 3);
        intent.putExtra("USER_ASSIGNED", model.getFeedbackModel().getUser_id());
        startActivity(intent);
    }

    @OnClick(R.id.work_btn_off)
    public void workDone() {
        Intent intent = new Intent(this, AdminAssignActivity.class);
        intent.putExtra("fedback_id", fedBackId);
        intent.putExtra("TYPE", 2);
        intent.putExtra("USER_ASSIGNED", model.getFeedbackModel().getUser_id());
        startActivity(intent);
    }

    @OnClick(R.id.another_worker)
    public void anoTherWorker() {
        Intent intent = new Intent(this, AdminAssignActivity.class);
        intent.putExtra("fedback_id", fedBackId);
        intent.putExtra("TYPE", 1);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
