package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the ads library's InterstitialAd, with no network: loadAd makes an ad loaded, show
 * uses it up in a plain dialog and tells the listener when that dialog is closed.
 */
public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context){
        this.context = context;
    }

    /**
     * The id is ignored, while the real ad needs one before loadAd.
     */
    public void setAdUnitId(String id){
    }

    public void setAdListener(AdListener adListener){
        listener = adListener;
    }

    public void loadAd(AdRequest request){
        // Loaded at once and with no listener call; the real ad loads asynchronously.
        loaded = true;
    }

    public boolean isLoaded(){
        return loaded;
    }

    public void show(){
        loaded = false;
        new AlertDialog.Builder(context).setMessage("Ad")
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onAdClosed();
                    }
                }).show();
    }
}
