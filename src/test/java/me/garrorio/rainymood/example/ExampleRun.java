package me.garrorio.rainymood.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the example activity under Robolectric, runs its main looper until the banner shows, and
 * prints the banner. The README's command runs it against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

	@Test
	public void showBanner() throws InterruptedException {
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		// Gives up after 1000 rounds of 20 ms, about 20 seconds; each idle runs the tasks posted
		// to the paused main looper.
		for (int i = 0; i < 1000 && activity.banner.getChildCount() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("no banner was shown", activity.banner.getChildCount() > 0);
		// The banner's first child must be a WebView, or this cast fails.
		WebView webView = (WebView) activity.banner.getChildAt(0);
		System.out.println("Banner shown: " + shadowOf(webView).getLastLoadDataWithBaseURL().data);
		// lets the scheduler send the show count before the JVM ends
		Thread.sleep(1000);
	}
}
