/*
 * Binds assigned forms to list rows and sends a tap on a row to the screen where the form is
 * filled in. onBindViewHolder builds each row from a FormaModel: the name with its assign ID, a
 * schedule line made from rec_type, every_day and time_interval, and the time-ago text colored by
 * the enable flag. A tap does one of three things: it shows a toast and stops, it asks for
 * confirmation and calls the server before opening the form, or it opens the form at once. The
 * form opens as a TasksFragment that replaces container_body and is added to the back stack.
 */
package uz.musaffomobile.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.musaffomobile.R;
import uz.musaffomobile.app.App;
import uz.musaffomobile.constants.Constants;
import uz.musaffomobile.fragment.TasksFragment;
import uz.musaffomobile.model.FormaModel;
import uz.musaffomobile.rest.ApiClient;

public class StreamListAdapter extends RecyclerView.Adapter<StreamListAdapter.StreamListViewHolder> implements Constants {
    private List<FormaModel> itemsList;

    ImageLoader imageLoader = App.getInstance().getImageLoader();

    AppCompatActivity activity;

    public static class StreamListViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView assigned_time;
        public TextView info;
        public LinearLayout layout;

        public StreamListViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            assigned_time = view.findViewById(R.id.assigned_time);
            info = view.findViewById(R.id.info);
            layout = view.findViewById(R.id.layout);
        }
    }

    public StreamListAdapter(AppCompatActivity activity, List<FormaModel> itemsList) {
        this.itemsList = itemsList;
        this.activity = activity;
    }


    @Override
    public StreamListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.forma_list_item, parent, false);

        return new StreamListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StreamListViewHolder holder, int position) {

        FormaModel item = itemsList.get(position);


        if (imageLoader == null) {
            imageLoader = App.getInstance().getImageLoader();
        }
        holder.name.setTag(position);
        holder.name.setText(String.format("%s (ID:%s)", item.getName(), item.getAssignId()));
        holder.info.setText("");
        holder.assigned_time.setText("");

        // In the daily case every_day is a count of days. "3" gives "3 kunda", while "0" and "1"
        // become " kuni" with no number.
        String period = item.getEvery_day() + " kunda";
        if ("0".equals(item.getEvery_day()) || "1".equals(item.getEvery_day())) {
            period = " kuni";
        }

        String infoStr = "";
        // In the weekly case every_day is read as a weekday index. "1" to "6" pick the matching
        // name in order, and any other value, "0" included, falls back to "Yakshanba".
        if ("Haftalik".equals(item.getRec_type())) {
            String day = "Yakshanba";
            if ("1".equals(item.getEvery_day())) {
                day = "Dushanba";
            } else if ("2".equals(item.getEvery_day())) {
                day = "Seshanba";
            } else if ("3".equals(item.getEvery_day())) {
                day = "Chorshanba";
            } else if ("4".equals(item.getEvery_day())) {
                day = "Payshanba";
            } else if ("5".equals(item.getEvery_day())) {
                day = "Juma";
            } else if ("6".equals(item.getEvery_day())) {
                day = "Shanba";
            }

            infoStr = "Haftaning, har " + day + " kuni va har " + item.getTime_interval() + " to'ldirish kerak";
        } else if ("Kunlik".equals(item.getRec_type())) {
            infoStr = "Kunlik, har " + period + " va har " + item.getTime_interval() + " to'ldirish kerak";
        }

        holder.info.setText(infoStr);
        holder.assigned_time.setText(item.getTimeAgo());

        // Disabled assignments show their time in red and enabled ones in black.
        if (item.getEnable()) {
            holder.assigned_time.setTextColor(activity.getResources().getColor(R.color.black));
        } else {
            holder.assigned_time.setTextColor(activity.getResources().getColor(R.color.red));
        }

        holder.layout.setOnClickListener(v -> {

            // A disabled row with status 0 only gets a toast. Status 1 asks before re-enabling the
            // form. Every other case opens the form directly, including disabled rows whose status
            // is neither 0 nor 1.
            if (!item.getEnable() && item.getStatus() == 0) {
                Toast.makeText(activity, "To'ldirish vaqti o'tib ketdi!!", Toast.LENGTH_LONG).show();
                return;
            }

            if (item.getStatus() == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setPositiveButton("Ha", (dialog, which) -> {
                    dialog.dismiss();
                    startTask(item);

                });
                builder.setNegativeButton("Yo'q", (dialog, which) -> {
                    dialog.dismiss();
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.setTitle("Ma'lumot");

                alertDialog.setMessage("Sizga biriktirilgan bu forma vaqtincha o'chirilgan. Qayta yoqishni ishtasangiz \"Ha\" tugmasini boshing");
                alertDialog.show();

            } else {
                TasksFragment tasksFragment = new TasksFragment();
                Bundle bundle = new Bundle();
                // The whole FormaModel is passed as a Parcelable under FORMA_DATA, and the
                // back-stack entry lets the back button return to this list.
                bundle.putParcelable("FORMA_DATA", item);
                tasksFragment.setArguments(bundle);
                FragmentTransaction transaction = activity.getSupportFragmentManager()
                        .beginTransaction();
                transaction.replace(R.id.container_body, tasksFragment, "");
                transaction.addToBackStack("FormaFragment");
                transaction.commit();
            }


        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Swaps the backing list without notifying the RecyclerView, so the caller has to notify it
     * for the new rows to appear.
     */
    public void setList(ArrayList<FormaModel> itemsList) {
        this.itemsList = itemsList;
    }

    /**
     * Sets the assignment's status to 0 on the server, then opens the form. Long.valueOf throws
     * NumberFormatException for a non-numeric assign ID before any request is sent. Retrofit calls
     * onResponse for any HTTP reply, error codes included, so the form opens whenever the server
     * answers. A network failure opens nothing.
     */
    private void startTask(FormaModel formaModel) {
        ApiClient.getClient().changeStatusAssignedForm(Long.valueOf(formaModel.getAssignId()), 0).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                TasksFragment tasksFragment = new TasksFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("FORMA_DATA", formaModel);
                tasksFragment.setArguments(bundle);
                FragmentTransaction transaction = activity.getSupportFragmentManager()
                        .beginTransaction();
                transaction.replace(R.id.container_body, tasksFragment, "");
                transaction.addToBackStack("FormaFragment");
                // The answer may come after the screen was left; the form still opens on return.
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });

    }
}
