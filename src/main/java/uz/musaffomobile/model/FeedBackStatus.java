/*
 * Read-only Gson holder for one record of the server's feedback data: six strings and three
 * numbers, each filled straight from the JSON key in its annotation.
 */
package uz.musaffomobile.model;

import com.google.gson.annotations.SerializedName;

public class FeedBackStatus {

    @SerializedName("user_name")
    private String userName;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("desc")
    private String desc;
    @SerializedName("status")
    private String status;
    @SerializedName("filename")
    private String filename;
    @SerializedName("assigned_user")
    private String assigned_user;
    /**
     * A primitive long reads as 0 when the key is absent. hours and current_estimate_minut are
     * boxed Integers that stay null instead, so check them before unboxing.
     */
    @SerializedName("user_assign_id")
    private long user_assign_id;
    @SerializedName("hours")
    private Integer hours;
    @SerializedName("current_estimate_minut")
    private Integer current_estimate_minut;

    public String getUserName() {
        return userName;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }

    public String getFilename() {
        return filename;
    }

    public String getAssigned_user() {
        return assigned_user;
    }

    public long getUser_assign_id() {
        return user_assign_id;
    }

    public Integer getHours() {
        return hours;
    }

    public Integer getCurrent_estimate_minut() {
        return current_estimate_minut;
    }
}
