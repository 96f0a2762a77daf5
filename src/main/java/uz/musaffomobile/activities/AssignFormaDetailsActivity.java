/*
 * Shows done and undone form counts for one assignment and lets the user switch its status between
 * two values. onCreate reads the AssignFormListModel passed as the DATA extra, sets the switch
 * from its status and loads the counts, keeping the progress dialog up until that request ends. A
 * user toggle goes through changedStatus to stopStart, which sends the new status; if the server
 * rejects it, undo flips the switch back while the undoing flag stops that flip from sending
 * another request.
 */
package uz.musaffomobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.musaffomobile.R;
import uz.musaffomobile.model.AssignFormDetailsModel;
import uz.musaffomobile.model.AssignFormListModel;
import uz.musaffomobile.rest.ApiClient;

public class AssignFormaDetailsActivity extends BaseActivity {

    @BindView(R.id.sw_start_pause)
    Switch startPause;

    @BindView(R.id.tv_count_dones)
    TextView doneForms;

    @BindView(R.id.tv_count_undones)
    TextView unDoneForms;

    /**
     * Set only when the intent carries DATA; stopStart reads the assignment id from it, so a
     * status change needs this set first.
     */
    private AssignFormListModel listModel;
    /**
     * True only during undo's own setChecked call, so changedStatus can tell a rollback from a
     * user toggle.
     */
    private boolean undoing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_form_details);
        ButterKnife.bind(this);
        toolbar.setTitle(getString(R.string.assigned_forms_details));
        showpDialog();
        // Without DATA no request is made and listModel stays null.
        if (getIntent() != null && getIntent().hasExtra("DATA")) {
            listModel = (AssignFormListModel) getIntent().getSerializableExtra("DATA");
            // Status 0 checks the switch. ButterKnife.bind has already attached the listener, so
            // if this call changes the switch, changedStatus runs and stopStart sends status 0 to
            // the server.
            startPause.setChecked(listModel.getStatus() == 0);
            ApiClient.getClient().getAssignFormDetails(listModel.getUser_assign_id()).enqueue(new Callback<ApiClient.MyResponse<AssignFormDetailsModel>>() {
                @Override
                public void onResponse(Call<ApiClient.MyResponse<AssignFormDetailsModel>> call, Response<ApiClient.MyResponse<AssignFormDetailsModel>> response) {
                    // A body without data leaves the count labels as they were; the dialog is
                    // hidden either way.
                    if (response.body() != null && response.body().getData() != null) {
                        doneForms.setText(response.body().getData().getDoneForms());
                        unDoneForms.setText(response.body().getData().getUndoneForms());
                    }
                    hidepDialog();
                }

                @Override
                public void onFailure(Call<ApiClient.MyResponse<AssignFormDetailsModel>> call, Throwable t) {
                    hidepDialog();
                }
            });
        } else {
            hidepDialog();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finish();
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

    @OnCheckedChanged(R.id.sw_start_pause)
    public void changedStatus(CompoundButton compoundButton, boolean status) {
        // Skip requests caused by undo so a rollback is not sent to the server.
        if (!undoing) stopStart(status);
    }

    private void stopStart(boolean status) {
        // This is the inverse of the onCreate mapping: checked sends 0, unchecked sends 1. A failed
        // or refused request sets the switch back without sending again.
        ApiClient.getClient().changeStatusAssignedForm(listModel.getUser_assign_id(), status ? 0 : 1).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // && binds tighter than ||: undo when the HTTP status is not successful, or when
                // the body is a Map whose api_status is Boolean.FALSE. A missing api_status or a
                // non-Map body counts as accepted.
                if (!response.isSuccessful() || response.body() instanceof Map
                        && Boolean.FALSE.equals(((Map<?, ?>) response.body()).get("api_status")))
                    undo(status);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                undo(status);
            }
        });
    }

    /**
     * Example: the user checks the switch, so 0 is sent; on failure undo(true) calls
     * setChecked(false), the listener fires at once with undoing true, and no second request goes
     * out.
     */
    private void undo(boolean status) {
        Toast.makeText(this, getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
        undoing = true;
        startPause.setChecked(!status);
        undoing = false;
    }
}
