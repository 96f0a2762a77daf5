/*
 * Lists form results as rows showing name, creator, schedule date, a time-ago label, the reported
 * date and a count badge. Each bind resets the reused holder's views from the list item at that
 * position. A row with a usable id opens FormaResultDetailActivity with that id when tapped.
 * setList swaps the backing list and redraws.
 */
package uz.musaffomobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uz.musaffomobile.R;
import uz.musaffomobile.activities.FormaResultDetailActivity;
import uz.musaffomobile.model.FormaResultModel;

public class FormaResultListAdapter extends RecyclerView.Adapter<FormaResultListAdapter.FormaResultViewHolder> {
    private Context context;
    private List<FormaResultModel> model;

    public FormaResultListAdapter(Context context, List<FormaResultModel> model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public FormaResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_list_item, parent, false);
        return new FormaResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FormaResultViewHolder holder, int position) {
        FormaResultModel currentModel = model.get(position);
        holder.tv_timeAgo.setText(currentModel.getTimeAgo());
        holder.tv_reporter.setText(currentModel.getCreatorMember());
        holder.tv_scheduleDate.setText(currentModel.getScheduleDate());
        holder.tv_name.setText(currentModel.getName());
        // The default background is set on every bind so a reused holder does not keep the error
        // background from an earlier row; the else branch below may override it.
        holder.tv_timeAgo.setBackground(context.getResources().getDrawable(R.drawable.new_button_background));
        // The badge is hidden when the count is null, or is the text "null" or "0" after trimming.
        // Otherwise the untrimmed text is shown, so " 3 " displays as " 3 ".
        if (currentModel.getBcount() == null || currentModel.getBcount().trim().equals("null") || currentModel.getBcount().trim().equals("0")) {
            holder.tv_counter.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_counter.setVisibility(View.VISIBLE);
            holder.tv_counter.setText(currentModel.getBcount());
        }
        // A null or zero id means no detail screen. Such a row gets no click listener and no
        // reported date, also on a reused holder, and its time label switches to the error background.
        if (currentModel.getId() != null && !currentModel.getId().equals(0L)) {
            holder.tv_reported.setText(currentModel.getCreatedDate());
            holder.layout.setOnClickListener(view -> {
                Intent intent = new Intent(context, FormaResultDetailActivity.class);
                // Clearing the count on tap hides the badge now and on every later bind of this
                // item, through the null check above.
                currentModel.setBcount(null);
                holder.tv_counter.setVisibility(View.INVISIBLE);
                // The detail screen receives the id under the key FORMA_RESULT_ID.
                intent.putExtra("FORMA_RESULT_ID", currentModel.getId());
                context.startActivity(intent);
            });
        } else {
            holder.tv_reported.setText("");
            holder.layout.setOnClickListener(null);
            holder.tv_timeAgo.setBackground(context.getResources().getDrawable(R.drawable.error_button_background));
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows; onBindViewHolder expects the list to be non-null for any
        // position it receives.
        return model != null ? model.size() : 0;
    }


    static class FormaResultViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name, tv_reporter, tv_reported, tv_scheduleDate, tv_timeAgo, tv_counter;
        public LinearLayout layout;

        /**
         * Views are looked up once per holder and reused across binds.
         */
        public FormaResultViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.forma_name);
            tv_reporter = view.findViewById(R.id.reporterName);
            tv_reported = view.findViewById(R.id.reportedDate);
            tv_scheduleDate = view.findViewById(R.id.scheduleDate);
            tv_timeAgo = view.findViewById(R.id.timeago);
            tv_counter = view.findViewById(R.id.tv_Counter);
            layout = view.findViewById(R.id.layout);
        }
    }

    public void setList(List<FormaResultModel> model) {
        this.model = model;
        notifyDataSetChanged();
    }
}
