package me.garrorio.rainymood.av;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.garrorio.rainymood.adp.RainymoodAdapter;
import me.garrorio.rainymood.controller.SendClickSingleton;
import me.garrorio.rainymood.util.RainymoodUtilTool;

/**
 * Shows the landing page of an ad click, and tells the adapter when the page has finished
 * 
 */
public class RainymoodWebView extends Activity {

	/**
	 * Load the link of the extras
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Key of the adapter in SendClickSingleton, passed in the extras by whoever starts this
		// activity.
		final String adapterKey = getIntent().getStringExtra("sendClickSingleton");
		WebView webView = new WebView(this);
		RainymoodUtilTool.disableZoomControls(webView.getSettings(), webView);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Removing on the first finished page means onPageComplete runs once even when
				// redirects finish more pages; later calls find null.
				RainymoodAdapter adapter = SendClickSingleton.getAdapters().remove(adapterKey);
				if (adapter != null) {
					adapter.onPageComplete();
				}
			}
		});
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("link"));
	}
}
