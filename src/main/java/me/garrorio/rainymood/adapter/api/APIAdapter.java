package me.garrorio.rainymood.adapter.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.garrorio.rainymood.adp.RainymoodAdapter;
import me.garrorio.rainymood.av.RainymoodWebView;
import me.garrorio.rainymood.controller.RainymoodCore;
import me.garrorio.rainymood.controller.SendClickSingleton;
import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigCenter;
import me.garrorio.rainymood.itl.RainymoodConfigInterface;
import me.garrorio.rainymood.model.obj.AxPxIxAxD;
import me.garrorio.rainymood.model.obj.Ration;
import me.garrorio.rainymood.util.GetUserInfo;
import me.garrorio.rainymood.util.L;
import me.garrorio.rainymood.util.RainymoodScreenCalc;
import me.garrorio.rainymood.util.RainymoodUtil;
import me.garrorio.rainymood.util.TaskScheduler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Load from the rainymood product advertising
 * 
 */
public class APIAdapter extends RainymoodAdapter {

	RainymoodConfigCenter configCenter;
	RainymoodConfigInterface configInterface;
	Activity activity;
	String sdkVersion = "1.0.1";
	WebView webView;

	private boolean clickReported = false;
	private double bannerWidthPx;
	private double bannerHeightPx;
	private double density;
	AxPxIxAxD adData;
	String clickUrl;

	private static WebView userAgentWebView;

	static String userAgent = "";

	static String adRequestUrl = "http://api.adsmogo.net/ad.mh?appid=%s&width=%s&height=%s&imei=%s&mac=%s&v=%s&imsi=%s&net=%s&mno=%s&manu=%s&device=%s&os=%s&screen_w=%s&screen_h=%s&la=%s&ua=%s&cell=%s&lac=%s&sd=%s&desity=%s&pkg=%s&pn=%s&androidid=%s";
	public static String eventUrl = "http://api.adsmogo.net/Event.mh?type=%s&appid=%s&sessionid=%s";

	public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

	/**
	 * Set the parameters of the platform
	 * 
	 * @param configInterface
	 * @param ration
	 */
	public APIAdapter(RainymoodConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
	}
	
	/**
	 * Load API advertising
	 */
	@Override
	public void handle() {
		configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface != null) {
			WeakReference<Activity> activityWeakReference = configInterface
					.getActivityReference();
			if (activityWeakReference != null) {
				activity =  activityWeakReference.get();
				if (activity != null) {
					TaskScheduler scheduler = configInterface.getScheduler();
					if (scheduler != null) {
						configCenter = configInterface.getRainymoodConfigCenter();
						if (configCenter != null) {
							if (configCenter.getAdType() != 2) {
								L.e(
										"AdsMOGO SDK",
										"nonsupport type");
								notifyAdResult(false,null);
								return;
							}
							startTimer(TIMEOUT_TIME + 8000);
							density = RainymoodScreenCalc.getDensity(activity);
							bannerHeightPx = RainymoodScreenCalc
									.convertToScreenPixels(
											50,
											density);
							bannerWidthPx = RainymoodScreenCalc
									.convertToScreenPixels(
											320,
											density);
							
							configCenter.adsMogoConfigDataList.getCurConfigData().getExtra();
							
							userAgentWebView = new WebView(activity);
							userAgent = activity == null ? "" : userAgentWebView
									.getSettings().getUserAgentString();
							userAgentWebView = null;
							if (scheduler.schedule(new AdRequestTask(this,
									this, getRation()), 0L,
									TimeUnit.SECONDS)) {
								notifyAdResult(false,null);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Opens the link in RainymoodWebView, or in the system viewer if that fails
	 * 
	 * @param context context used to start the activity
	 * @param urlString link to open
	 */
	void openLink(Context context, String urlString) {

		SendClickSingleton.getInstance();
		String advertisingObjectReference = toString();
		try {
			SendClickSingleton.getAdapters().put(advertisingObjectReference, this);
			Intent intent = new Intent(context, RainymoodWebView.class);
			Bundle bundle = new Bundle();
			bundle.putString("link", urlString);
			bundle.putString("sendClickSingleton", advertisingObjectReference);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} catch (Exception e) {
			SendClickSingleton.getAdapters().remove(advertisingObjectReference);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(urlString));
			context.startActivity(intent);
			reportClick();
		}
	}

	/**
	 * Requests the advertising data for the ration key and parses the answer; data that is not
	 * parsed keeps a status other than "0"
	 * 
	 * @param key ration key, sent as the appid
	 */
	void requestAdData(String key) {

		adData = new AxPxIxAxD();
		adData.status = "-1";
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		String[] cell = GetUserInfo.getCell(activity);
		String url = String.format(adRequestUrl, encode(key), encode((int) bannerWidthPx),
				encode((int) bannerHeightPx), encode(GetUserInfo.getIMEI(activity)),
				encode(GetUserInfo.getIDByMAC(activity)), encode(sdkVersion),
				encode(GetUserInfo.getIMSI(activity)), encode(GetUserInfo.getNetworkType(activity)),
				encode(GetUserInfo.getOperator(activity)), encode(Build.MANUFACTURER),
				encode(Build.MODEL), encode(Build.VERSION.RELEASE), encode(metrics.widthPixels),
				encode(metrics.heightPixels), encode(Locale.getDefault().getLanguage()),
				encode(userAgent), encode(cell[0]), encode(cell[1]),
				encode(TextUtils.isEmpty(GetUserInfo.getSDcardPath()) ? 0 : 1), encode(density),
				encode(GetUserInfo.getPackageName(activity)), encode(GetUserInfo.getPhoneNumber(activity)),
				encode(GetUserInfo.getAndroidId(activity)));
		parseAxPxIxAxD(RainymoodUtil.httpGet(url));
	}

	/**
	 * URL-encodes one request value
	 * 
	 * @param value request value
	 * @return encoded value
	 */
	private static String encode(Object value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/**
	 * Parsing advertising data, reporting a failure when it is empty or invalid
	 * 
	 * @param json
	 *            JSON data
	 */
	void parseAxPxIxAxD(String json) {

		if (TextUtils.isEmpty(json)) {
			L.w("AdsMOGO SDK", "API request Fail at json is null");
			notifyAdResult(false, null);
		} else {
			try {
				JSONObject jsonObject = new JSONObject(json);
				adData = new AxPxIxAxD();
				adData.setId(getJsonString(jsonObject, "sid"));
				adData.setText(getJsonString(jsonObject, "ad_text"));
				adData.setImg(getJsonString(jsonObject, "ad_img"));
				adData.setLink_Url(getJsonString(jsonObject, "link_url"));
				adData.setApk(getJsonString(jsonObject, "apk"));
				adData.setType(getJsonInt(jsonObject, "ad_type"));
				adData.setLink_Type(getJsonInt(jsonObject, "link_type"));
			} catch (JSONException e) {
				L.w("AdsMOGO SDK", "API analysis json Fail :" + e);
				notifyAdResult(false, null);
			}
		}
	}

	/**
	 * Creates the banner web view and loads the HTML into it
	 * 
	 * @param html banner HTML
	 */
	void loadBanner(String html) {

		if (activity != null) {
			L.d("AdsMOGO SDK", "Serving API type: banner");
			webView = new WebView(activity);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setVerticalScrollBarEnabled(false);
			webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setWebViewClient(new BannerWebViewClient(this));
		}
	}
	
	/**
	 * Reading special value advertising data
	 * 
	 * @param jsonObject JSON data
	 * @param name key
	 * @return key value
	 */
	private static String getJsonString(JSONObject jsonObject, String name) {
		String jsonString = "";
		try {
			if (jsonObject.has(name)) {
				jsonString = jsonObject.getString(name);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonString;
	}

	/**
	 * Gets the advertising data
	 * 
	 * @param jsonObject JSON data
	 * @param name key
	 * @return key value
	 */
	static int getJsonInt(JSONObject jsonObject, String name) {
		int jsonInt = 0;
		try {
			if (jsonObject.has(name)) {
				jsonInt = jsonObject.getInt(name);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonInt;
	}

	/**
	 * Notify the upper ad request results
	 * @param isLoaded if the advertising data is loaded
	 * @param v advertising page
	 */
	void notifyAdResult(boolean isLoaded, ViewGroup v) {
		shoutdownTimer();
		if(activity == null || activity.isFinishing())
		{
			return;
		}

		if (adsMogoCoreListener != null) {
			if (!isLoaded) {
				adsMogoCoreListener.requestAdFail(v);
			} else {
				adsMogoCoreListener.requestAdSuccess(v, 66, (int)bannerWidthPx, (int)bannerHeightPx);
			}
			adsMogoCoreListener = null;
		}
	}

	/**
	 * Report the API click
	 */
	public final void reportClick() {

		RainymoodCore core = adsMogoCoreReference.get();
		if (core != null) {
			core.countClick(getRation());
		}
		if (!clickReported) {
			clickReported = true;
			executor.schedule(new EventReportTask(this, "2",
					clickUrl, adData.id), 0L, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Destroy ad resources
	 */
	@Override
	public void finish() {

		L.d("AdsMOGO SDK", "API Finished");
		adsMogoCoreListener = null;
	}
	
	/**
	 * clear the board advertising resources
	 */
	@Override
	public void clearCache() {
		if (webView != null) {
			webView.clearView();
			webView = null;
		}
	}
	
	/**
	 * Page loading is complete
	 */
	@Override
	public void onPageComplete() {
		reportClick();
	}
	
	/**
	 * Reports the request as failed when it times out
	 */
	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "API time out");
		notifyAdResult(false,webView);
	}
	
	
	/**
	 * Returns no ration
	 */
	@Override
	public Ration click() {
		return null;
	}
}
