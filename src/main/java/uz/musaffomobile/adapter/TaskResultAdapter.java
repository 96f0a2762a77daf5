/*
 * Shows submitted task results read-only and marks each row whose result does not meet its
 * standard value. onBindViewHolder picks the check by value_type. The checks are an exact number,
 * a min-max range, a minimum, a maximum, a text match that also accepts containment, and a
 * case-insensitive equality. Numbers may use a comma as the decimal separator, and a number that
 * fails to parse also marks the row and is logged. toJson returns every item's JSON without
 * checking any value.
 */
package uz.musaffomobile.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONArray;

import uz.musaffomobile.R;
import uz.musaffomobile.model.TaskModel;

public class TaskResultAdapter extends RecyclerView.Adapter<TaskResultAdapter.ViewHolder> {
    private List<TaskModel> mDataset;
    private Context context;
    private int previousPosition=0;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView standartValue;
        TextView taskName;
        TextView taskValue;

        ViewHolder(LinearLayout v) {
            super(v);
            standartValue = v.findViewById(R.id.standart_value);
            taskName = v.findViewById(R.id.task_name);
            taskValue = v.findViewById(R.id.task_value);
        }
    }

    public TaskResultAdapter(Context context, List<TaskModel> myDataset) {
        mDataset = myDataset;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public TaskResultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        // create a new view
        LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_result_item, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TaskModel item = mDataset.get(position);
        previousPosition = position;
        // highlight in red every result that does not match its standard value
        holder.itemView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        // Only NumberFormatException is caught. Any failed parse, such as a value "abc" or an
        // empty string, jumps to the handler and marks the row.
        try{
            if (item.getValue_type().equals("Raqam")) {
                // A missing standard, a null value or the literal text "null" skips the check and
                // leaves the row unmarked. The same guard repeats in every branch.
                if (item.getDefault_value() != null &&
                        item.getValue() != null && !"null".equals(item.getValue())) {
                    // Commas become dots before parsing, so "7,5" reads as 7.5. The row turns red
                    // unless both numbers are equal; for example, standard "7" and result "7,0"
                    // match.
                    Double defaultValue = Double.valueOf(item.getDefault_value().replace(',', '.'));
                    Double resultValue = Double.valueOf(item.getValue().replace(',', '.'));
                    if (!resultValue.equals(defaultValue)) {
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.red));
                    }
                }
            } else if (item.getValue_type().equals("Oraliq")) {
                if (item.getDefault_value() != null &&
                        item.getValue() != null && !"null".equals(item.getValue())) {
                    // The standard must split on "-" into exactly two parts. For example,
                    // "6,5-8,5" gives 6.5 and 8.5, so a result of 9 turns red while 6.5 and 8.5
                    // pass. A standard with a negative bound, such as "-1-5", splits into three
                    // parts and is not checked.
                    String[] defaultValues = item.getDefault_value().split("-");
                    if(defaultValues.length==2){
                        Double minValue = Double.valueOf(defaultValues[0].replace(',', '.'));
                        Double maxValue = Double.valueOf(defaultValues[1].replace(',', '.'));
                        if (Double.valueOf(item.getValue().replace(',', '.')) < minValue ||
                                Double.valueOf(item.getValue().replace(',', '.')) > maxValue) {
                            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.red));
                        }
                    }
                }
            } else if (item.getValue_type().equals("Minimum")) {
                if (item.getDefault_value() != null &&
                        item.getValue() != null && !"null".equals(item.getValue())) {
                    // A result below the standard turns red; an equal result passes.
                    Double minValue = Double.valueOf(item.getDefault_value().replace(',', '.'));
                    if (Double.valueOf(item.getValue().replace(',', '.')) < minValue) {
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.red));
                    }
                }
            } else if (item.getValue_type().equals("Maximum")) {
                if (item.getDefault_value() != null &&
                        item.getValue() != null && !"null".equals(item.getValue())) {
                    // Anything above the maximum is red.
                    Double maxValue = Double.valueOf(item.getDefault_value().replace(',', '.'));
                    // A result equal to the maximum passes.
                    if (Double.valueOf(item.getValue().replace(',', '.')) > maxValue) {
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.red));
                    }
                }
            } else if (item.getValue_type().equals("Gap")) {
                if (item.getDefault_value() != null &&
                        item.getValue() != null && !"null".equals(item.getValue())){
                    // The row turns red only when the trimmed texts differ ignoring case and the
                    // result is not contained in the standard. Standard "a, b" with result "B"
                    // passes, and an empty result always passes because every string contains it.
                    if (!item.getDefault_value().trim().equalsIgnoreCase(item.getValue().trim())
                            &&
                            !item.getDefault_value().toLowerCase().trim().contains(item.getValue().toLowerCase().trim())) {
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.red));
                    }
                }
            } else if (item.getValue_type().equals("Mantiqiy Amal")) {
                if (item.getDefault_value() != null &&
                        item.getValue() != null && !"null".equals(item.getValue())) {
                    // Equal strings also contain each other, so the second test only matters when
                    // the texts differ. In effect the row is red whenever the lowercase texts
                    // differ; for example, "Abc" against "abc" passes.
                    if (!item.getDefault_value().toLowerCase().equals(item.getValue().toLowerCase()) ||
                            !item.getDefault_value().toLowerCase().contains(item.getValue().toLowerCase())) {
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.red));
                    }
                }
            }
        }catch(NumberFormatException e){
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.red));
            Log.e("Number format", e.getLocalizedMessage());
        }
        holder.standartValue.setText(item.getDefault_value());
        holder.taskName.setText(item.getName());

        // A null value or the text "null" leaves the value field empty.
        if (item.getValue() != null &&!"null".equals(item.getValue())) {
            holder.taskValue.setText(item.getValue());
        } else {
            holder.taskValue.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if(mDataset!=null){
            return (null != mDataset ? mDataset.size() : 0);
        } else{
            return 0;
        }

    }

    /**
     * Refreshes all rows after swapping the list.
     */
    public void setList(List<TaskModel> itemsList) {
        this.mDataset = itemsList;
        this.notifyDataSetChanged();
    }


    public List<TaskModel> getmDataset() {
        return mDataset;
    }

    /**
     * Unlike the editable adapter's toJson, no value is checked here: every item is added in list
     * order, empty ones included.
     */
    public JSONArray toJson(){

        JSONArray jsonArray = new JSONArray();

        for(TaskModel item : getmDataset()){

            jsonArray.put(item.getJSONObject());

        }
        return jsonArray;
    }
}
