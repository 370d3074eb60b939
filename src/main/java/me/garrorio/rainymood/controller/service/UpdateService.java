package me.garrorio.rainymood.controller.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.garrorio.rainymood.util.L;
import me.garrorio.rainymood.util.RainymoodUtil;

/**
 * Downloads the app of an ad link, reports its tracking links and opens the installer
 * 
 */
public class UpdateService extends Service {

	/**
	 * Start the download of the link in the extras
	 */
	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		// download does network and file work, so it runs on its own thread instead of the main
		// thread that calls onStartCommand.
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(intent);
				// stopSelf with this startId stops the service only when no later start has come
				// in, so a download started meanwhile keeps it running.
				stopSelf(startId);
			}
		}).start();
		// A download lost when the process is killed is not restarted.
		return START_NOT_STICKY;
	}

	/**
	 * Download the link into the app's external files, reporting each step
	 * @param intent the extras that RainymoodUtilTool.startUpdateService puts
	 */
	void download(Intent intent) {
		String pkg = intent.getStringExtra("pkg");
		// The file is named after the package, or after the title when no package is given.
		String name = TextUtils.isEmpty(pkg) ? intent.getStringExtra("mogo_title") : pkg;
		File file = new File(getExternalFilesDir(null), name + ".apk");
		// The tracking order is fixed: "durl" before the download, "rurl" only after the file is
		// saved, "iurl" only after the installer is opened.
		report(intent.getStringExtra("durl"));
		byte[] body = RainymoodUtil.httpGetBytes(intent.getStringExtra("mogo_link"));
		if (body == null) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(body);
			out.close();
		} catch (IOException e) {
			L.e("AdsMOGO SDK", "download save fail: " + e);
			return;
		}
		report(intent.getStringExtra("rurl"));
		// Only the value 1 opens the installer; a missing extra reads as 0.
		if (intent.getIntExtra("promptInstall", 0) == 1) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(install);
			report(intent.getStringExtra("iurl"));
		}
	}

	/**
	 * Request a tracking link when there is one
	 * @param url tracking link
	 */
	private void report(String url) {
		if (!TextUtils.isEmpty(url)) {
			RainymoodUtil.httpGet(url);
		}
	}

	/**
	 * The service is not bound
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
