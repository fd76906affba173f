/*
 * Binds the fragment's WebView field to the view with id b_wv_shelter when constructed, and sets
 * the field back to null on unbind. A second unbind throws, because the target reference is
 * cleared on the first call.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;

public class DisasterShelterFragment_ViewBinding implements Unbinder {
  private DisasterShelterFragment target;

  public DisasterShelterFragment_ViewBinding(DisasterShelterFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.b_wv_shelter, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    DisasterShelterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
