package me.garrorio.rainymood.adp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import me.garrorio.rainymood.util.RainymoodUtil;

/**
 * Opens an ad link in the system viewer after requesting its tracking links
 * 
 */
public class AdLinkOpener {

	/**
	 * Request the tracking links in the background, then open the link
	 * @param context context
	 * @param trackings tracking links, or null
	 * @param url link to open
	 */
	public static void open(Context context, final List<String> trackings, String url) {
		if (trackings != null) {
			// Tracking requests run on their own thread, so the link opens without waiting for
			// them.
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (String tracking : trackings) {
						RainymoodUtil.httpGet(tracking);
					}
				}
			}).start();
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the viewer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
