/*
 * Opens the given url in a full-screen WebView, with the given name as the action bar title.
 */
package pro.network.ovantica.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page at the extra "url", titled with the extra "name".
 */
public class WebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Without a WebViewClient, links clicked in the page would be handed to another app
        // instead of loading here.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
