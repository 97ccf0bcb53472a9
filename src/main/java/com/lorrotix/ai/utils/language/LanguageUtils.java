/*
 * Keeps the app's chosen locale as a language and country pair in AppConfig and applies it to a
 * Context's resources. changeLanguage pushes a locale into resources and then stores it.
 * attachBaseContext and the lifecycle callbacks reapply the stored pair to new contexts and
 * activities, but only when both parts are non-empty. getLanguage reads the stored pair, falls
 * back to the top activity's locale, and reduces it to one of three codes. setConfiguration
 * ignores the stored pair and sets the application context to the system's first preferred locale.
 */
package com.lorrotix.ai.utils.language;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.lorrotix.ai.app.AppConfig;

import java.util.Locale;

public class LanguageUtils {
    
    
    public static void changeLanguage(Context context,String language,String country){
        // Only when both arguments are empty is the stored pair cleared. Resources are not
        // touched, so the current locale stays until something else changes it.
        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)){
            //恢复默认设置
            AppConfig.INSTANCE.setLanguage("");
            AppConfig.INSTANCE.setCountry("");
        }else{
            // A single empty part still lands here. For example, ("en", "") is applied and saved
            // with an empty country, which attachBaseContext will later skip.
            Locale locale = new Locale(language, country);
            setAppLanguage(context, locale);
            // The locale is applied before it is saved. Saving uses the Locale's own getters, not
            // the raw arguments.
            saveLanguageSetting(context,locale);
        }
    }

    public static String getLanguage(String suf, Boolean mine) {
        String language = AppConfig.INSTANCE.getLanguage()+suf+AppConfig.INSTANCE.getCountry();
        // The combined string equals suf only when both stored fields are empty. With stored "zh"
        // and "TW" and suf "-", the result is "zh-TW". When mine is true, the stored value is
        // returned even if it is empty.
        if (mine || !language.equals(suf)) {
            return language;
        } else {
            // With nothing stored, the top activity's current locale is used instead. If there is
            // no activity, the result is just suf.
            Activity context = ActivityUtils.getTopActivity();
            Locale locale = context == null ? null : getAppLocale(context);
            if (locale != null) {
                return locale.getLanguage() + suf + locale.getCountry();
            }
            return language;
        }
    }

    public static String getLanguage() {
        String language = getLanguage("", false);
        // Region checks run before the "zh" check, so "zhHK" maps to "zh-tw" and not "zh-cn".
        // Anything unmatched, including an empty string, maps to "en".
        if (language.contains("TW") || language.contains("HK") || language.contains("MO")) {
            return "zh-tw";
        } else if (language.contains("zh") || language.contains("CN")) {
            return "zh-cn";
        } else {
            return "en";
        }
    }

    /**
     * Mutates the context's existing Configuration object and then commits it through
     * updateConfiguration with the current display metrics.
     */
    private static void setAppLanguage(Context context,Locale locale) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * Returns the same context, with its resources updated in place. Nothing is applied unless
     * both language and country are stored.
     */
    public static Context attachBaseContext(Context context) {
        String language = AppConfig.INSTANCE.getLanguage();
        String country = AppConfig.INSTANCE.getCountry();
        if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)){
            Locale locale = new Locale(language, country);
            setAppLanguage(context,locale);
        }
        return context;
    }

    /**
     * Only onActivityCreated does work; the other callbacks are empty.
     */
    public static Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            String language = AppConfig.INSTANCE.getLanguage();
            String country = AppConfig.INSTANCE.getCountry();
            if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)){
                // Skips reapplying when the activity's first locale already matches the stored
                // pair exactly.
                if(!isSameWithSetting(activity)){
                    Locale sLocale = new Locale(language, country);
                    setAppLanguage(activity,sLocale);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
    /**
     * 当前是否为设置里面的
     */
    private static boolean isSameWithSetting(Context context) {
        Locale locale = getAppLocale(context);
        String language = locale.getLanguage();
        String country = locale.getCountry();

        String cLanguage = AppConfig.INSTANCE.getLanguage();
        String cCountry = AppConfig.INSTANCE.getCountry();
        // Plain case-sensitive string equality. An empty stored country matches only a locale with
        // no country.
        return language.equals(cLanguage) && country.equals(cCountry);
    }

    /**
     * 保存语言设置
     *
     * @param locale 语言
     */
    private static void saveLanguageSetting(Context context,Locale locale) {
        AppConfig.INSTANCE.setLanguage(locale.getLanguage());
        AppConfig.INSTANCE.setCountry(locale.getCountry());
    }

    public static Locale getAppLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Returns only the first entry of the configuration's locale list.
        return configuration.getLocales().get(0);
    }


    /**
     * 获取系统首选语言
     */
    public static LocaleListCompat getSystemLanguage() {
        // Resources.getSystem reflects the device configuration, not any locale applied to the
        // app's own resources.
        Configuration configuration = Resources.getSystem().getConfiguration();
        return ConfigurationCompat.getLocales(configuration);
    }
    /**
     * 将应用上下文的语言设置为系统首选语言
     */
    public static void setConfiguration(final Context context) {
        if (context == null) return;
        final Locale locale = getSysPreferredLocale();
        Context appContext = context.getApplicationContext();
        Configuration appConfig = appContext.getResources().getConfiguration();
        appConfig.setLocale(locale);
        Resources appResources = appContext.getResources();
        // Changes the application context only. The activity passed in and the AppConfig pair are
        // left unchanged.
        appResources.updateConfiguration(appConfig, appResources.getDisplayMetrics());
    }

    private static Locale getSysPreferredLocale() {
        return LocaleList.getDefault().get(0);
    }
    
}
