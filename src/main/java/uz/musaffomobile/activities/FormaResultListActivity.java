/*
 * Loads the form results of the signed-in user and shows them through FormaResultListAdapter in a
 * vertical list. The progress dialog stays up until the request ends, whichever way it ends.
 */
package uz.musaffomobile.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.musaffomobile.R;
import uz.musaffomobile.adapter.FormaResultListAdapter;
import uz.musaffomobile.app.App;
import uz.musaffomobile.model.FormaResultModel;
import uz.musaffomobile.rest.ApiClient;

/**
 * The signed-in user's form results; a row with an id opens FormaResultDetailActivity.
 */
public class FormaResultListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with the detail and chat screens, with the title set next to mark this
        // one.
        setContentView(R.layout.activity_forma_result_detail);
        toolbar.setTitle(getString(R.string.results));
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with a null list. setList fills it once the reply has data, and a
        // body without data leaves it that way.
        FormaResultListAdapter adapter = new FormaResultListAdapter(this, null);
        rvList.setAdapter(adapter);
        showpDialog();
        ApiClient.getClient().getFormaResults(App.getInstance().getId()).enqueue(new Callback<ApiClient.MyResponse<List<FormaResultModel>>>() {
            @Override
            public void onResponse(Call<ApiClient.MyResponse<List<FormaResultModel>>> call, Response<ApiClient.MyResponse<List<FormaResultModel>>> response) {
                hidepDialog();
                if (response.body() != null && response.body().getData() != null) {
                    adapter.setList(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ApiClient.MyResponse<List<FormaResultModel>>> call, Throwable t) {
                hidepDialog();
                // A failed request shows the generic loading error and leaves the list as it was.
                Toast.makeText(FormaResultListActivity.this, getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
            }
        });
    }
}
