package trace;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * Stand-in for the monitoring agent that a build-time plugin injected into the app (enter/exit pairs around
 * click, item, page and menu handlers, plus wrappers around HTTP calls). No registry serves it. The
 * enter/exit members record nothing; the HTTP wrappers pass each call through unchanged.
 */
public final class ClickTrace {

    private ClickTrace() {
    }

    public static void init(Context context) {
    }

    public static void onClickEnter(View view) {
    }

    public static void onClickExit() {
    }

    public static void onClickStart(View view) {
    }

    public static void onClickEnd() {
    }

    public static void enter(View view) {
    }

    public static void exit() {
    }

    public static void begin(View view) {
    }

    public static void end() {
    }

    public static void enterClick(View view) {
    }

    public static void exitClick() {
    }

    public static void record(View view) {
    }

    public static void finish() {
    }

    public static void recordClick(View view) {
    }

    public static void finishTrace() {
    }

    public static void endTrace() {
    }

    public static void beginItemSelected(View view, int position) {
    }

    public static void endItemSelected() {
    }

    public static void onPageSelectedEnter(int position) {
    }

    public static void onPageSelectedExit() {
    }

    public static void onMenuItemStart(MenuItem item) {
    }

    public static void onMenuItemEnd() {
    }

    /** Hook run before a connection is used; nothing to add. */
    public static void prepare(URLConnection connection) {
    }

    public static int getResponseCode(HttpURLConnection connection) throws IOException {
        return connection.getResponseCode();
    }

    public static InputStream getInputStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    /** Hook run on a request before it is sent; nothing to add. */
    public static void applyDefaults(HttpRequest request) {
    }

    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}
