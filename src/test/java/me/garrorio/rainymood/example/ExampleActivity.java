package me.garrorio.rainymood.example;

import android.app.Activity;
import android.os.Bundle;

import me.garrorio.rainymood.av.RainymoodLayout;

/**
 * An app's activity that shows a banner slot of the app id "example" in its window
 */
public class ExampleActivity extends Activity {

	/**
	 * Package-private so that ExampleRun can read the banner's children.
	 */
	RainymoodLayout banner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		banner = new RainymoodLayout(this, "example", 2);
		setContentView(banner);
	}
}
