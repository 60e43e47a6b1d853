package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the ads library's banner view: a plain bar with no network, which shows "Ad" once
 * an ad is loaded.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * Ignores the request and never fetches; the real banner loads over the network.
     */
    public void loadAd(AdRequest request){
        setText("Ad");
    }
}
