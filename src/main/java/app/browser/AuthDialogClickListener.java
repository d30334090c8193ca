/*
 * Handles a dialog button press in one of two ways, chosen by the kind passed at construction. The
 * target is cast to the matching type only when the button is clicked. It is either an
 * HttpAuthHandler whose pending request is dropped, or an AuthDialogFragment whose content view is
 * rebuilt and swapped into its dialog.
 */
package app.browser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.HttpAuthHandler;

import auth.AuthClient.ViewState;
import auth.AuthDialogFragment;

/**
 * Listener for authentication dialog button clicks.
 */
public final class AuthDialogClickListener implements DialogInterface.OnClickListener {

        // 0: cancels the HTTP auth request, otherwise: resets the auth dialog
        public final int kind;

        /**
         * The runtime type must match kind: an HttpAuthHandler for 0 and an AuthDialogFragment for
         * any other value, or onClick throws ClassCastException.
         */
        public final Object target;

    public AuthDialogClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;

    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((HttpAuthHandler) target).cancel();
                return;
            default:
                AuthDialogFragment fragment = (AuthDialogFragment) target;
                View contentView = fragment.createContentView(false);
                Dialog fragmentDialog = fragment.getDialog();
                // The view is built even when no dialog is attached, but it is installed only when
                // getDialog returns one.
                if (fragmentDialog != null) {
                    fragmentDialog.setContentView(contentView);
                }
                ViewState viewState = fragment.viewState;
                // Saved view state is applied after the content swap so that it lands on the new
                // views; with no saved state the fresh view stays as built.
                if (viewState != null) {
                    fragment.applyViewState(viewState);
                    return;
                }
                return;

        }

    }
}
