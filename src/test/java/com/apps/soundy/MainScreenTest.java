/*
 * Drives MainScreen through Robolectric and checks its behavior from the outside: collapsed
 * sections built from the Pictures assets, sounds copied to external storage, a first-launch tip,
 * tap-to-play with one player at a time, an interstitial on every fifth tap, long-press sharing
 * and the team menu item. Each test builds a fresh activity with launch() and finds tiles by
 * section and child index. Player states and dialogs are read through Robolectric shadows instead
 * of real playback or drawing.
 */
package com.apps.soundy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void tellPlayersTheSoundsLength() {
        // Every media source reports a 400 ms duration with no preparation delay, so a started
        // player completes once the main looper is idled past 400 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    private MainScreen launch() {
        return Robolectric.buildActivity(MainScreen.class).setup().get();
    }

    private View tile(MainScreen activity, int section, int index) {
        // Child t is the t-th picture in that section's asset folder, as the launch test checks;
        // child 0 of the animal section plays and shares cat.mp3.
        return ((RelativeLayout) activity.findViewById(section)).getChildAt(index);
    }

    @Test
    public void launchBuildsCollapsedSectionsFromAssetsAndCopiesSounds() throws Exception {
        MainScreen activity = launch();
        int[] headerIds = {R.id.animaltext, R.id.birdtext, R.id.reactiontext};
        String[] headers = {"Animals", "Birds", "Reactions"};
        for (int s = 0; s < 3; s++) {
            TextView header = activity.findViewById(headerIds[s]);
            assertEquals(headers[s], header.getText().toString());
            RelativeLayout section = (RelativeLayout) header.getTag();
            assertEquals(View.INVISIBLE, section.getVisibility());
            String[] pictures = activity.getAssets().list("Pictures/" + headers[s]);
            // One tile per picture file, in listing order, each tagged with the picture name
            // turned into an .mp3 name.
            assertEquals(pictures.length, section.getChildCount());
            for (int t = 0; t < pictures.length; t++) {
                assertEquals(pictures[t].replace(".png", ".mp3"), section.getChildAt(t).getTag());
            }
        }
        for (String sound : activity.getAssets().list("Sounds")) {
            // Each file under Sounds must exist, non-empty, in the app's external files folder.
            assertTrue(sound, new File(activity.getExternalFilesDir(null), sound).length() > 0);
        }
        // The banner shows "Ad" only after its loadAd runs, so this proves the activity requested
        // a banner.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void tipShowsOnFirstLaunchOnly() {
        launch();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        assertEquals("Tap to play..... Hold to share", shadowOf(tip).getMessage().toString());
        launch();
        // A second activity in the same test shows no new dialog, so the first-launch mark
        // outlives the first activity.
        assertSame(tip, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void headerTapExpandsAndSecondTapCollapses() {
        MainScreen activity = launch();
        View header = activity.findViewById(R.id.birdtext);
        header.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.birdlayout).getVisibility());
        header.performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.birdlayout).getVisibility());
    }

    @Test
    public void tileTapPlaysItsSoundAndStopsThePlayingOne() throws Exception {
        MainScreen activity = launch();
        // assets sit in one package file, so a sound's offset there names it
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
        tile(activity, R.id.animallayout, 0).performClick();
        // Idling lets work posted by the tap finish before the player's state is read.
        ShadowLooper.idleMainLooper();
        MediaPlayer first = activity.player;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
        long offset = activity.getAssets().openFd("Sounds/cat.mp3").getStartOffset();
        // Matching cat.mp3's offset shows the first animal tile plays that asset straight from the
        // package file.
        assertEquals(DataSource.toDataSource("offset " + offset), shadowOf(first).getDataSource());

        tile(activity, R.id.birdlayout, 0).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping another tile releases the playing player before a new one starts.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = activity.player;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(second).getState());

        // a finished player is released as well
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second is past the 400 ms duration, so the second sound has completed.
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(second).getState());
        tile(activity, R.id.birdlayout, 0).performClick();
        // Even a completed player is released on the next tap, without any looper idle.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void everyFifthTapShowsTheInterstitialAndAClosedOneLoadsAnother() {
        MainScreen activity = launch();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        View tile = tile(activity, R.id.animallayout, 1);
        for (int n = 0; n < 4; n++) {
            tile.performClick();
        }
        // Four taps leave the tip as the latest dialog, so no interstitial has shown yet.
        assertSame(tip, ShadowAlertDialog.getLatestAlertDialog());
        tile.performClick();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        // The fifth tap shows the loaded interstitial and resets the counter to zero; show() also
        // leaves the ad unloaded.
        assertEquals(0, activity.clickcount);
        assertFalse(activity.mInterstitialAd.isLoaded());
        ad.dismiss();
        // Dismissing queues the dialog's dismiss listener; idling runs it, onAdClosed fires and
        // the activity loads a new ad.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void longPressSharesTheCopiedSound() {
        MainScreen activity = launch();
        tile(activity, R.id.animallayout, 0).performLongClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Sound", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mp3", send.getType());
        File sound = new File(activity.getExternalFilesDir(null), "cat.mp3");
        // The shared stream is a file URI to the external copy, not the packaged asset.
        assertEquals(Uri.fromFile(sound), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(sound.exists());
    }

    @Test
    public void teamMenuItemOpensTheTeamScreen() {
        MainScreen activity = launch();
        shadowOf(activity).clickMenuItem(R.id.team);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Team.class.getName(), started.getComponent().getClassName());
        Team team = Robolectric.buildActivity(Team.class, started).setup().get();
        TextView text = (TextView) ((ViewGroup) team.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(team.getString(R.string.team_text), text.getText().toString());
    }

    @Test
    public void soundIsThePictureNameBeforeTheFirstDot() {
        Item item = new Item();
        item.SetPicture("big.cat.png");
        // The sound name is the picture name cut at its first dot plus ".mp3", so "big.cat.png"
        // gives "big.mp3", not "big.cat.mp3".
        assertEquals("big.mp3", item.GetSound());
    }
}
