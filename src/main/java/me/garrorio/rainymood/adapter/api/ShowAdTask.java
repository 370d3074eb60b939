package me.garrorio.rainymood.adapter.api;

import android.text.TextUtils;

import me.garrorio.rainymood.model.obj.AxPxIxAxD;

/**
 * Shows the requested advertising data as a banner, on the main thread
 * 
 */
final class ShowAdTask implements Runnable {

	private APIAdapter owner;
	private APIAdapter adapter;

	/**
	 * Set the task parameters
	 * @param owner Advertising page owner
	 * @param adapter the current advertising page
	 */
	ShowAdTask(APIAdapter owner, APIAdapter adapter) {
		this.owner = owner;
		this.adapter = adapter;
	}

	/**
	 * Builds the banner HTML, the image or else the text inside a link, and loads it
	 */
	@Override
	public final void run() {

		// The data is read from the owner that requested it, while the banner is loaded into the
		// adapter.
		AxPxIxAxD data = owner.adData;
		// An empty img falls back to the text; text, image and link are HTML-encoded so quotes or
		// angle brackets cannot break the markup.
		String content = TextUtils.isEmpty(data.img) ? TextUtils.htmlEncode(data.text)
				: "<img src=\"" + TextUtils.htmlEncode(data.img) + "\" width=\"100%\" height=\"100%\"/>";
		String html = "<html><body style=\"margin:0;padding:0\"><a href=\""
				+ TextUtils.htmlEncode(data.link_Url) + "\">" + content + "</a></body></html>";
		adapter.loadBanner(html);
		adapter.notifyAdResult(true, adapter.webView);
	}
}
