/*
 * Fetches the chat items for the signed-in user's id and hands them to a CommunicatAdapter shown
 * in a vertical list. The progress dialog stays up while the request runs.
 */
package uz.musaffomobile.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.musaffomobile.R;
import uz.musaffomobile.app.App;
import uz.musaffomobile.communicate.adapter.CommunicatAdapter;
import uz.musaffomobile.model.ChatItem;
import uz.musaffomobile.rest.ApiClient;

/**
 * The messages the signed-in user sent and received, in CommunicatAdapter's rows.
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the single-list layout of the result screens. setContentView also binds toolbar,
        // so it must come before the next line, which uses it.
        setContentView(R.layout.activity_forma_result_detail);
        toolbar.setTitle(getString(R.string.chat));
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on an empty list so the view is valid before the reply; replaceDatas
        // swaps in the server's items.
        CommunicatAdapter adapter = new CommunicatAdapter(new ArrayList<>());
        rvList.setAdapter(adapter);
        showpDialog();
        ApiClient.getClient().getChat(App.getInstance().getId()).enqueue(new Callback<ApiClient.MyResponse<List<ChatItem>>>() {
            @Override
            public void onResponse(Call<ApiClient.MyResponse<List<ChatItem>>> call, Response<ApiClient.MyResponse<List<ChatItem>>> response) {
                hidepDialog();
                // A body without data leaves the list empty and shows no message.
                if (response.body() != null && response.body().getData() != null) {
                    adapter.replaceDatas(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ApiClient.MyResponse<List<ChatItem>>> call, Throwable t) {
                hidepDialog();
                Toast.makeText(ChatActivity.this, getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
            }
        });
    }
}
