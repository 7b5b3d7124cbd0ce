/*
 * Shows either a web page or an HTML string in an embedded WebView, inside a Bluetooth-aware base
 * activity. Callers start it through load, loadUrl or loadContent, which put the url, title and
 * content into the intent. init reads them back, configures the view's settings and clients, then
 * loads the url, or the HTML content when the url is empty. ChromeClient drives the progress bar,
 * title and script alerts and starts file pickers, keeping the page's callback in a field until
 * onActivityResult answers it. WebClient keeps web schemes inside the view and hands other schemes
 * to the system.
 */
package com.garvolin.connect.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityBlogBinding;
import com.garvolin.library.util.Network;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.google.android.material.snackbar.Snackbar;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.lang.reflect.Field;

public class WebActivity extends BluetoothActivityNew<ActivityBlogBinding> {
    /**
     * Intent extra keys shared by load and parseIntent; if one side changes without the other, the
     * matching field reads back as null.
     */
    public final static String URL_KEY = "extra_url";
    public final static String TITLE_KEY = "extra_title";
    public final static String CONTENT_KEY = "extra_content";
    /**
     * Request codes that onActivityResult uses to tell which pending callback field to answer.
     */
    private final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 102;
    private final static int FILECHOOSER_RESULTCODE = 101;
    /**
     * Pending single-Uri upload callback from the openFileChooser overloads; set in
     * openFileChooserImpl, answered once and cleared in onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-Uri upload callback from onShowFileChooser; answered once and cleared in
     * onActivityResult.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Url of web page.
     */
    private String url;
    /**
     * Title of web page.
     */
    private String mTitle;

    /**
     * Content of web page.
     */
    private String content;

    /**
     * Both url and content travel in the intent; init prefers the url whenever it is non-empty, so
     * content is shown only when url is "".
     */
    public static void load(Context context, String url, String content, String title) {
        Log.d("dev-----", url);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(CONTENT_KEY, content);
        context.startActivity(intent);
    }

    /**
     * Passes empty content so init takes the url branch.
     */
    public static void loadUrl(Context context, String url, String title) {
        load(context, url, "", title);
    }

    /**
     * Passes an empty url so init falls through to loadDataWithBaseURL with the content.
     */
    public static void loadContent(Context context, String content, String title) {
        load(context, "", content, title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mWebView.onResume();
    }

    @Override
    protected void onPause() {
        // The view is paused before super.onPause; the page name is then stored in the base
        // class's currentPage and reported through uploadPageInfo.
        binding.mWebView.onPause();
        super.onPause();
        currentPage = "PAGE_GARVOLIN_WEB";
        uploadPageInfo();
    }

    @Override
    protected void onDestroy() {
        // Tears the view down before super.onDestroy; after destroy() the view must not be touched
        // again.
        binding.mWebView.setFocusable(true);
        binding.mWebView.removeAllViews();
        binding.mWebView.clearHistory();
        binding.mWebView.destroy();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: in portrait it steps back through history and finishes only
        // when there is none left; in landscape it does nothing.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                if (binding.mWebView.canGoBack()) {
                    binding.mWebView.goBack();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("deprecation")
    private void zoomedOut() {
        binding.mWebView.getSettings().setSupportZoom(true);
        binding.mWebView.getSettings().setUseWideViewPort(true);
        binding.mWebView.getSettings().setBuiltInZoomControls(true);
        binding.mWebView.getSettings().setDisplayZoomControls(false);
    }

    @Override
    public void init() {
        binding.titleLayout.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before the load step below, which reads url and content.
        parseIntent();

        // Enable Javascript.
        enableJavascript();
        /* Enable caching. */
        enableCaching();
        // 设置式样，重要
        enableClient();
        // All settings and both clients are in place before the first load so that load already
        // uses them.
        enableAdjust();
        // 加载需要显示的网页
        if (!StringUtil.isEmpty(url)) {
        	// If a url is set but the network is down, only the toast appears; content is not
        	// tried as a fallback.
        	if (Network.getInstance().isConnected())
        	    binding.mWebView.loadUrl(url);
        	else
        		ToastUtil.showLong("\"请打开网络后重新加载。。。\"");
        } else if (!StringUtil.isEmpty(content)) {
            binding.mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
        // Page scripts reach WebAppInterface under the name "android", for example
        // android.toGo(1).
        binding.mWebView.addJavascriptInterface(new WebAppInterface(), "android");
    }

    // js调用原生方法
    public class WebAppInterface {

        @JavascriptInterface
        public void toGo(int num) {
            if (num == 1) {
                WebActivity.this.finish();
            }
        }
    }

    /**
     * Hands the given Url to whatever app handles a view intent for it.
     */
    public void openWeiboBrowser(String Url) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(Url));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }

    /**
     * Like openWeiboBrowser, but with a fixed custom-scheme uri and the default category added.
     */
    public void openWeibo() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("sinaweibo://userinfo?uid=0000000000"));
        startActivity(intent);
    }

    /**
     * Set the chrome client and the web view client.
     */
    private void enableClient() {
        binding.mWebView.setWebChromeClient(new ChromeClient());
        binding.mWebView.setWebViewClient(new WebClient());
    }

    /**
     * Fit web page into window.
     */
    private void enableAdjust() {
        // SINGLE_COLUMN with overview mode fits the page to the screen width.
        binding.mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.mWebView.getSettings().setLoadWithOverviewMode(true);
    }

    /**
     * Flips the stored url between its plain and "White" names on each configuration change; only
     * the field changes, the shown page is not reloaded here. Example: ".../page2.html" ends with
     * "2.html", so it becomes ".../pageWhite2.html"; the next change finds "White" and removes it,
     * giving ".../page2.html" again. Checks run in order 1 to 5, then fall back to ".html", so
     * ".../index.html" becomes ".../indexWhite.html". replace acts on every occurrence of the
     * matched text.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String newUrl;
        if (url.contains("White")) {
            newUrl = url.replace("White", "");
        } else {
            if (url.endsWith("1.html")) {
                newUrl = url.replace("1.html", "White1.html");
            } else if (url.endsWith("2.html")) {
                newUrl = url.replace("2.html", "White2.html");
            } else if (url.endsWith("3.html")) {
                newUrl = url.replace("3.html", "White3.html");
            } else if (url.endsWith("4.html")) {
                newUrl = url.replace("4.html", "White4.html");
            } else if (url.endsWith("5.html")) {
                newUrl = url.replace("5.html", "White5.html");
            } else {
                newUrl = url.replace(".html", "White.html");
            }
        }
        Log.d("dev----change11111", newUrl);
        url = newUrl;
    }

    /**
     * Enable cache for web view.
     */
    private void enableCaching() {
        binding.mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.mWebView.getSettings().setAllowFileAccess(true);
    }

    /**
     * Enable JavaScript.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void enableJavascript() {
    	// Enable Javascript.
        binding.mWebView.getSettings().setJavaScriptEnabled(true);
        // 原生的WebView对js的alert的支持，不会弹出框提示，因此需要重写WebChromeClient类的onJsAlert方法
        binding.mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        // Enables DOM storage so page scripts can use localStorage and sessionStorage.
        binding.mWebView.getSettings().setDomStorageEnabled(true);
    }

    /**
     * Parse intent parameters.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra(URL_KEY);
        mTitle = intent.getStringExtra(TITLE_KEY);
        content = intent.getStringExtra(CONTENT_KEY);
    }

    /**
     * 去掉webView的缩放按钮
     */
    public void setZoomControlGone(View mWebView) {
        Field field;
        try {
            // 隐藏WebView的缩放控件
            field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(mWebView);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(mWebView, mZoomButtonsController);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * 位于Web页面中的JavaScript可以进行alert()、confirm()、prompt()调用，在Android WebView中，JavaScript代码中调用alert()弹出的消息是不提示的。
     * 所以需要使用WebChromeClient对其处理，代码如下：
     */
    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar tracks load progress and is hidden only at exactly 100.
            binding.progress.setProgress(newProgress);
            if (newProgress == 100) {
                binding.progress.setVisibility(View.GONE);
            } else {
                binding.progress.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title containing a dot, such as "page.html", is replaced by the title passed in
            // the intent; any other page title is shown as is.
            if (title.contains(".")) {
                binding.titleLayout.tvTitle.setText(mTitle);
            } else {
                binding.titleLayout.tvTitle.setText(title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
            dialog.setTitle("注意").setMessage(message).setPositiveButton("确定", null);
            dialog.setCancelable(false);
            dialog.create().show();
            // Confirms right away, so the script continues without waiting for the dialog, which
            // only shows the message.
            result.confirm();
            return true;
        }

        /**
         * These openFileChooser overloads are not overrides; older WebView versions find them by
         * exact name and signature, so renaming them stops uploads there.
         */
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserImpl(uploadMsg, acceptType);
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserImpl(uploadMsg, "");
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg, acceptType);
        }

        /**
         * Only the first accept type is used; returning true promises that uploadMsg will be
         * answered later, which onActivityResult does.
         */
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
            String acceptTypes[] = fileChooserParams.getAcceptTypes();
            String acceptType = "";
            if (acceptTypes != null && acceptTypes.length > 0) {
                acceptType = acceptTypes[0];
            }
            openFileChooserImplForAndroid5(uploadMsg, acceptType);
            return true;
        }
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg, String acceptType) {
        String TYPE_IMAGE = "image/*";
        String INTENT_ACTION_GET_CONTENT = "android.intent.action.GET_CONTENT";
        String CATEGORY_OPENABLE = "android.intent.category.OPENABLE";
        mUploadMessage = uploadMsg;
        if (TextUtils.isEmpty(acceptType.trim())) {
            acceptType = TYPE_IMAGE;
        }
        Intent i = new Intent(INTENT_ACTION_GET_CONTENT);
        i.addCategory(CATEGORY_OPENABLE);
        i.setType(acceptType);
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg, String acceptType) {
        String TYPE_IMAGE = "image/*";
        String INTENT_ACTION_GET_CONTENT = "android.intent.action.GET_CONTENT";
        String INTENT_ACTION_CHOOSER = "android.intent.action.CHOOSER";
        String EXTRA_INTENT = "android.intent.extra.INTENT";
        String EXTRA_TITLE = "android.intent.extra.TITLE";
        String CATEGORY_OPENABLE = "android.intent.category.OPENABLE";
        mUploadMessageForAndroid5 = uploadMsg;
        if (TextUtils.isEmpty(acceptType.trim())) {
            acceptType = TYPE_IMAGE;
        }
        Intent contentSelectionIntent = new Intent(INTENT_ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(CATEGORY_OPENABLE);
        contentSelectionIntent.setType(acceptType);
        // Builds the chooser by hand: a CHOOSER intent wrapping the GET_CONTENT intent plus a
        // title, the same shape Intent.createChooser produces.
        Intent intent = new Intent(INTENT_ACTION_CHOOSER);
        intent.putExtra(EXTRA_INTENT, contentSelectionIntent);
        intent.putExtra(EXTRA_TITLE, "Image Chooser");
        startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each branch answers its callback exactly once and then nulls it. If the user backs out,
        // resultCode is not RESULT_OK, so result is null: the older path passes null and the newer
        // one passes an empty array, which tells the WebView that nothing was chosen.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5) return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    /**
     * 在加载页面的时候，WebViewClient可以进行一些处理，比如拦截URL，重定向URL等处理
     */
    private class WebClient extends WebViewClient {
        /**
         * Web navigations are loaded into this same WebView; other schemes are handed to the
         * system as a view intent. True stops the WebView from handling it itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            if (url != null) {
                // A null scheme, as with a relative or scheme-less string, is loaded in this view;
                // for example "tel:123" has scheme "tel" and goes to the system instead.
                String scheme = Uri.parse(url).getScheme();
                if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                        || scheme.equalsIgnoreCase("file") || scheme.equalsIgnoreCase("about")
                        || scheme.equalsIgnoreCase("data")) {
                    view.loadUrl(url);
                } else {
                    try {
                        // If no app handles the scheme, the exception is logged and the navigation
                        // is dropped.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            // True in every case, because each branch above has already loaded or dispatched the
            // url itself.
            return true;
        }

        public void onPageFinished(WebView view, String url) {
        }

        /**
         * This newer error callback also fires for failed subresources such as images, so a broken
         * image alone can show the snackbar.
         */
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Snackbar.make(view, "加载错误", Snackbar.LENGTH_LONG).show();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The older callback reports main-page failures with the numeric error code in the
            // message.
            Snackbar.make(view, "加载错误errorCode:" + errorCode, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity only receives touches that no view consumed; only ACTION_UP is passed on,
        // to an empty handler.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handleTapEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private void handleTapEvent(MotionEvent event) {
    }

    @Override
    public int getLayoutId() {
        // The layout must provide mWebView, progress and titleLayout, which the binding uses
        // throughout.
        return R.layout.activity_blog;
    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket mCurrentPacket) {

    }

    @Override
    public void connectedA(String from, String name) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }
}
