package me.garrorio.rainymood.itl;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigCenter;
import me.garrorio.rainymood.util.TaskScheduler;

/**
 * The ad slot as the adapters and config sources see it
 * 
 */
public interface RainymoodConfigInterface {

	/**
	 * Get the activity of the slot
	 * @return weak reference to the activity
	 */
	WeakReference<Activity> getActivityReference();

	/**
	 * Get the slot's background scheduler
	 * @return scheduler
	 */
	TaskScheduler getScheduler();

	/**
	 * Get the slot's config
	 * @return config center
	 */
	RainymoodConfigCenter getRainymoodConfigCenter();

	/**
	 * Show an ad view in the slot
	 * @param view ad view
	 * @param layoutParams its layout parameters
	 */
	void addMogoView(ViewGroup view, RelativeLayout.LayoutParams layoutParams);
}
