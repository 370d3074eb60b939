package me.garrorio.rainymood.util;

import android.content.DialogInterface;

/**
 * Cancels the dialog on its negative button
 * 
 */
public class NegativeClickListener implements DialogInterface.OnClickListener {

	/**
	 * Cancel the dialog
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// cancel also runs the dialog's cancel listener.
		dialog.cancel();
	}
}
