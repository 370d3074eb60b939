/*
 * Static helpers for an ad-mediation layer: an hourly and daily visit mark, MD5 hex encodings, a
 * table from a network type ID to adapter class names, starting a download service, hiding WebView
 * zoom buttons, asset and JSON checks, and an emulator test. checkMark reads a mark string from a
 * per-flag SharedPreferences file and falls back to checkMarkOnSdcard when none is stored. Both
 * compare the stored stamp with the current one and keep an empty file whose name is the mark
 * under an external storage directory, mostly through resetMarkFile. Every mark has the form name
 * + "Delimiter" + an eight-digit yyMMddHH stamp from getTimeStamp. The remaining helpers share no
 * state and can be called in any order.
 */
package me.garrorio.rainymood.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.garrorio.rainymood.adp.AdLinkOpener;
import me.garrorio.rainymood.controller.service.UpdateService;
import me.garrorio.rainymood.model.PlatformInfo;

import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so callers use it directly and no instance state is
 * shared between calls.
 */
public class RainymoodUtilTool
{
    static
    {
        new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/.Syztem/");
    }

    /**
     * Compares the time stamp stored with the mark against the current one
     * and refreshes the stored mark.
     * 
     * @return 2 on a new day, 3 on a new hour of the same day, 0 otherwise on
     *         the same day, 1 when the date went back or no mark was found
     */
    public synchronized static int checkMark(final Context aContext, final String aFlag)
    {
        // Stays 1 on the paths where the stored date is later than today, so a clock set back
        // reads the same as "no mark found".
        int result = 1;
        // The mark name joins the package name, the flag and the MAC-based ID with colons removed,
        // so each flag gets its own preferences file and its own subdirectory of the same name on
        // external storage.
        final String markName = GetUserInfo.getPackageName(aContext) + aFlag + GetUserInfo.getIDByMAC(aContext).replaceAll(":", "");
        final SharedPreferences markFlag = aContext.getSharedPreferences(markName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = markFlag.edit();
        // The empty default means no mark has been saved in this preferences file yet, for example
        // on first run or after app data was cleared.
        String storedMark = markFlag.getString("mark", "");

        if (TextUtils.isEmpty(storedMark))
        {
            // The external storage copy decides the result here and also writes a mark into the
            // preferences, so the next call takes the other branch.
            result = checkMarkOnSdcard(markName, editor);
        }
        else
        {
            // The stored value is "<markName>Delimiter<yyMMddHH>", so index 0 is the mark name and
            // index 1 the eight-digit stamp.
            String[] markArray = storedMark.split("Delimiter");
            // The stamp splits into a six-digit date and a two-digit hour, for example "12345617"
            // gives markDate 123456 and markHour 17.
            int markDate = Integer.parseInt(markArray[1].substring(0, markArray[1].length() - 2));
            int markHour = Integer.parseInt(markArray[1].substring(markArray[1].length() - 2, markArray[1].length()));
            // The current stamp is read once so every comparison and every rewrite below uses the
            // same hour.
            String timeStamp = getTimeStamp();
            // Because both stamps have fixed width with the year first, comparing the date parts
            // as integers orders them by calendar day.
            int timeDate = Integer.parseInt(timeStamp.substring(0, timeStamp.length() - 2));
            int timeHour = Integer.parseInt(timeStamp.substring(timeStamp.length() - 2, timeStamp.length()));
            // The current date is earlier than the stored one, which happens when the device clock
            // moves back; the mark is reset to now and result stays 1.
            if (timeDate < markDate)
            {
                // Both copies are rewritten with the same string: commit writes the preferences
                // synchronously, then resetMarkFile replaces the external storage file.
                editor.putString("mark", markArray[0] + "Delimiter" + timeStamp);
                editor.commit();
                resetMarkFile(markName, markArray[0] + "Delimiter" + timeStamp);
            }
            else
            {
                // A later day than the stored one returns 2 after both copies move to the current
                // stamp.
                if (timeDate > markDate)
                {
                    editor.putString("mark", markArray[0] + "Delimiter" + timeStamp);
                    editor.commit();
                    resetMarkFile(markName, markArray[0] + "Delimiter" + timeStamp);
                    result = 2;
                }
                else
                {
                    // The hour is only compared on the same day; a stored hour 17 and a current
                    // hour 18 return 3 and store the new stamp.
                    if (timeHour > markHour)
                    {
                        editor.putString("mark", markArray[0] + "Delimiter" + timeStamp);
                        editor.commit();
                        resetMarkFile(markName, markArray[0] + "Delimiter" + timeStamp);
                        result = 3;
                    }
                    else
                    {
                        // On the same day with the hour not later, equal stamps mean a repeat call
                        // within the same hour; the file copy is rebuilt from the stored mark so
                        // the external storage entry matches the preferences again.
                        if (Integer.parseInt(markArray[1]) == Integer.parseInt(timeStamp))
                        {
                            resetMarkFile(markName, storedMark);
                            result = 0;
                        }
                        else
                        {
                            // Reached when the current hour is earlier than the stored one on the
                            // same day; nothing is rewritten, so the later stored hour is kept.
                            result = 0;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Derives the mark result from the external storage copy when the preferences held none, and
     * writes a mark into the preferences on every path except a same-day earlier hour. It returns
     * 1 whenever it has to create or replace the mark, and 2, 3 or 0 from the same date and hour
     * comparison as checkMark when exactly one mark file exists.
     */
    private static int checkMarkOnSdcard(final String aMarkName, final SharedPreferences.Editor aEditor)
    {
        // Stays 1 for every branch that creates a fresh mark rather than comparing with an
        // existing one.
        int result = 1;
        // An empty path means no external storage is used; the method then records the mark only
        // in the preferences at the final else.
        String sdcardPath = GetUserInfo.getSDcardPath();
        if (!TextUtils.isEmpty(sdcardPath))
        {
            // One shared top directory holds one subdirectory per mark name, and each subdirectory
            // is meant to hold a single empty file.
            String audiancePath = sdcardPath + "/MOGO_AUDIANCE";
            File audianceDir = new File(audiancePath);
            // With no top directory the whole tree is built here; the mark lives in the file name,
            // not in the file content.
            if (!audianceDir.exists())
            {
                // mkdir creates only one level, so this relies on the external storage root
                // already existing.
                audianceDir.mkdir();
                audiancePath = audiancePath + "/" + aMarkName;
                File markDir = new File(audiancePath);
                markDir.mkdir();
                audiancePath = audiancePath + "/" + aMarkName + "Delimiter" + getTimeStamp();
                File audianceInfo = new File(audiancePath);
                try
                {
                    audianceInfo.createNewFile();
                }
                catch (IOException e)
                {
                    // A failed file creation is only printed; the preferences are still written
                    // below, so the next checkMark call reads the preferences copy.
                    e.printStackTrace();
                }
                // The new mark is stored with the current stamp, so result 1 is returned even
                // though the visit is now recorded.
                aEditor.putString("mark", aMarkName + "Delimiter" + getTimeStamp());
                aEditor.commit();
            }
            else
            {
                // The top directory exists, so only this mark's subdirectory is checked.
                audiancePath = audiancePath + "/" + aMarkName;
                File markDir = new File(audiancePath);
                if (!markDir.exists())
                {
                    markDir.mkdir();
                    audiancePath = audiancePath + "/" + aMarkName + "Delimiter" + getTimeStamp();
                    File audianceInfo = new File(audiancePath);
                    try
                    {
                        audianceInfo.createNewFile();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    aEditor.putString("mark", aMarkName + "Delimiter" + getTimeStamp());
                    aEditor.commit();
                }
                else
                {
                    // Each file name in the subdirectory is a candidate mark string.
                    File[] audianceInfoFiles = markDir.listFiles();
                    // An empty subdirectory has no mark to compare, so both copies are seeded with
                    // the current stamp and result stays 1.
                    if (audianceInfoFiles.length == 0)
                    {
                        String markInfo = aMarkName + "Delimiter" + getTimeStamp();
                        aEditor.putString("mark", markInfo);
                        aEditor.commit();
                        resetMarkFile(aMarkName, markInfo);
                    }
                    else
                    {
                        // More than one file makes the stored mark ambiguous; resetMarkFile clears
                        // the directory and leaves one file with the new mark, restoring the
                        // single-file layout.
                        if (audianceInfoFiles.length > 1)
                        {
                            String markInfo = aMarkName + "Delimiter" + getTimeStamp();
                            aEditor.putString("mark", markInfo);
                            aEditor.commit();
                            resetMarkFile(aMarkName, markInfo);
                        }
                        else
                        {
                            // Exactly one file: its name is parsed in the same
                            // "<name>Delimiter<yyMMddHH>" form as the preferences value.
                            String markFileName = audianceInfoFiles[0].getName();
                            String[] markArray = markFileName.split("Delimiter");

                            // As in checkMark, the last two digits are the hour and the rest the
                            // date, for example "12345609" gives date 123456 and hour 9.
                            int markDate = Integer.parseInt(markArray[1].substring(0, markArray[1].length() - 2));
                            int markHour = Integer.parseInt(markArray[1].substring(markArray[1].length() - 2, markArray[1].length()));
                            String timeStamp = getTimeStamp();
                            int timeDate = Integer.parseInt(timeStamp.substring(0, timeStamp.length() - 2));
                            int timeHour = Integer.parseInt(timeStamp.substring(timeStamp.length() - 2, timeStamp.length()));

                            // A stored date later than today resets both copies to now and keeps
                            // result 1.
                            if (timeDate < markDate)
                            {
                                aEditor.putString("mark", markArray[0] + "Delimiter" + timeStamp);
                                aEditor.commit();
                                resetMarkFile(aMarkName, markArray[0] + "Delimiter" + timeStamp);
                            }
                            else
                            {
                                // A later day returns 2 and moves both copies to the current
                                // stamp.
                                if (timeDate > markDate)
                                {
                                    aEditor.putString("mark", markArray[0] + "Delimiter" + timeStamp);
                                    aEditor.commit();
                                    resetMarkFile(aMarkName, markArray[0] + "Delimiter" + timeStamp);
                                    result = 2;
                                }
                                else
                                {
                                    // Same day with a later hour returns 3, for example stored
                                    // hour 9 and current hour 10.
                                    if (timeHour > markHour)
                                    {
                                        aEditor.putString("mark", markArray[0] + "Delimiter" + timeStamp);
                                        aEditor.commit();
                                        resetMarkFile(aMarkName, markArray[0] + "Delimiter" + timeStamp);
                                        result = 3;
                                    }
                                    else
                                    {
                                        // The same stamp copies the file name back into the
                                        // preferences, restoring the preferences copy from
                                        // external storage without touching the file.
                                        if (Integer.parseInt(markArray[1]) == Integer.parseInt(timeStamp))
                                        {
                                            aEditor.putString("mark", markFileName);
                                            aEditor.commit();
                                            result = 0;
                                        }
                                        else
                                        {
                                            // Same day with an earlier current hour returns 0 and,
                                            // unlike every other path, leaves the preferences
                                            // empty.
                                            result = 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        else
        {
            // Without external storage only the preferences copy is written, and result stays 1.
            aEditor.putString("mark", aMarkName + "Delimiter" + getTimeStamp());
            aEditor.commit();
        }
        return result;
    }

    /**
     * Produces an eight-digit stamp in the default time zone, two digits each for year, month, day
     * and a 24-hour hour from 00 to 23; the largest value 99123123 still fits in an int for the
     * parseInt calls above.
     */
    private static String getTimeStamp()
    {
        // A new formatter is built per call, so concurrent callers never share one
        // SimpleDateFormat instance.
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHH");
        return sdf.format(new Date());
    }

    /**
     * This function can be used to get MD5 value
     */
    public static String md5Hex(final String message)
    {
        MessageDigest md;
        try
        {
            // An unavailable MD5 algorithm returns null without printing, while an encoding
            // failure below prints the stack trace and also returns null.
            md = MessageDigest.getInstance("MD5");

            md.reset();
            // The input is hashed as UTF-8 bytes, so the result does not depend on the platform
            // default charset; a null message throws from getBytes.
            md.update(message.getBytes("UTF-8"));
        }
        catch (NoSuchAlgorithmException e)
        {
            return null;
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            return null;
        }
        // MD5 always yields 16 bytes, so the loop below writes 32 hex characters.
        byte[] md5 = md.digest();

        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5.length; i++)
        {
            // Masking turns the signed byte into 0 to 255, for example byte -1 becomes 255 and
            // prints as "ff" rather than a sign-extended value.
            int val = md5[i] & 0xff;
            // Single-digit values are zero-padded so every byte takes exactly two characters, for
            // example 10 prints as "0a".
            if (Integer.toHexString(val).length() == 1)
            {
                hexValue.append("0").append(Integer.toHexString(val));
            }
            else
            {
                hexValue.append(Integer.toHexString(val));
            }

        }

        // The result is lowercase, since Integer.toHexString emits lowercase letters.
        return hexValue.toString();
    }

    /**
     * This function can be used to get PlatForm config from Platform type ID
     */
    public static PlatformInfo getPlatformInfo(final int aMediaType)
    {
        // Logs each requested type before the lookup.
        L.i("AdsMOGO SDK", "getPlatformInfo type:" + aMediaType);
        // A fresh object is filled per call; any field that a case below leaves unset keeps the
        // value PlatformInfo starts with.
        PlatformInfo info = new PlatformInfo();
        // Type 2000 is handled outside the switch and sets the banner, interstitial and splash
        // fields to API adapters only, leaving the video fields unset.
        if (aMediaType == 2000)
        {
            info.bannerType = 1;
            info.bannerApiAdapter = "me.garrorio.rainymood.adp.a2.RainymoodS2sAdapter";
            info.bannerSdkAdapter = "";

            info.interstitialType = 1;
            info.interstitialApiAdapter = "me.garrorio.rainymood.adp.a2.RainymoodItlAdapter";
            info.interstitialSdkAdapter = "";

            info.closable = 1;

            info.splashType = 1;
            info.splashApiAdapter = "me.garrorio.rainymood.adp.a2.RainymoodS2sAdapter";
            info.splashSdkAdapter = "";
        }
        else
        {
        // In this table a type of 0 pairs only with an SDK adapter name, 1 only with an API
        // adapter name, 2 usually with both, and 3 with neither; the class names are plain
        // strings, so a misspelled name is not caught when compiling.
        switch (aMediaType)
        {
        case 1:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.GoogleServiceAdMobAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.GoogleServiceInterstitialAdMobAdapter";
            info.closable = 1;
            break;
        case 6:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.MillennialAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.MillennialInterstitialAdapter";
            info.closable = 0;
            break;
        case 7:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.GreystripeAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.GreystripeInterstitialAdapter";
            info.closable = 1;
            break;
        // These five IDs fall through to one shared entry, so changing it changes all five
        // networks at once.
        case 9:
        case 27:
        case 45:
        case 48:
        case 54:
            // Banner Adapter
            info.bannerType = 1;
            info.bannerApiAdapter = "me.garrorio.rainymood.adp.a2.PublicCustomAdapter";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 1;
            info.interstitialApiAdapter = "me.garrorio.rainymood.adp.a2.PublicCustomInterstitialAdapter";
            info.interstitialSdkAdapter = "";
            // Video adapter
            info.videoType = 1;
            // The video slot of this shared entry reuses the same interstitial API adapter class
            // name.
            info.videoApiAdapter = "me.garrorio.rainymood.adp.a2.PublicCustomInterstitialAdapter";
            info.videoSdkAdapter = "";
            info.closable = 1;
            info.showType = 1;
            // Splash adapter
            info.splashType = 1;
            info.splashApiAdapter = "me.garrorio.rainymood.adp.a2.PublicCustomAdapter";
            info.splashSdkAdapter = "";
            break;
        case 12:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.MdotMAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            break;
        case 18:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.InmobiSdkAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.InmobiInterstitialSdkAdapter";
            info.closable = 1;
            break;
        case 20:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.ZestAdzAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            break;
        case 21:
            // Banner Adapter
            info.bannerType = 2;
            // This entry fills all four formats with both an API and an SDK adapter name and type
            // 2.
            info.bannerApiAdapter = "me.garrorio.rainymood.adp.a2.AXdXCXhXiXnXaApiAdapter";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdChinaAdapter";
            // Interstitial adapter
            info.interstitialType = 2;
            info.interstitialApiAdapter = "me.garrorio.rainymood.adp.a2.AXdXCXhXiXnXaXInterstitalApiAdapter";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdChinaInterstitalAdapter";
            // Video adapter
            info.videoType = 2;
            info.videoApiAdapter = "me.garrorio.rainymood.adp.a2.AXdXCXhXiXnXaVideoApiAdapter";
            info.videoSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdChinaInterstitalAdapter";
            // Splash adapter
            info.splashType = 2;
            info.splashApiAdapter = "me.garrorio.rainymood.adp.a2.AXdXCXhXiXnXaSplashApiAdapter";
            info.splashSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdChinaSplashAdapter";
            info.closable = 1;
            info.showType = 1;
            break;
        case 22:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.WiyunAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            break;
        case 23:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.WoobooAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.WoobooInterstitialAdapter";
            info.closable = 0;
            break;
        case 24:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.YoumiAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.YoumiInterstitialAdapter";
            info.closable = 0;
            // Video adapter
            info.videoType = 0;
            info.videoApiAdapter = "";
            info.videoSdkAdapter = "me.garrorio.rainymood.adp.sdk.YoumiVideoAdapter";
            info.showType = 1;
            break;
        case 26:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.SmartMADAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.SmartMADInterstitialAdapter";
            info.closable = 1;
            break;
        case 28:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdTouchAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            break;
        case 29:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.DomobAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.DomobInterstitialAdapter";
            info.closable = 1;
            // Splash adapter
            info.splashType = 0;
            info.splashApiAdapter = "";
            info.splashSdkAdapter = "me.garrorio.rainymood.adp.sdk.DomobSplashAdapter";
            break;
        case 30:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.VponCNAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.VponCNInterstitialAdapter";
            info.closable = 1;
            break;
        case 31:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.MobiSageAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.MobiSageInterstitialAdapter";
            info.closable = 1;
            // Splash adapter
            info.splashType = 0;
            info.splashApiAdapter = "";
            info.splashSdkAdapter = "me.garrorio.rainymood.adp.sdk.MobiSageSplashAdapter";
            break;
        case 32:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.AirAdAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            break;
        case 33:
            // Banner Adapter
            info.bannerType = 2;
            info.bannerApiAdapter = "me.garrorio.rainymood.adp.a2.AXdXwXoApiAdapter";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdwoAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdwoInterstitialAdapter";
            info.closable = 1;
            // Splash adapter
            info.splashType = 0;
            info.splashApiAdapter = "";
            info.splashSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdwoSplashAdapter";
            break;
        case 34:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.LSenseAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.LSenseInterstitialAdapter";
            info.closable = 0;
            break;
        case 35:
            // Banner Adapter
            info.bannerType = 1;
            info.bannerApiAdapter = "me.garrorio.rainymood.adp.a2.SXmXaXaXtXoAdapter";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 1;
            info.interstitialApiAdapter = "me.garrorio.rainymood.adp.a2.SXmXaXaXtXoInterstitialAdapter";
            info.interstitialSdkAdapter = "";
            info.closable = 1;
            break;
        case 36:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.AppMediaAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            break;
        case 39:
            // Banner Adapter
            info.bannerType = 1;
            info.bannerApiAdapter = "me.garrorio.rainymood.adp.a2.AnMobAPIAdapter";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            info.closable = 0;
            break;
        case 40:
            // Banner Adapter
            info.bannerType = 2;
            // Despite banner type 2, only the SDK name is filled here, and the interstitial type 1
            // comes with no adapter names at all.
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.IZPAdAdapter";
            // Interstitial adapter
            info.interstitialType = 1;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            info.closable = 1;
            break;
        case 44:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.BaiduJsonAdapter";
            // Interstitial adapter
            info.interstitialType = 2;
            info.interstitialApiAdapter = "me.garrorio.rainymood.adp.a2.BaiDuInterstitialApiAdapter";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.BaiduInterstitialAdapter";
            info.closable = 1;
            // Splash adapter
            info.splashType = 0;
            info.splashApiAdapter = "";
            info.splashSdkAdapter = "me.garrorio.rainymood.adp.sdk.BaiduSplashAdapter";
            break;
        case 46:
            // Banner Adapter
            info.bannerType = 1;
            info.bannerApiAdapter = "me.garrorio.rainymood.adp.a2.LXmXMXoXbAPIAdapter";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 1;
            info.interstitialApiAdapter = "me.garrorio.rainymood.adp.a2.LXmXMXoXbInterstitialAPIAdapter";
            info.interstitialSdkAdapter = "";
            info.closable = 1;
            break;
        case 47:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.ZhidianAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            break;
        case 50:
            // Banner Adapter
            info.bannerType = 2;
            info.bannerApiAdapter = "me.garrorio.rainymood.adp.a2.FXrXaXcXtXaXlAdapter";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.FractalSDKAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.FractalInterstitialSDKAdapter";
            info.closable = 0;
            break;
        case 53:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.MobWINAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            break;
        case 55:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.AlimamaAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.AlimamaInterstitialAdapter";
            info.closable = 0;
            break;
        case 56:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.WeiQianAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.WeiQianInterstitialAdapter";
            info.closable = 1;
            // Video adapter
            info.videoType = 0;
            info.videoApiAdapter = "";
            info.videoSdkAdapter = "me.garrorio.rainymood.adp.sdk.WeiQianVideoAdapter";
            info.showType = 1;
            break;
        case 57:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdAderInterstitialAdapter";
            info.closable = 1;
            break;
        case 59:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.AllYesAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            break;
        case 60:
            // Banner Adapter
            info.bannerType = 2;
            info.bannerApiAdapter = "me.garrorio.rainymood.adp.a2.AXdXuXuAdapter";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdAduuAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdAduuInterstitialAdapter";
            info.closable = 1;
            // Splash adapter
            info.splashType = 0;
            info.splashApiAdapter = "";
            info.splashSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdAduuSplashAdapter";
            break;
        case 62:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.UmengWWWAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            break;
        case 63:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.MidiAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.MidiInterstitialAdapter";
            info.closable = 1;
            break;
        case 66:
            // Banner Adapter
            info.bannerType = 1;
            // This API adapter name points into the adapter.api package, unlike the other API
            // adapter names, which are in adp.a2.
            info.bannerApiAdapter = "me.garrorio.rainymood.adapter.api.APIAdapter";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            break;
        case 67:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.JuDianAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            break;
        case 69:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.MomarkAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            break;
        case 70:
            // Banner Adapter
            info.bannerType = 1;
            info.bannerApiAdapter = "me.garrorio.rainymood.adp.a2.AXdXfXoXnXiXcAdapter";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            break;
        case 74:
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "";
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.ChartboostInterstitialAdapter";
            info.closable = 1;
            break;
        case 75:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.GuoMengAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.GuoMengInterstitialAdapter";
            info.closable = 0;
            break;
        case 77:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.YJFAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.YJFInterstitialAdapter";
            info.closable = 1;
            break;
        case 79:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.PunchBoxAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.PunchBoxInterstitialAdapter";
            info.closable = 1;
            break;
        case 80:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.PingCooAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.PingCooInterstitialAdapter";
            info.closable = 0;
            break;
        case 81:
            // Banner Adapter
            info.bannerType = 3;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 3;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            info.closable = 1;
            break;
        case 82:
            // Banner Adapter
            info.bannerType = 3;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 3;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            info.closable = 1;
            break;
        case 83:
            // Banner Adapter
            info.bannerType = 3;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 3;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            info.closable = 1;
            break;
        case 85:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.LomarkAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.LomarkInterstitialAdapter";
            info.closable = 1;
            break;
        case 88:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.MixInterstitialAdapter";
            info.closable = 0;
            break;
        case 89:
            // Banner Adapter
            info.bannerType = 2;
            info.bannerApiAdapter = "me.garrorio.rainymood.adp.a2.LeadboltAdapter";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            break;
        case 90:
            // Banner Adapter
            info.bannerType = 2;
            info.bannerApiAdapter = "me.garrorio.rainymood.adp.a2.MobFoxBannerApiAdapter";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.MobFoxBannerAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.MobFoxInterstitialAdapter";
            info.closable = 1;
            break;
        case 91:
            // Banner Adapter
            info.bannerType = 2;
            info.bannerApiAdapter = "me.garrorio.rainymood.adp.a2.MojivaAdapter";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            break;
        case 92:
            // Video adapter
            info.videoType = 0;
            info.videoApiAdapter = "";
            info.videoSdkAdapter = "me.garrorio.rainymood.adp.sdk.VungleVideoAdapter";
            info.showType = 0;
            break;
        case 95:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.HaoBaiAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            info.closable = 0;
            break;
        case 99:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdarriveAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdarriveInterstitialAdapter";
            info.closable = 1;
            // Splash adapter
            info.splashType = 0;
            info.splashApiAdapter = "";
            info.splashSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdarriveSplashAdapter";
            break;
        case 104:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.OtomodAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.OtomodInterstitialAdapter";
            info.closable = 0;
            // Splash adapter
            info.splashType = 0;
            info.splashApiAdapter = "";
            info.splashSdkAdapter = "me.garrorio.rainymood.adp.sdk.OtomodSplashAdapter";
            break;
        case 106:
            // Banner Adapter
            info.bannerType = 0;
            // This ID sets only the banner fields.
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.IiSenseAdapter";
            break;
        case 107:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.GuangDianTongAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.GuangDianTongInterstitialAdapter";
            info.closable = 1;
            // Splash adapter
            info.splashType = 0;
            info.splashApiAdapter = "";
            info.splashSdkAdapter = "me.garrorio.rainymood.adp.sdk.GuangDianTongSplashAdapter";
            break;
        case 108:
            // Banner Adapter
            info.bannerType = 2;
            info.bannerApiAdapter = "me.garrorio.rainymood.adp.a2.AdsameApiAdapter";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdsameAdapter";
            // Interstitial adapter
            info.interstitialType = 1;
            info.interstitialApiAdapter = "me.garrorio.rainymood.adp.a2.AdsameInterstitialApiAdapter";
            info.interstitialSdkAdapter = "";
            info.closable = 1;
            // Splash adapter
            info.splashType = 0;
            info.splashApiAdapter = "";
            info.splashSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdsameSplashAdapter";
            break;
        case 110:
            // Banner Adapter
            info.bannerType = 2;
            info.bannerApiAdapter = "me.garrorio.rainymood.adp.a2.RenrenApiAdapter";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.RenRenAdapter";
            // Interstitial adapter
            info.interstitialType = 2;
            info.interstitialApiAdapter = "me.garrorio.rainymood.adp.a2.RenrenInterstitialApiAdapter";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.RenRenInterstitalAdapter";

            info.closable = 1;
            break;
        case 114:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdWalkerInterstitialAdapter";
            info.closable = 1;
            break;
        case 115:
            // Banner Adapter
            info.bannerType = 2;
            info.bannerApiAdapter = "me.garrorio.rainymood.adp.a2.BeiJingMobileApiAdapter";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.BeiJingMoblieAdAdapter";
            // Interstitial adapter
            info.interstitialType = 2;
            info.interstitialApiAdapter = "me.garrorio.rainymood.adp.a2.BeiJingMobileInterstitialApiAdapter";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.BeiJingMoblieAdInterstitialAdapter";
            info.closable = 1;
            break;
        case 135:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.YuanChuangAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.YuanChuangInterstitialAdapter";
            info.closable = 1;
            break;
        case 145:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.ZMediaAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.ZMediaInterstitialAdapter";
            info.closable = 1;
            break;
        case 149:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdCocoaInterstitialAdapter";
            info.closable = 1;
            // Video adapter
            info.videoType = 0;
            info.videoApiAdapter = "";
            info.videoSdkAdapter = "";
            info.showType = 1;
            break;
        case 163:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            info.closable = 1;
            // Video adapter
            info.videoType = 0;
            info.videoApiAdapter = "";
            info.videoSdkAdapter = "me.garrorio.rainymood.adp.sdk.AppLovinVideoAdapter";
            info.showType = 1;
            break;
        case 164:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            info.closable = 1;
            // Video adapter
            info.videoType = 0;
            info.videoApiAdapter = "";
            info.videoSdkAdapter = "me.garrorio.rainymood.adp.sdk.TapJoyVideoAdapter";
            info.showType = 1;
            break;
        case 165:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdShowAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.AdShowInterstitialAdapter";
            info.closable = 1;
            break;
        case 166:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.DydInterstitialAdapter";
            info.closable = 1;
            break;
        case 167:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.MediaVAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.MediaVInterstitialAdapter";
            info.closable = 1;
            break;
        case 168:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "me.garrorio.rainymood.adp.sdk.MobgiAdapter";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "me.garrorio.rainymood.adp.sdk.MobgiInterstitialAdapter";
            info.closable = 0;
            break;
        case 169:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 1;
            info.interstitialApiAdapter = "me.garrorio.rainymood.adp.a2.AppcoachSInterstitalAdapter";
            info.interstitialSdkAdapter = "";
            info.closable = 1;
            break;
        case 170:
            // Banner Adapter
            info.bannerType = 0;
            info.bannerApiAdapter = "";
            info.bannerSdkAdapter = "";
            // Interstitial adapter
            info.interstitialType = 0;
            info.interstitialApiAdapter = "";
            info.interstitialSdkAdapter = "";
            info.closable = 1;
            // Video adapter
            info.videoType = 0;
            info.videoApiAdapter = "";
            info.videoSdkAdapter = "me.garrorio.rainymood.adp.sdk.PhunwareVideoAdapter";
            info.showType = 1;
            break;
        // An unknown ID returns the untouched PlatformInfo, so callers get an object with default
        // values rather than null.
        default:
            break;
        }
        }

        return info;
    }

    /**
     * This function can be used to start update service; when the service is
     * not available the link is opened directly.
     */
    public static void startUpdateService(final int promptInstall, final String url, final String pltName, final Context context, String adChinaPkgName,
            String aIUrl, String aRUrl, String aUrl, List<String> aTrackings)
    {

        // A null context makes the call do nothing, with no link opened and no message shown.
        if (context != null)
        {
            // The intent is used only to ask the package manager whether UpdateService is declared
            // for this app.
            Intent mServiceIntent = new Intent(context, UpdateService.class);
            // When the service cannot be resolved, the link and tracking list go to AdLinkOpener,
            // and the URL is not checked for emptiness on this path.
            if (context.getPackageManager().resolveService(mServiceIntent, 0) == null)
            {
                AdLinkOpener.open(context, aTrackings, url);
            }
            else if (url != null && !url.equals(""))
            {
                // A second intent carries the data for the service; the first one is used only for
                // the lookup.
                Intent i = new Intent(context, UpdateService.class);
                // The extra keys "promptInstall", "mogo_title" and "mogo_link" are the names the
                // service side must read back.
                i.putExtra("promptInstall", promptInstall);
                i.putExtra("mogo_title", pltName);
                i.putExtra("mogo_link", url);
                // The four extra links are added together when any one of them is non-empty, so
                // the others may be sent as null or empty strings.
                if (!TextUtils.isEmpty(aUrl) || !TextUtils.isEmpty(aIUrl) || !TextUtils.isEmpty(aRUrl) || !TextUtils.isEmpty(adChinaPkgName))
                {
                    i.putExtra("durl", aUrl);
                    i.putExtra("iurl", aIUrl);
                    i.putExtra("rurl", aRUrl);
                    i.putExtra("pkg", adChinaPkgName);
                }
                // The service is started even when the context is not an Activity, since
                // startService needs only a Context.
                context.startService(i);
            }
            else
            {
                // An empty or null URL with an available service shows a short toast naming the
                // platform instead of starting anything.
                Toast.makeText(context, "\"" + pltName + "\"下载地址存在异常", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * This function can be used to check Baidu SDK version is match the
     * Adsmogo request.
     */
    public static void checkBaiduSdkVersion(final Activity aActivity)
    {

        // The outer catch handles only ClassNotFoundException, so when the first class is missing
        // the method returns silently.
        try
        {
            Class<?> cAdView = Class.forName("com.baidu.mobads.AdView");

            if (cAdView != null)
            {
                try
                {
                    // The second class acts as a marker: if it loads, the library is treated as
                    // the expected build and only a debug line is logged.
                    Class.forName("com.baidu.mobads.AdService");
                    L.d("AdsMOGO SDK", "com.baidu.mobads.AdService is exist");
                }
                catch (Exception cNotFound)
                {
                    // The warning is logged in Chinese and then English at error level, for every
                    // caller whether or not an Activity was passed.
                    Log.e("AdsMOGO SDK", "您使用的百度SDK不是最佳版本。");
                    Log.e("AdsMOGO SDK", "建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，");
                    Log.e("AdsMOGO SDK", "此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，");
                    Log.e("AdsMOGO SDK", "可以最大程度的保证广告的正常展示及您的APP稳定运行。");
                    Log.e("AdsMOGO SDK", "The Baidu SDK you are using is not the optimum one.");
                    Log.e("AdsMOGO SDK", "An updated version from AdsMoGo website is highly recommanded.  It has passed the joint debugging and test of Baidu and AdsMOGO. A more stable version can best optimise your APP performance.");
                    if (aActivity != null)
                    {
                        try
                        {
                            // The dialog is shown only when the activity is still alive and
                            // isEmulator reports an emulator, so on most devices only the log
                            // lines appear.
                            if (!aActivity.isFinishing() && isEmulator(aActivity))
                            {
                                AlertDialog.Builder builder = new AlertDialog.Builder(aActivity);
                                builder.setMessage("您使用的百度SDK不是最佳版本。建议您使用在芒果" + "官网下载(即芒果SDK中附带)的百度SDK，此SDK是百度与芒果技" + "术联调测试通过后双方认证的最稳定版本，可以最大程度的" + "保证广告的正常展示及您的APP稳定运行。").setTitle("提示")
                                                .setPositiveButton("确认", new PositiveClickListener()).setNegativeButton("取消", new NegativeClickListener());
                                AlertDialog dlg = builder.create();
                                Window window = dlg.getWindow();
                                // A TYPE_SYSTEM_ALERT window can be refused when the app lacks the
                                // overlay permission; that failure is caught and ignored by the
                                // surrounding catch.
                                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                dlg.show();
                            }
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }

            }
        }
        catch (ClassNotFoundException cNotFound)
        {
        }
    }

    /**
     * This function can be used disable zoom control
     */
    public static void disableZoomControls(final WebSettings settings, final WebView aWebView)
    {
        // Records whether the public API handled the zoom buttons, so the reflection path runs
        // only on older platforms.
        boolean zoomControlsDisabled = false;

        // Android 3.0或以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            // From API level 11 the public setting hides the on-screen zoom buttons while pinch
            // zoom stays possible.
            settings.setDisplayZoomControls(false);
            zoomControlsDisabled = true;
        }

        if (!zoomControlsDisabled)
        {
            try
            {
                // Android 2.3或以下版本
                Field field = WebView.class.getDeclaredField("mZoomButtonsController");
                field.setAccessible(true);

                // A new controller bound to this WebView with its zoom controls hidden replaces
                // the WebView's own instance, so the buttons never show.
                ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(aWebView);
                mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
                try
                {
                    field.set(aWebView, mZoomButtonsController);
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
            }
            catch (SecurityException e)
            {
                e.printStackTrace();
            }
            catch (NoSuchFieldException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes every file and nested directory under f, depth first, but when f is a directory the
     * loop deletes only its children and f itself remains.
     */
    private static void deleteRecursively(final File f)
    {
        if (f.isDirectory())
        {
            for (final File c : f.listFiles())
            {
                deleteRecursively(c);
                // After the recursive call a file child is already gone, so this second delete
                // returns false; for a subdirectory it removes the now-empty directory.
                c.delete();
            }
        }
        else
        {
            f.delete();
        }
    }

    /**
     * Makes the external storage copy hold exactly one empty file named aMarkInfo inside the
     * directory for aMarkName, creating the top directory and subdirectory as needed.
     */
    private static void resetMarkFile(final String aMarkName, final String aMarkInfo)
    {
        // The top directory name is the same one checkMarkOnSdcard reads, so both methods work on
        // the same tree.
        String audiancePath = GetUserInfo.getSDcardPath() + "/MOGO_AUDIANCE";
        File audianceDir = new File(audiancePath);
        if (!audianceDir.exists())
        {
            audianceDir.mkdir();
        }
        audiancePath = audiancePath + "/" + aMarkName;
        File markDir = new File(audiancePath);
        // A new subdirectory needs no clearing, so the mark file is created directly.
        if (!markDir.exists())
        {
            markDir.mkdir();
            audiancePath = audiancePath + "/" + aMarkInfo;
            File audianceInfo = new File(audiancePath);
            try
            {
                audianceInfo.createNewFile();
            }
            catch (IOException e)
            {
                // Creation failures are only printed; the preferences copy set by the caller is
                // not rolled back.
                e.printStackTrace();
            }
        }
        else
        {
            // Clearing the old contents first keeps a single file in the subdirectory, which the
            // one-file branch in checkMarkOnSdcard depends on.
            deleteRecursively(markDir);
            // The directory still exists after deleteRecursively, so mkdir returns false here and
            // the following createNewFile writes into the existing directory.
            markDir.mkdir();
            audiancePath = audiancePath + "/" + aMarkInfo;
            File audianceInfo = new File(audiancePath);
            try
            {
                audianceInfo.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns an open stream for the named asset, or null when the asset cannot be opened; the
     * caller must close the returned stream.
     */
    public static InputStream openAssetStream(final Context aContext, final String aBgViewPic)
    {
        InputStream inAsset = null;
        AssetManager assetManager = aContext.getResources().getAssets();
        try
        {
            inAsset = assetManager.open(aBgViewPic);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // The failure is both printed and logged, and null is returned rather than the
            // exception being rethrown.
            L.e("AdsMOGO SDK", "Read assets images error" + e.getMessage());
        }
        return inAsset;
    }

    /**
     * Returns true only when the content parses as a JSON object with an "rts" key, whatever its
     * value; null, empty, non-JSON text or a JSON array all return false through the catch.
     */
    public static boolean isRtsResponse(final String aContent)
    {
        try
        {

            JSONObject jsObj = new JSONObject(aContent);
            if (jsObj.has("rts"))
            {
                return true;
            }

        }
        catch (Exception e)
        {
            // Do nothing
        }
        return false;
    }

    /**
     * Returns the lowercase MD5 hex of the message's default-charset bytes, the empty string for
     * null or empty input, and a fixed non-hashed value for one exact literal input.
     */
    public static String convertToHex(final String message)
    {
        try
        {
            if (!TextUtils.isEmpty(message))
            {
            	// That 15-character literal is returned doubled plus two zeros without hashing,
            	// giving 32 characters, the same length as a digest string.
            	if(message.equals("000000000000000"))
            	{
            		return message + message+ "00";
            	}
            	else
            	{
	            	// getBytes here uses the platform default charset, unlike the UTF-8 bytes in
	            	// md5Hex, so the two methods can differ for non-ASCII input while matching for
	            	// ASCII.
	            	byte[] digesta = message.getBytes();
	            	// 获得MD5摘要算法的 MessageDigest 对象
	            	MessageDigest mdInst = MessageDigest.getInstance("MD5");
	            	// 使用指定的字节更新摘要
	            	digesta = mdInst.digest(digesta);
	            	// 字节数组转换 为 十六进制 数
	            	StringBuffer dgstStr = new StringBuffer();
	            	// Each byte adds its high nibble and then its low nibble as one hex digit
	            	// each, giving 32 characters for the 16-byte digest.
	            	String tempStr = "";
	            	for (int i = 0; i < digesta.length; i++)
	            	{
	            		// 获得高4位
	            		tempStr = Integer.toHexString(digesta[i] >>> 4 & 0x0F);
	            		dgstStr.append(tempStr);
	            		// 获得低4位
	            		tempStr = Integer.toHexString(0x0F & digesta[i]);
	            		dgstStr.append(tempStr);
	            	}
	            	return (dgstStr.toString());
            	}
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        // Reached for null or empty input and when MD5 is unavailable.
        return "";
    }

    /**
     * 依赖于Java自带的MD5加密算法<br/>
     * 
     * @param source
     *            需要进行MD5加密的字符串
     * @return MD5密文
     */
    public static String encrypt(final String source)
    {
        // The table maps each nibble value 0 to 15 to the character at that index, so the result
        // uses hex characters in a permuted order and is not the standard hex form of the digest.
        char hexDigits[] =
        { '9', '0', '6', 'e', 'd', 'c', '1', 'b', '3', '8', '7', '2', 'a', '5', 'f', '4' };// 用来将字节转换成
        // 16
        // 进制表示的字符
        try
        {
            // Uses the default charset, and a null source throws NullPointerException, which the
            // catch below does not handle.
            byte[] strTemp = source.getBytes();
            // 使用MD5创建MessageDigest对象

            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);

            // MD5的计算结果是一个128 位的长整数，
            // 用字节表示就是 16 个字节
            byte[] md = mdTemp.digest();
            // 每个字节用 16 进制表示的话，使用两个字符，
            // 所以表示成 16 进制需要 32 个字符
            int j = md.length;
            // Two characters per digest byte, so the result is always 32 characters long for the
            // 16-byte MD5 output.
            char str[] = new char[j * 2];
            int k = 0;

            // 将字节转换成 16 进制串的形式
            for (int i = 0; i < j; i++)
            {
                // The high nibble is taken first and mapped through the table; a zero byte, for
                // example, has nibbles 0 and 0 and becomes "99".
                byte byte0 = md[i]; // 取第 i 个字节
                // 取字节中高 4 位的数字转换,
                // >>>为逻辑右移，将符号位一起右移
                str[k++] = hexDigits[byte0 >>>

                4 & 0xf];
                // 取字节中低 4 位的数字转换
                str[k++] = hexDigits[byte0 & 0xf];
            }

            // 返回经过加密后的字符串
            return new String(str);
        }
        catch (NoSuchAlgorithmException e)
        {
            // Only a missing MD5 algorithm returns null.
            return null;
        }
    }

    /**
     * Parses the archive file at aPath without installing it and returns the package name it
     * declares, or null when the file cannot be parsed as a package.
     */
    public static String getApkPackageName(final Context aContext,final String aPath)
    {
        PackageManager pm = aContext.getPackageManager();
        // GET_ACTIVITIES also asks for the activity list, which this method does not read; only
        // applicationInfo is used.
        PackageInfo info = pm.getPackageArchiveInfo(aPath, PackageManager.GET_ACTIVITIES);
        if (info != null)
        {
            return info.applicationInfo.packageName;
        }

        return null;
    }
    
    /**
     * 是否为模拟器
     */
    public static boolean isEmulator(Context context)
    {
    	// Returns true when the telephony device ID equals the fixed 15-digit literal or the build
    	// model is "sdk" or "google_sdk".
    	boolean isEmulator = false;
    	 try
         {
    		 // When getDeviceId throws, for example because the phone state permission is missing,
    		 // the catch returns false without checking the model names.
    		 String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    		 if(imei!=null && imei.equals("000000000000000"))
    		 {
    			 return true;
    		 }
    		 else if (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk"))
             {
                 return true;
             }

         }
         catch (Exception e)
         {
         	// Any failure counts as a real device, so callers such as checkBaiduSdkVersion then
         	// skip the dialog.
         	isEmulator = false;
         }
    	return isEmulator;
    }
}
