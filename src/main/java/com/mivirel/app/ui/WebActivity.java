/*
 * Shows a web page in a WebView, with a title taken from the intent. start builds that intent.
 * When hasHeader is true, which is the default, the page is requested with the stored api_token,
 * the app version code and a platform marker as HTTP headers. The URL goes through ProxySettings
 * before loading, and a loading dialog opens once loading starts. Page scripts get a JsInterface
 * named "huoqiu", whose methods post toast, copy and stock-opening work to the UI thread.
 */
package com.mivirel.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mivirel.app.AppContext;
import com.mivirel.app.AppInitializer;
import com.mivirel.app.R;
import com.mivirel.app.http2.ProxySettings;
import com.mivirel.app.utils.DialogUtils;
import com.mivirel.app.widget.AppTitle;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 用WebView加载网页的界面。
 * </p><br/>
 *
 * 类型：Activity。<br/>
 *
 */
public class WebActivity extends Activity implements View.OnClickListener {

  private String url;
  private String title;
  
  private WebView webView;
  
  boolean hasHeader;
  
  Map<String, String> headers;
  
  Dialog loadingDialog;
  
  /**
   * <p>
   * 准备开启本页。
   * </p>
   * 
   * @param spoon
   *          启动本页的Context。
   * @param title
   *          页面标题。
   * @param the_url
   *          要加载的Url。
   */
  public static void start(Context spoon, String title, String the_url) {
    // The three-argument form always asks for the auth headers.
    start(spoon, title, the_url, true);
  }
  
  public static void start(Context spoon, String title, String the_url, boolean hasHeader) {
    Intent intent = new Intent(spoon, WebActivity.class);
    intent.putExtra("url", the_url);
    intent.putExtra("title", title);
    intent.putExtra("hasHeader", hasHeader);
    spoon.startActivity(intent);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web);
    
    webView = (WebView) findViewById(R.id.webview);
    webView.setBackgroundColor(getResources().getColor(R.color.cf_black_bg));
    // Setting alpha to 0 after the colour makes the WebView's own background fully transparent.
    webView.getBackground().setAlpha(0);
    AppTitle mTitle = (AppTitle) findViewById(R.id.activity_web_title);
    // 获得url
    url = getIntent().getStringExtra("url");
    title = getIntent().getStringExtra("title");
    // The default of true matches the three-argument start.
    hasHeader = getIntent().getBooleanExtra("hasHeader", true);
    findViewById(R.id.ll_left_title).setOnClickListener(this);
    mTitle.titleView.setText(title);
    initWebView();
  }
  
  private void initWebView() {
    WebSettings settings = webView.getSettings();
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    // JavaScript is enabled because pages call the JsInterface registered below.
    settings.setJavaScriptEnabled(true);
    // 设置WebViewClient和WebChromeClient
    webView.setWebViewClient(new WebActivityViewClient(this));
    webView.setWebChromeClient(new WebActivityChromeClient(this));
    // js访问android接口
    webView.addJavascriptInterface(new JsInterface(), "huoqiu");
    
    // 用于验证的头信息
    if (hasHeader) {
      // The map is built only here; when hasHeader is false, headers stays null and is passed to
      // loadUrl as null.
      headers = new HashMap<String, String>();
      String token = AppContext.getInstance().getPreference("api_token", "");
      // An empty or null token is sent as an empty header value rather than omitted.
      headers.put("api_token", TextUtils.isEmpty(token) ? "" : token);
      headers.put("version", AppInitializer.versionCode + "");
      headers.put("platform", "android");
    }
    // 加载url
    webView.loadUrl(target(url), headers);
    // The dialog is shown after loadUrl is called and kept in loadingDialog.
    loadingDialog = DialogUtils.showLoadingDialog(WebActivity.this);
  }
  
  /** The url on the server the requests go to (http2.ProxySettings); kept as it is when it is no URL. */
  String target(String the_url) {
    try {
      return ProxySettings.getInstance(this).target(the_url).toString();
    } catch (MalformedURLException e) {
      return the_url;
    }
  }
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_left_title:
        finish();
        break;
      
      default:
        break;
    }
    
  }
  
  public class JsInterface {
    /**
     * Gives runnables built with this interface object a direct reference to the activity.
     */
    final WebActivity activity = WebActivity.this;
    
    @JavascriptInterface
    public void show(String msg) {
      // Methods marked with JavascriptInterface run on a WebView thread rather than the main
      // thread, so each one posts its UI work through runOnUiThread.
      WebActivity.this.runOnUiThread(new JsToastRunnable(this, msg));
    }
    
    @JavascriptInterface
    public void copy(String msg) {
      WebActivity.this.runOnUiThread(new JsCopyTextRunnable(this, msg));
    }
    
    @JavascriptInterface
    public void jump(String stockName, String stockCode, String type) {
      WebActivity.this.runOnUiThread(new JsOpenStockRunnable(this, stockName, stockCode, type));
    }
  }
  
}
