/*
 * Button handler that carries one of two payloads, selected by the constructor that built it; kind
 * records the choice and onClick casts the generic fields back. The WebView constructor stores the
 * host, realm, both text fields and the HttpAuthHandler. On click it saves the typed credentials
 * in the WebView for that host and realm, then answers the pending request with them. The fragment
 * constructor stores a user id, permissions, a token and two dates, and on click forwards them to
 * completeAuth.
 */
package app.browser;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.Date;

import auth.AuthDialogFragment;
import auth.AuthDialogFragment.Permissions;

public final class HttpAuthClickListener implements DialogInterface.OnClickListener {
        // 0: submits HTTP auth credentials, otherwise: confirms the login in the auth dialog
        public final int kind;

        public final Object target;

        public final String firstText;

        public final String secondText;

        public final Object firstArg;

        public final Object secondArg;

        public final Object thirdArg;

    /**
     * The text fields are read when the button is clicked, not here, so the text typed up to that
     * moment is what gets saved and sent.
     */
    public HttpAuthClickListener(WebView webView, String host, String realm, EditText usernameField, EditText passwordField, HttpAuthHandler handler) {
         kind = 0;
         target = webView;
         firstText = host;
         secondText = realm;
         firstArg = usernameField;
         secondArg = passwordField;
         thirdArg = handler;

    }

    /**
     * Here firstArg holds the permissions and secondText the token, which differs from the
     * parameter order; onClick reads them back in the same mapping.
     */
    public HttpAuthClickListener(AuthDialogFragment fragment, String userId, Permissions permissions, String accessToken, Date firstDate, Date secondDate) {
         kind = 1;
         target = fragment;
         firstText = userId;
         firstArg = permissions;
         secondText = accessToken;
         secondArg = firstDate;
         thirdArg = secondDate;

    }

    @Override
    final public void onClick(DialogInterface dialog, int i) {
        switch (kind) {
            case 0: {
                WebView webView = (WebView) this.target;
                String host = this.firstText;
                String realm = this.secondText;
                EditText usernameField = (EditText) this.firstArg;
                EditText passwordField = (EditText) this.secondArg;
                HttpAuthHandler handler = (HttpAuthHandler) this.thirdArg;
                webView.setHttpAuthUsernamePassword(host, realm, usernameField.getText().toString(), passwordField.getText().toString());
                handler.proceed(usernameField.getText().toString(), passwordField.getText().toString());
                return;
            }
            default: {
                AuthDialogFragment fragment = (AuthDialogFragment) this.target;
                Permissions permissions = (Permissions) this.firstArg;
                Date firstDate = (Date) this.secondArg;
                Date secondDate = (Date) this.thirdArg;
                fragment.completeAuth(this.firstText, permissions, this.secondText, firstDate, secondDate);
                return;
            }
        }

    }
}
