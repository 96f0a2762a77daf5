/*
 * Gson holder for one username value; it has no setter.
 */
package uz.musaffomobile.model;

import com.google.gson.annotations.SerializedName;

public class Director {

    @SerializedName("username")
    private String username;

    public String getUsername() {
        return username;
    }
}
