/*
 * Toolbar page with a single WebView that loads the URL passed under the url_key argument; the
 * toolbar's back button pops the page.
 */
package lib.app.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.valleria.trafficIcon.R;

import kit.core.android.ui.BaseFragment;

/**
 * Shows the page at the "url_key" argument.
 */
public class WebFragment extends BaseFragment {

    public static WebFragment newInstance(Bundle args) {
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        initToolbar(view, R.id.toolbar);
        WebView webView = view.findViewById(R.id.webView);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Requires arguments, so create the page through newInstance with a bundle holding
        // url_key.
        webView.loadUrl(getArguments().getString("url_key"));
        // attachView makes the root clickable, so taps do not fall through to the page beneath.
        return attachView(view);
    }
}
