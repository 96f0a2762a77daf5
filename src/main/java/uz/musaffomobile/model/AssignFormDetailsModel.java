/*
 * Gson-filled holder for the done_forms and undone_forms values of an assign_form_details reply,
 * kept as strings, with no setters.
 */
package uz.musaffomobile.model;

import com.google.gson.annotations.SerializedName;

public class AssignFormDetailsModel {

    @SerializedName("done_forms")
    private String doneForms;
    @SerializedName("undone_forms")
    private String undoneForms;

    public String getDoneForms() {
        return doneForms;
    }

    public String getUndoneForms() {
        return undoneForms;
    }
}
