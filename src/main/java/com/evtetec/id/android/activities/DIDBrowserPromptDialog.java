/*
 * Shows an alert asking whether to open a URI in the browser and reports the guest's choice to a
 * listener exactly once. OK calls onAccept, and any other dismissal calls onCancel. The URI
 * travels in the fragment arguments, while create sets the listener as a plain field. Clearing the
 * listener after its first call stops onDismiss, which also runs after OK, from reporting a cancel
 * as well.
 */
package com.evtetec.id.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.evtetec.id.android.processor.DIDInternalElement;

/**
 * Asks the guest before a link from LightBox is opened in the browser, which leaves the app.
 */
@DIDInternalElement
public class DIDBrowserPromptDialog extends DialogFragment {

    /**
     * Told whether the guest agreed to leave the app.
     */
    @DIDInternalElement
    public interface BrowserPromptListener {
        void onCancel();

        void onAccept();
    }

    /**
     * Not saved with the fragment state, so a dialog the system rebuilds after recreation has no
     * listener and reports nothing.
     */
    private BrowserPromptListener listener;

    public static DIDBrowserPromptDialog create(Uri uri, BrowserPromptListener listener) {
        DIDBrowserPromptDialog dialog = new DIDBrowserPromptDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable("uri", uri);
        dialog.setArguments(arguments);
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Uri uri = getArguments().getParcelable("uri");
        return new AlertDialog.Builder(getActivity())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage("Leave the app and open " + uri + " in your browser?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK runs before the dialog dismisses; nulling the listener here makes the
                        // onDismiss that follows skip onCancel.
                        if (listener != null) {
                            listener.onAccept();
                            listener = null;
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dismissed any way but the accept button: back key, outside touch or cancel.
        if (listener != null) {
            listener.onCancel();
            listener = null;
        }
    }
}
