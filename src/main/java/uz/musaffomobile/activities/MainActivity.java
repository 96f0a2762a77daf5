package uz.musaffomobile.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.musaffomobile.R;
import uz.musaffomobile.adapter.StreamListAdapter;
import uz.musaffomobile.app.App;
import uz.musaffomobile.model.FormaModel;
import uz.musaffomobile.rest.ApiClient;

/**
 * Lists the forms assigned to the signed-in user. A form opens as TasksFragment in container_body
 * over the list, which is hidden while a fragment is on the back stack.
 */
public class MainActivity extends BaseActivity {

    private RecyclerView rvForms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rvForms = findViewById(R.id.rv_forms);
        rvForms.setLayoutManager(new LinearLayoutManager(this));
        getSupportFragmentManager().addOnBackStackChangedListener(() -> rvForms.setVisibility(
                getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
        loadForms();
    }

    private void loadForms() {
        showpDialog();
        ApiClient.getClient().getAssignedForms(App.getInstance().getId()).enqueue(new Callback<ApiClient.MyResponse<List<FormaModel>>>() {
            @Override
            public void onResponse(Call<ApiClient.MyResponse<List<FormaModel>>> call, Response<ApiClient.MyResponse<List<FormaModel>>> response) {
                hidepDialog();
                if (response.body() != null && response.body().getData() != null) {
                    rvForms.setAdapter(new StreamListAdapter(MainActivity.this, response.body().getData()));
                }
            }

            @Override
            public void onFailure(Call<ApiClient.MyResponse<List<FormaModel>>> call, Throwable t) {
                hidepDialog();
                Toast.makeText(MainActivity.this, getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
            }
        });
    }
}
