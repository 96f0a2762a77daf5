/*
 * One task item of a form, read by Gson from the tasks or result reply. value is the only field
 * with a setter; getJSONObject later packs it with id into a JSONObject.
 */
package uz.musaffomobile.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskModel {

    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("default_value")
    private String default_value;
    @SerializedName("value_type")
    private String value_type;
    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public String getDefault_value() {
        return default_value;
    }

    public String getValue_type() {
        return value_type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The task's id and the value typed for it, as sent to the server.
     */
    public JSONObject getJSONObject() {
        JSONObject object = new JSONObject();
        try {
            // id is a boxed Long, so this resolves to put(String, Object). In that overload a null
            // value removes the key rather than storing it, so a missing id or value is simply
            // left out of the object.
            object.put("id", id);
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
