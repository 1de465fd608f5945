/*
 * Shows a dialog that runs one fingerprint scan against a CryptoObject and reports the outcome
 * through a DIDAuthenticationFuture. newInstance supplies the subtitle, crypto object and future,
 * and onCreateView builds the localized views. On API 23 and above, onStart starts authentication
 * using the future's CancellationSignal. The callbacks update the hint, and on success or an
 * unrecoverable error they complete the future and dismiss; on other failures they leave the
 * dialog open for another try. onStop cancels a scan that has not finished, so a waiting thread is
 * released with a null cipher.
 */
package com.evtetec.id.android.fingerprint;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.R;
import com.evtetec.id.android.localization.DIDLocalizationAndConfigManager;

import java.util.Locale;

public class DIDFingerprintDialog extends DialogFragment {

    private static final String TAG = DIDFingerprintDialog.class.getSimpleName();

    /**
     * The setters throw IllegalArgumentException on a null crypto object or future, so a caller
     * must supply both; the subtitle may be null, which hides its view.
     */
    public static DIDFingerprintDialog newInstance(String subtitle, FingerprintManagerCompat.CryptoObject cryptoObject, DIDAuthenticationFuture future) {
        DIDFingerprintDialog didFingerprintDialog = new DIDFingerprintDialog();
        didFingerprintDialog.setSubtitle(subtitle);
        didFingerprintDialog.setCryptoObject(cryptoObject);
        didFingerprintDialog.setFuture(future);
        return didFingerprintDialog;
    }

    private DIDAuthenticationFuture future;
    private FingerprintManagerCompat.CryptoObject cryptoObject;
    private CancellationSignal cancellationSignal;
    private String subtitle;
    private TextView hintView;
    private ImageView iconView;

    /**
     * The future's CancellationSignal is taken here, so the scan started in onStart and
     * future.cancel act on the same signal.
     */
    public void setFuture(DIDAuthenticationFuture future) {
        if (future != null) {
            this.future = future;
            cancellationSignal = future.getCancellationSignal();
        } else {
            throw new IllegalArgumentException("future must not be null");
        }
    }

    public void setCryptoObject(FingerprintManagerCompat.CryptoObject cryptoObject) {
        if (cryptoObject != null) {
            this.cryptoObject = cryptoObject;
        } else {
            throw new IllegalArgumentException("cryptoObject must not be null");
        }
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    // Restores the default hint text, color and icon
    private Runnable resetHintRunnable = new Runnable() {
        @Override
        public void run() {
            // The reset runs 1200 ms after an error; if the dialog is no longer visible by then,
            // the update is skipped.
            if (DIDFingerprintDialog.this.isVisible()) {
                DIDLocalizationAndConfigManager didLocAndConfig = DIDLocalizationAndConfigManager.getInstance();
                hintView.setText(didLocAndConfig.getMessage("FINGERPRINT_DIALOG_HINT"));
                hintView.setTextColor(ContextCompat.getColor(DIDFingerprintDialog.this.getActivity(), R.color.fingerprint_hint_text));
                iconView.setImageResource(R.mipmap.ic_fingerprint);
            }
        }
    };

    /**
     * Can be called from any thread because the view update is posted to the UI thread; nothing
     * happens once the fragment is no longer added.
     */
    public void showStatus(final String message, final boolean success) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Drops any pending reset so an earlier error's delayed reset cannot overwrite
                    // this message; for example, a success shown 500 ms after an error stays on
                    // screen.
                    hintView.removeCallbacks(resetHintRunnable);
                    hintView.setText(message);
                    if (success) {
                        iconView.setImageResource(R.drawable.ic_fingerprint_success);
                        hintView.setTextColor(ContextCompat.getColor(DIDFingerprintDialog.this.getActivity(), R.color.fingerprint_success_text));
                    } else {
                        iconView.setImageResource(R.drawable.ic_fingerprint_error);
                        hintView.setTextColor(ContextCompat.getColor(DIDFingerprintDialog.this.getActivity(), R.color.fingerprint_warning_text));
                        // Show the default hint again after a short delay
                        hintView.postDelayed(resetHintRunnable, 1200);
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment keeps its future, crypto object and signal across configuration
        // changes such as rotation, instead of losing them with a recreated instance.
        setRetainInstance(true);
        // Below API 21 the default dialog style is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Dims the activity behind the dialog by a factor of 0.45; FLAG_DIM_BEHIND is what
            // makes dimAmount take effect.
            params.dimAmount = 0.45f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(params);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fingerprint_dialog, container, false);

        iconView = v.findViewById(R.id.fingerprint_icon);
        hintView = v.findViewById(R.id.fingerprint_status);

        Button cancelButton = v.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(cancelListener);

        TextView subtitleView = v.findViewById(R.id.fingerprint_subtitle);
        if (subtitle != null) {
            subtitleView.setText(subtitle);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        DIDLocalizationAndConfigManager didLocAndConfig = DIDLocalizationAndConfigManager.getInstance();

        // The title, button text, description, initial hint and icon description are all looked up
        // by key in the localization manager and replace any text in the layout.
        getDialog().setTitle(didLocAndConfig.getMessage("FINGERPRINT_DIALOG_SIGN_IN"));
        ((Button) v.findViewById(R.id.cancel_button)).setText(didLocAndConfig.getMessage("FINGERPRINT_DIALOG_CANCEL"));
        ((TextView) v.findViewById(R.id.fingerprint_description)).setText(didLocAndConfig.getMessage("FINGERPRINT_DIALOG_DESCRIPTION"));
        ((TextView) v.findViewById(R.id.fingerprint_status)).setText(didLocAndConfig.getMessage("FINGERPRINT_DIALOG_HINT"));
        v.findViewById(R.id.fingerprint_icon).setContentDescription(didLocAndConfig.getMessage("FINGERPRINT_DIALOG_ICON"));

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Authentication is only attempted on API 23 and above, and only when a crypto object was
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (cryptoObject != null) {
                FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(getContext());

                // This is reached only when setFuture was never called; the new future is created
                // here, so no outside thread holds it.
                if (future == null) {
                    setFuture(new DIDAuthenticationFuture(new CancellationSignal()));
                }

                FingerprintManagerCompat.AuthenticationCallback authCallback = new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        DIDLogger.error(TAG, String.format(Locale.US, "Unrecoverable authentication error: %d\n%s", errorCode, errString));
                        showStatus(errString.toString(), false);
                        future.setCipher(null);
                        DIDFingerprintDialog.this.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        DIDLogger.debug(TAG, "Fingerprint read failed.");
                        DIDLocalizationAndConfigManager didLocalizationAndConfigManager = DIDLocalizationAndConfigManager.getInstance();
                        showStatus(didLocalizationAndConfigManager.getMessage("FINGERPRINT_DIALOG_NOT_RECOGNIZED"), false);
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        DIDLogger.info(TAG, String.format(Locale.US, "Authentication help: %d\n%s", helpCode, helpString));
                        showStatus(helpString.toString(), false);
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        DIDLocalizationAndConfigManager didLocalizationAndConfigManager = DIDLocalizationAndConfigManager.getInstance();
                        showStatus(didLocalizationAndConfigManager.getMessage("FINGERPRINT_DIALOG_RECOGNIZED"), true);
                        FingerprintManagerCompat.CryptoObject authCryptoObject = result.getCryptoObject();
                        future.setCipher(authCryptoObject.getCipher());
                        DIDFingerprintDialog.this.dismiss();
                    }
                };

                // Starts the scan with flags 0 and a null handler; because the signal is the
                // future's own, future.cancel in onStop aborts this call.
                fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, authCallback, null);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Covers the cancel button, back press and backgrounding: any stop before a result
            // cancels the scan, releases waiters with a null cipher and closes the dialog, whose
            // cancelled signal could not scan again.
            if (cryptoObject != null && !future.isDone()) {
                // cancel sets the shared signal, which stops authenticate, and counts down the
                // latch, so a thread blocked in get returns null.
                future.cancel(true);
                dismissAllowingStateLoss();
            }
        }
    }
}
