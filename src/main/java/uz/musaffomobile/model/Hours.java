/*
 * Gson-mapped record for one hour option, with its numeric hours, display text, daily flag and
 * timestamps. Gson maps it through the SerializedName keys, not through the underscore-named
 * accessors.
 */
package uz.musaffomobile.model;

import com.google.gson.annotations.SerializedName;

public class Hours {

    @SerializedName("hours")
    private Integer hours;
    @SerializedName("updated_at")
    private Object updatedAt;
    @SerializedName("is_daily")
    private String isDaily;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("id")
    private Integer id;
    @SerializedName("hours_text")
    private String hoursText;

    public void setHours(Integer hours) {
        this.hours = hours;
    }

    public Integer getHours() {
        return hours;
    }

    public void setUpdated_at(Object updated_at) {
        this.updatedAt = updated_at;
    }

    public Object getUpdated_at() {
        return updatedAt;
    }

    public void setIs_daily(String is_daily) {
        this.isDaily = is_daily;
    }

    public String getIs_daily() {
        return isDaily;
    }

    public void setCreated_at(String created_at) {
        this.createdAt = created_at;
    }

    public String getCreated_at() {
        return createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setHours_text(String hours_text) {
        this.hoursText = hours_text;
    }

    public String getHours_text() {
        return hoursText;
    }

    /**
     * Code that renders the object through toString, such as a list or spinner label, shows
     * hours_text; if that key was absent, the result is null.
     */
    @Override
    public String toString() {
        return hoursText;
    }
}
