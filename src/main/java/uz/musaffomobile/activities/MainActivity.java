/*
 * Keeps rvForms in step with the fragment back stack, and on creation loads the assigned forms
 * into a StreamListAdapter. Each menu item either opens another screen or runs a request whose
 * results feed choose, a list dialog whose pick starts a detail screen with the chosen item. Every
 * request shows the progress dialog first and hides it in both callbacks. A failure shows the
 * generic loading error.
 */
package uz.musaffomobile.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.musaffomobile.R;
import uz.musaffomobile.adapter.StreamListAdapter;
import uz.musaffomobile.app.App;
import uz.musaffomobile.model.AssignFormListModel;
import uz.musaffomobile.model.FormaModel;
import uz.musaffomobile.model.SelectModel;
import uz.musaffomobile.rest.ApiClient;

/**
 * Lists the forms assigned to the signed-in user. A form opens as TasksFragment in container_body
 * over the list, which is hidden while a fragment is on the back stack. The menu leads to the results,
 * the assigned forms, the feedbacks and the messages.
 */
public class MainActivity extends BaseActivity {

    private RecyclerView rvForms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rvForms = findViewById(R.id.rv_forms);
        rvForms.setLayoutManager(new LinearLayoutManager(this));
        // The listener runs on every back stack change and shows the list only when the stack is
        // empty again, for example after TasksFragment pops itself once its results are sent.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> rvForms.setVisibility(
                getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
        loadForms();
    }

    /**
     * A new adapter is built from each reply; a body without data leaves the list with no adapter,
     * so nothing is shown.
     */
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Results and chat open their screens at once, while assigned forms and feedbacks first
        // fetch their items and then offer them in a dialog. Any other item goes to the default
        // handling.
        switch (item.getItemId()) {
            case R.id.menu_results:
                startActivity(new Intent(this, FormaResultListActivity.class));
                return true;
            case R.id.menu_assigned_forms:
                loadAssignFormList();
                return true;
            case R.id.menu_feedbacks:
                loadFeedbacks();
                return true;
            case R.id.menu_chat:
                startActivity(new Intent(this, ChatActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadAssignFormList() {
        showpDialog();
        ApiClient.getClient().getAssignFormList(App.getInstance().getId()).enqueue(new Callback<ApiClient.MyResponse<List<AssignFormListModel>>>() {
            @Override
            public void onResponse(Call<ApiClient.MyResponse<List<AssignFormListModel>>> call, Response<ApiClient.MyResponse<List<AssignFormListModel>>> response) {
                hidepDialog();
                if (response.body() != null && response.body().getData() != null) {
                    List<AssignFormListModel> list = response.body().getData();
                    // The labels are built index for index from the model names, so the position
                    // the user taps picks the same model from list.
                    String[] names = new String[list.size()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = list.get(i).getName();
                    }
                    // The chosen model itself travels as the DATA extra of
                    // AssignFormaDetailsActivity.
                    choose(R.string.assigned_forms, names, (dialog, which) -> startActivity(
                            new Intent(MainActivity.this, AssignFormaDetailsActivity.class).putExtra("DATA", list.get(which))));
                }
            }

            @Override
            public void onFailure(Call<ApiClient.MyResponse<List<AssignFormListModel>>> call, Throwable t) {
                hidepDialog();
                Toast.makeText(MainActivity.this, getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the signed-in user's feedbacks and offers them by name; the pick opens
     * FeedBackDetailActivity.
     */
    private void loadFeedbacks() {
        showpDialog();
        ApiClient.getClient().getFeedbacks(App.getInstance().getId()).enqueue(new Callback<ApiClient.MyResponse<List<SelectModel>>>() {
            @Override
            public void onResponse(Call<ApiClient.MyResponse<List<SelectModel>>> call, Response<ApiClient.MyResponse<List<SelectModel>>> response) {
                hidepDialog();
                if (response.body() != null && response.body().getData() != null) {
                    List<SelectModel> list = response.body().getData();
                    String[] names = new String[list.size()];
                    for (int i = 0; i < names.length; i++) {
                        // The unread count follows the name, as the badge does elsewhere.
                        String bcount = list.get(i).getBcount();
                        // For a feedback named Leak with bcount 3 the label is Leak (3). A bcount
                        // of null or exactly 0 leaves the bare name, while any other text, such as
                        // 00, is still appended.
                        names[i] = list.get(i).getName() + (bcount == null || bcount.equals("0") ? "" : " (" + bcount + ")");
                    }
                    // The id is passed as a string under fedback_id, the same key
                    // AdminAssignActivity reads.
                    choose(R.string.feedbacks, names, (dialog, which) -> startActivity(new Intent(MainActivity.this,
                            FeedBackDetailActivity.class).putExtra("fedback_id", String.valueOf(list.get(which).getId()))));
                }
            }

            @Override
            public void onFailure(Call<ApiClient.MyResponse<List<SelectModel>>> call, Throwable t) {
                hidepDialog();
                Toast.makeText(MainActivity.this, getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows names as a tappable list titled with the given string resource; an empty array still
     * opens a dialog showing only the title. The listener gets the tapped index, and the dialog
     * dismisses itself after a tap.
     */
    private void choose(int title, String[] names, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(names, listener);
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(getString(title));
        alertDialog.show();
    }
}
