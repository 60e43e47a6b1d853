package android.support.v7.app;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's ActionBar: hands on to the framework's action bar.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar){
        this.bar = bar;
    }

    public void setBackgroundDrawable(Drawable drawable){
        // Throws without a framework bar, where AppCompat gives no ActionBar at all.
        bar.setBackgroundDrawable(drawable);
    }
}
