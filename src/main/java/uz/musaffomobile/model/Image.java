/*
 * Public-field record pairing a fedbackId with a filename.
 */
package uz.musaffomobile.model;

public class Image extends BaseModel {
    public String fedbackId;
    public String filename;
}
