/*
 * Shows the page at the EXTRA_STRING_URL intent extra in a full-screen WebView, finishing at once
 * when that extra is absent.
 */
package valmevik.com.streoapp.apps;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getStringExtra("EXTRA_STRING_URL") == null) {
			finish();
			return;
		}
		WebView mWebView = new WebView(WebViewActivity.this);
		setContentView(mWebView);
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(getIntent().getStringExtra("EXTRA_STRING_URL"));
	}

}
