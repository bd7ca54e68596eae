/*
 * Forwards listener removal and registration for a WebView and script source straight to
 * WebViewMessaging, adding no logic of its own.
 */
package com.iab.omid.library.bytedance2.utils;

import android.webkit.WebView;

import java.util.Set;

import w0.WebViewMessaging;

public class i_2 {
  public void a(WebView webView, String jsSource) {
    WebViewMessaging.removeListener(webView, jsSource);
  }

  public void a(WebView webView, final String jsSource, Set<String> embeddedScripts,
      final WebViewMessaging.Listener resultHandler) {
    WebViewMessaging.addListener(webView, jsSource, embeddedScripts, resultHandler);
  }
}
