/*
 * Requests the task values of one form result by the id in the FORMA_RESULT_ID extra and lists
 * them through TaskResultAdapter. The adapter is created empty and filled once the reply arrives.
 */
package uz.musaffomobile.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.musaffomobile.R;
import uz.musaffomobile.adapter.TaskResultAdapter;
import uz.musaffomobile.model.TaskModel;
import uz.musaffomobile.rest.ApiClient;

/**
 * The values of the result under FORMA_RESULT_ID, checked against their standards.
 */
public class FormaResultDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forma_result_detail);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        TaskResultAdapter adapter = new TaskResultAdapter(this, null);
        rvList.setAdapter(adapter);
        showpDialog();
        // A missing extra reads as 0, and that 0 is sent as the id unchanged.
        ApiClient.getClient().getResult(getIntent().getLongExtra("FORMA_RESULT_ID", 0)).enqueue(new Callback<ApiClient.MyResponse<List<TaskModel>>>() {
            @Override
            public void onResponse(Call<ApiClient.MyResponse<List<TaskModel>>> call, Response<ApiClient.MyResponse<List<TaskModel>>> response) {
                hidepDialog();
                if (response.body() != null && response.body().getData() != null) {
                    // A body without data leaves the adapter's starting null list in place.
                    adapter.setList(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ApiClient.MyResponse<List<TaskModel>>> call, Throwable t) {
                // On failure the dialog closes and the list stays empty, with no message.
                hidepDialog();
            }
        });
    }
}
