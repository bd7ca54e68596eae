/*
 * Loads, in a web view, the page its intent's config gives for the default locale's language.
 */
package com.prisario.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.Locale;

import policy.PrivacyPolicyConfig;

/**
 * Stand-in for the maker's privacy library: shows the configured policy page, in the app's
 * language, in a web view.
 */
public class PrivacyPolicyActivity extends Activity {

    private static final String EXTRA_CONFIG = "privacy_config";

    public static void start(Context context, PrivacyPolicyConfig config) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class).putExtra(EXTRA_CONFIG, config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyPolicyConfig config = (PrivacyPolicyConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        setTitle(config.getTitle());
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(config.getUrl(Locale.getDefault().getLanguage()));
    }
}
