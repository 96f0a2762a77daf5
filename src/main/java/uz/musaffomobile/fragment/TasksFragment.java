/*
 * Reads a FormaModel from the FORMA_DATA argument, loads that assignment's tasks into a
 * TaskAdapter, and posts the adapter's values as JSON through sendResult. The form's enable flag
 * turns editing on or off. After a successful send the fragment pops itself off the back stack,
 * either at once or, if state is already saved, on its next resume. That lets MainActivity show
 * its form list again.
 */
package uz.musaffomobile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.musaffomobile.R;
import uz.musaffomobile.adapter.TaskAdapter;
import uz.musaffomobile.model.FormaModel;
import uz.musaffomobile.model.TaskModel;
import uz.musaffomobile.rest.ApiClient;

/**
 * The tasks of the form under FORMA_DATA. Send posts their values once every one is filled.
 */
public class TasksFragment extends Fragment {

    private FormaModel formaModel;
    private TaskAdapter adapter;
    /** Sent while the screen was away, so the form closes when it is back. */
    private boolean sent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tasks, container, false);
        // The argument must be present, or the lines that follow fail.
        formaModel = getArguments().getParcelable("FORMA_DATA");
        adapter = new TaskAdapter((AppCompatActivity) getActivity(), null);
        adapter.setEnable(formaModel.getEnable());
        RecyclerView rvTasks = view.findViewById(R.id.rv_tasks);
        rvTasks.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTasks.setAdapter(adapter);
        view.findViewById(R.id.btn_send).setOnClickListener(v -> send());
        loadTasks();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Popping waits for onResume because the fragment manager refuses back stack changes once
        // its state is saved.
        if (sent) getParentFragmentManager().popBackStack();
    }

    private void loadTasks() {
        // Until this reply arrives the adapter holds no tasks, and send treats that the same as
        // unfilled values.
        ApiClient.getClient().getTasks(formaModel.getAssignId()).enqueue(new Callback<ApiClient.MyResponse<List<TaskModel>>>() {
            @Override
            public void onResponse(Call<ApiClient.MyResponse<List<TaskModel>>> call, Response<ApiClient.MyResponse<List<TaskModel>>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    adapter.setList(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ApiClient.MyResponse<List<TaskModel>>> call, Throwable t) {
                if (isAdded()) Toast.makeText(getContext(), R.string.error_data_loading, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void send() {
        // toJson runs only once tasks have loaded, and a null from it gets the same prompt as
        // having no tasks.
        JSONArray values = adapter.getmDataset() != null ? adapter.toJson() : null;
        if (values == null) {
            Toast.makeText(getContext(), "Barcha qiymatlarni kiriting!", Toast.LENGTH_LONG).show();
            return;
        }
        ApiClient.getClient().sendResult(formaModel.getAssignId(), values.toString()).enqueue(new Callback<ApiClient.MyResponse<Long>>() {
            @Override
            public void onResponse(Call<ApiClient.MyResponse<Long>> call, Response<ApiClient.MyResponse<Long>> response) {
                // The reply can come after the fragment has left its activity, when getContext
                // would be null, so nothing is shown then.
                if (!isAdded()) return;
                if (response.body() != null && response.body().getApi_status()) {
                    Toast.makeText(getContext(), "Yuborildi", Toast.LENGTH_LONG).show();
                    // Popping after onSaveInstanceState would throw IllegalStateException, so the
                    // flag defers it to onResume.
                    if (getParentFragmentManager().isStateSaved()) sent = true;
                    else getParentFragmentManager().popBackStack();
                } else {
                    Toast.makeText(getContext(), R.string.error_data_loading, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ApiClient.MyResponse<Long>> call, Throwable t) {
                if (isAdded()) Toast.makeText(getContext(), R.string.error_data_loading, Toast.LENGTH_LONG).show();
            }
        });
    }
}
