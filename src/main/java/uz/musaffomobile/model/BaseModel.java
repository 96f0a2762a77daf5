/*
 * Empty class with no fields or methods of its own.
 */
package uz.musaffomobile.model;

public class BaseModel {
}
