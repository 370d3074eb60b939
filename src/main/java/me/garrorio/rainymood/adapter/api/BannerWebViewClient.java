package me.garrorio.rainymood.adapter.api;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the link that is tapped in an API banner
 * 
 */
final class BannerWebViewClient extends WebViewClient {

	private APIAdapter adapter;

	/**
	 * Set the banner's adapter
	 * @param adapter the current advertising page
	 */
	BannerWebViewClient(APIAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Records the tapped link and opens it instead of loading it in the banner
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Kept on the adapter as the last tapped link before it opens.
		adapter.clickUrl = url;
		adapter.openLink(view.getContext(), url);
		// Returning true keeps the banner WebView from navigating to the link itself.
		return true;
	}
}
