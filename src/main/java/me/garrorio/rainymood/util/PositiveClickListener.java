package me.garrorio.rainymood.util;

import android.content.DialogInterface;

/**
 * Dismisses the dialog on its positive button
 * 
 */
public class PositiveClickListener implements DialogInterface.OnClickListener {

	/**
	 * Dismiss the dialog
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// dismiss closes the dialog without running its cancel listener.
		dialog.dismiss();
	}
}
