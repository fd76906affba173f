/*
 * Shows the shelter web page for the user's saved place inside a WebView. Dagger injects the
 * presenter in setupFragmentComponent. initView inflates the layout that holds the WebView.
 * initData then configures the WebView and loads the address that getUrl builds from the stored
 * longitude and latitude. onDestroyView destroys the WebView before handing off to the base class.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.mvp.fragment.BaseFragment;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.base.utils.WebUrl;
import com.tornerel.earthquakewarn.disaster.di.component.DaggerDisasterShelterComponent;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterShelterContract;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterShelterPresent;
import com.jess.arms.di.component.AppComponent;

/**
 * description: 展示 避难所 (the shelter web page around the user's saved place)
 */
public class DisasterShelterFragment extends BaseFragment<DisasterShelterPresent> implements DisasterShelterContract.View {

    /**
     * Set by DisasterShelterFragment_ViewBinding from R.id.b_wv_shelter and set back to null by
     * its unbind.
     */
    @BindView(R.id.b_wv_shelter)
    WebView mWebView;

    /**
     * Returns a new fragment with no arguments on each call; the page reads its place from
     * settings, not from a bundle.
     */
    public static DisasterShelterFragment getInstance() {
        return new DisasterShelterFragment();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds a fresh component for this fragment and injects its members.
        DaggerDisasterShelterComponent
                .builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.b_fragment_disaster_shelter, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        WebSettings webSettings = mWebView.getSettings();
        //H5页面需要Javascript
        webSettings.setJavaScriptEnabled(true);
        // DOM storage lets the page use localStorage and sessionStorage, which WebView turns off
        // by default.
        webSettings.setDomStorageEnabled(true);
        // Links open inside this page, not in an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getUrl());
    }

    /**
     * WebUrl.toShelter ends with "?", so the place follows as its first parameters.
     */
    @Override
    public String getUrl() {
        // Example: longitude 116.4 and latitude 39.9 give toShelter followed by
        // longitude=116.4&latitude=39.9, with WebUrl.isApp appended as it is.
        return WebUrl.toShelter + "longitude=" + Setting.getCurrentLongitude(getContext())
                + "&latitude=" + Setting.getCurrentLatitude(getContext()) + WebUrl.isApp;
    }

    @Override
    public void onDestroyView() {
        // The WebView goes with the view; the unbinding in super clears the field.
        mWebView.destroy();
        // Order matters: swapping these two lines would call destroy on a field that is already
        // null.
        super.onDestroyView();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }
}
