package app.browser;

/** Told when the soft keyboard opens over, or closes from, an AMSWebView. */
public interface KeyboardListener {
    /**
     * Neither call carries the keyboard's height, so layouts must measure it themselves.
     */
    void onKeyboardOpened();

    void onKeyboardClosed();
}
