/*
 * Dialog click handler that, for any button, dismisses the dialog and then calls finish() on the
 * browser it was built with.
 */
package net.quavavel.android;

import android.content.DialogInterface;

class BrowserExitListener implements DialogInterface.OnClickListener {
	final QuavavelBrowser browser;

	BrowserExitListener(QuavavelBrowser browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.browser.finish();
	}
}
