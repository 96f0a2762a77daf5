/*
 * Bridges FingerprintManager to a FingerPrintSuccessListener. startAuth begins a scan with this
 * object as the callback, and each outcome is forwarded: a recognised finger goes to onSuccess,
 * while errors and rejected fingers both go to onError.
 */
package uz.musaffomobile.FingerprintHandler;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import uz.musaffomobile.util.FingerPrintSuccessListener;

/**
 * Starts the fingerprint authentication and reports its outcome to the listener.
 */
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    private final FingerPrintSuccessListener listener;

    public FingerprintHandler(Context context, FingerPrintSuccessListener listener) {
        this.listener = listener;
    }

    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        manager.authenticate(cryptoObject, new CancellationSignal(), 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        listener.onError(errorCode, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        // A rejected finger carries code 0 and a fixed message, so the listener receives it
        // through the same onError path as a real error.
        listener.onError(0, "Barmoq izi tanilmadi, qayta urinib ko'ring");
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        listener.onSuccess();
    }
}
