package net.renvonia.haoyixue.ecp.android.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.renvonia.haoyixue.ecp.android.application.AppContext;

/** Shared helpers: the server's addresses, the session and small view and date helpers. */
public class Utils {

    private static String updateUrl;

    /** The stored server address, as stored (no scheme). */
    public static String getHostUrl() {
        return SharedPreferencesUtil.getServerAddress(AppContext.getContext());
    }

    public static String getServerUrl() {
        return "http://" + getHostUrl();
    }

    public static String getCK() {
        return SharedPreferencesUtil.getCK(AppContext.getContext());
    }

    public static String getPkDomain() {
        return SharedPreferencesUtil.getPkDomain(AppContext.getContext());
    }

    public static void setUpdateUrl(String url) {
        updateUrl = url;
    }

    public static String getUpdateUrl() {
        return updateUrl;
    }

    public static int getpxfromdp(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static void setWidth(View view, int dp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getpxfromdp(view.getContext(), dp);
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int dp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getpxfromdp(view.getContext(), dp);
        view.setLayoutParams(params);
    }

    /** A time in milliseconds as date and time of day. */
    public static String getdate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** A time in milliseconds as a date. */
    public static String getdates(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /** Shows an HTML fragment in a WebView. */
    public static void setContent(String html, WebView webView) {
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }
}
