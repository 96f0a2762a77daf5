/*
 * Gson-mapped login response. api_status and api_message report the outcome of the request, and
 * the other fields describe the signed-in admin. The nested director object is mapped into a
 * Director by Gson. Numeric flags and ids stay boxed, so any key missing from the response leaves
 * its field null.
 */
package uz.musaffomobile.model;

import com.google.gson.annotations.SerializedName;

public class LoginModel {

    @SerializedName("admin_privileges")
    private Integer adminPrivileges;
    @SerializedName("admin_name")
    private String adminName;
    @SerializedName("theme_color")
    private String themeColor;
    @SerializedName("admin_photo")
    private String adminPhoto;
    /**
     * Kept as Integer rather than Boolean, exactly as the JSON delivers it; callers compare the
     * values themselves.
     */
    @SerializedName("admin_is_superadmin")
    private Integer adminIsSuperadmin;
    @SerializedName("admin_lock")
    private Integer adminLock;
    @SerializedName("admin_privileges_name")
    private String adminPrivilegesName;
    @SerializedName("admin_id")
    private Integer adminId;
    @SerializedName("admin_email")
    private String adminEmail;
    @SerializedName("api_message")
    private String api_message;
    /**
     * Boxed Boolean: if api_status is absent, this is null, and unboxing it in a condition throws
     * NullPointerException.
     */
    @SerializedName("api_status")
    private Boolean api_status;
    @SerializedName("role_id")
    private Long roleId;
    @SerializedName("appname")
    private String appname;
    /**
     * Gson builds this nested object from the director key; it is null when the key is missing.
     */
    @SerializedName("director")
    private Director director;

    /**
     * Check for null before testing the result, since it is not a primitive.
     */
    public Boolean getApi_status() {
        return api_status;
    }

    public void setApi_status(Boolean api_status) {
        this.api_status = api_status;
    }

    public String getApi_message() {
        return api_message;
    }

    public void setApi_message(String api_message) {
        this.api_message = api_message;
    }

    public Integer getAdminId() {
        return adminId;
    }

    public void setAdminId(Integer adminId) {
        this.adminId = adminId;
    }

    public Integer getAdminIsSuperadmin() {
        return adminIsSuperadmin;
    }

    public void setAdminIsSuperadmin(Integer adminIsSuperadmin) {
        this.adminIsSuperadmin = adminIsSuperadmin;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getAdminPhoto() {
        return adminPhoto;
    }

    public void setAdminPhoto(String adminPhoto) {
        this.adminPhoto = adminPhoto;
    }

    public String getAdminEmail() {
        return adminEmail;
    }

    public void setAdminEmail(String adminEmail) {
        this.adminEmail = adminEmail;
    }

    public Integer getAdminPrivileges() {
        return adminPrivileges;
    }

    public void setAdminPrivileges(Integer adminPrivileges) {
        this.adminPrivileges = adminPrivileges;
    }

    public String getAdminPrivilegesName() {
        return adminPrivilegesName;
    }

    public void setAdminPrivilegesName(String adminPrivilegesName) {
        this.adminPrivilegesName = adminPrivilegesName;
    }

    public Integer getAdminLock() {
        return adminLock;
    }

    public void setAdminLock(Integer adminLock) {
        this.adminLock = adminLock;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getAppname() {
        return appname;
    }

    /**
     * Only the parameter's case differs from the field name; the JSON key appname is unchanged.
     */
    public void setAppname(String appName) {
        this.appname = appName;
    }

    public Director getDirector() {
        return director;
    }

    public void setDirector(Director director) {
        this.director = director;
    }
}
