/*
 * Shows a form's tasks as editable rows and stores what the user types directly in the TaskModel
 * list. Each view holder gets one MutableWatcher when it is created, and every bind points that
 * watcher at the row's position, so typing writes into the model at that index. toJson then reads
 * the list back and returns the values as a JSON array, or null if any value is empty. setEnable
 * must be called before rows are bound, and false makes the value fields read-only.
 */
package uz.musaffomobile.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONArray;

import uz.musaffomobile.R;
import uz.musaffomobile.model.TaskModel;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    private List<TaskModel> mDataset;
    private AppCompatActivity activity;
    private Boolean enable;
    /**
     * Result of the last toJson call: it is false when that call met a null or empty value.
     */
    boolean isValid = true;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created once per holder and reused across binds; it holds the position the holder
         * currently shows.
         */
        MutableWatcher mWatcher;
        TextView standartValue;
        TextView taskName;
        EditText taskValue;

        ViewHolder(LinearLayout v) {
            super(v);
            standartValue = v.findViewById(R.id.standart_value);
            taskName = v.findViewById(R.id.task_name);
            taskValue = v.findViewById(R.id.task_value);
        }
    }

    public TaskAdapter(AppCompatActivity activity, List<TaskModel> myDataset) {
        mDataset = myDataset;
        this.activity = activity;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public TaskAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        // create a new view
        LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_list_item, parent, false);
        final ViewHolder vh = new ViewHolder(v);

        // Attached here rather than in onBindViewHolder so each EditText has exactly one watcher
        // however often it is rebound. Watchers added on every bind would pile up and also write
        // to old positions.
        vh.mWatcher = new MutableWatcher();
        vh.taskValue.addTextChangedListener(vh.mWatcher);

        return vh;
    }

    private class MyFocusChangeListener implements View.OnFocusChangeListener {

        public void onFocusChange(View v, boolean hasFocus) {
            if (v.getId() == R.id.task_value) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TaskModel item = mDataset.get(position);
        holder.standartValue.setText(item.getDefault_value());
        holder.taskName.setText(item.getName());

        // keep the watcher from writing back while the stored value is shown
        holder.mWatcher.setActive(false);
        holder.taskValue.setText(item.getValue(), TextView.BufferType.EDITABLE);
        // The position is set after setText and before re-activation, so the shown text is never
        // written into the previous item. For example, a holder moved from row 3 to row 7 ignores
        // the setText of row 7's value, then writes later edits to item 7.
        holder.mWatcher.setPosition(position);
        holder.mWatcher.setActive(true);

        // getEnable is unboxed here, so enable has to be set before the first bind.
        if(!getEnable()){
            holder.taskValue.setEnabled(false);
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return (null != mDataset ? mDataset.size() : 0);
    }

    public void setList(List<TaskModel> itemsList) {
        this.mDataset = itemsList;
        this.notifyDataSetChanged();
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public Boolean getEnable() {
        return this.enable;
    }

    class MutableWatcher implements TextWatcher {
        private boolean mActive;
        private int mPosition;

        void setPosition(int position) {
            mPosition = position;
        }

        void setActive(boolean active) {
            mActive = active;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void afterTextChanged(Editable editable) {
            // Edits go straight into the shared TaskModel at mPosition, so getmDataset and toJson
            // see them without a separate save step.
            if (mActive) {
                TaskModel item = mDataset.get(mPosition);
                item.setValue(editable.toString());
            }
        }
    }

    public List<TaskModel> getmDataset() {
        return mDataset;
    }



    /**
     * Stops at the first null or empty value and returns null. For example, values "5", "", "7"
     * give null and leave isValid false, while "5", "6", "7" give a three-element array built from
     * each item's getJSONObject.
     */
    public JSONArray toJson(){

        JSONArray jsonArray = new JSONArray();
        isValid = true;

        for(TaskModel item : getmDataset()){
            if(item.getValue()==null || "".equals(item.getValue())){
                isValid = false;
                break;
            }
            jsonArray.put(item.getJSONObject());

        }

        return isValid?jsonArray:null;
    }
}
