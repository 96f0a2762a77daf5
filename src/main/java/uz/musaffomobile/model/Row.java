/*
 * Holds one row's string fields, all public and assigned directly.
 */
package uz.musaffomobile.model;

public class Row extends BaseModel {
    public String date, director_id;
    public String dname,
            f_id,
            fuser_id, fname, fdesc, d_id;
}
