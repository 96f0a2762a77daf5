/*
 * Holds one feedback as Gson reads it from JSON keys of the same names, exposed through getters
 * only.
 */
package uz.musaffomobile.custom;

import com.google.gson.annotations.SerializedName;

public class FeedbackModel {

    @SerializedName("user_id")
    private Long user_id;
    @SerializedName("department")
    private String department;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    /**
     * As a primitive, stars reads as 0 when the key is absent, while the Long user_id reads as
     * null.
     */
    @SerializedName("stars")
    private int stars;
    @SerializedName("filename")
    private String filename;

    public Long getUser_id() {
        return user_id;
    }

    public String getDepartment() {
        return department;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getStars() {
        return stars;
    }

    public String getFilename() {
        return filename;
    }
}
