/*
 * Id and name pair with an optional bcount, built from JSON by wrap. Fields start null and stay
 * null for any key that is not read.
 */
package uz.musaffomobile.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectModel {
    private Long id;
    private String name;
    private String bcount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBcount() {
        return bcount;
    }

    public void setBcount(String bcount) {
        this.bcount = bcount;
    }

    /**
     * id and name are required: a missing id throws before name is read, and the exception is only
     * printed, so the model comes back with null fields. bcount is read only when has finds the
     * key, so a missing bcount does not cause an exception.
     */
    public static SelectModel wrap(JSONObject jsonObject) {
        final SelectModel model = new SelectModel();
        try {
            model.setId(jsonObject.getLong("id"));
            model.setName(jsonObject.getString("name"));
            if (jsonObject.has("bcount"))
                model.setBcount(jsonObject.getString("bcount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }
}
