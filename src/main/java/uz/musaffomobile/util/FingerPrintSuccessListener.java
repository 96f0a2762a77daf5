/*
 * Callback for a fingerprint result: success, or error code and message.
 */
package uz.musaffomobile.util;

public interface FingerPrintSuccessListener {

    void onSuccess();

    void onError(int errorCode, CharSequence message);
}
