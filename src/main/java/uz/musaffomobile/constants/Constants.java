/*
 * Declares an empty interface with no constants or methods.
 */
package uz.musaffomobile.constants;

public interface Constants {
}
