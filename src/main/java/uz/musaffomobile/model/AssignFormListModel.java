/*
 * One row of the assign_form_list reply as Gson fills it. It is Serializable, so a row can be put
 * whole into an Intent extra or a Bundle.
 */
package uz.musaffomobile.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssignFormListModel implements Serializable {

    /**
     * A boxed Long, so it stays null when the key is missing from the reply.
     */
    @SerializedName("user_assign_id")
    private Long user_assign_id;
    @SerializedName("status")
    private int status;
    @SerializedName("name")
    private String name;

    public Long getUser_assign_id() {
        return user_assign_id;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }
}
