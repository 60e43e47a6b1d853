/*
 * Builds a soundboard screen and wires up its ads. onCreate first copies every asset under Sounds
 * into the app's external files directory, so a share intent can point at a real file. It then
 * builds three collapsible sections of two-column image grids from Pictures/Animals,
 * Pictures/Birds and Pictures/Reactions, tagging each image with its sound file name. A tap plays
 * that sound from the assets through the single shared player field and counts toward an
 * interstitial ad on every fifth tap. A long press shares the copied file. The sections are
 * collapsed, the scroll view is put inside the inflated layout, and a one-time hint dialog is
 * driven by the FirstRun preference.
 */
package com.apps.soundy;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MainScreen extends AppCompatActivity {
    
    /**
     * Each holds "open" or "close" for its section. "open" means the next tap on the header
     * collapses the section, and the listener flips the value after each tap.
     */
    String animalcondition="open",birdcondition="open",reactioncondition="open";
    /**
     * Counts taps on pictures. addclick resets it to 0 on the fifth tap, so it stays between 0 and
     * 4 between taps.
     */
    public int clickcount=0;
    InterstitialAd mInterstitialAd;
    /**
     * Built once and reused for the banner and for every interstitial load.
     */
    AdRequest adRequest = new AdRequest.Builder().build();

    /**
     * The first tap releases this initial player and replaces it. From then on, the field always
     * refers to the player created by the latest tap.
     */
    public MediaPlayer player = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SharedPreferences sp = getPreferences(MODE_PRIVATE);

        // The key is written only when absent, so later launches keep the false value stored once
        // the hint dialog has been shown.
        if (!sp.contains("FirstRun")){
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean("FirstRun", true);
            edit.apply();
        }

        // copy the bundled sounds to external storage so they can be shared
        AssetManager assetManager = getAssets();
        String[] files = null;
        try {
            // If listing fails, files stays null and the copy loop below is skipped entirely.
            files = assetManager.list("Sounds");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (files != null){
            for(String filename : files) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open("Sounds/" + filename);

                    // The copy keeps the asset's file name, which is what the long-press share
                    // later looks up through the image's tag.
                    File outFile = new File(getExternalFilesDir(null), filename);
                    out = new FileOutputStream(outFile);
                    copyFile(in, out);
                } catch(IOException e) {
                }
                finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            // NOOP
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            // NOOP
                        }
                    }
                }
            }
        }



        // Converts 10dp to whole pixels, truncating; at density 2.0 this gives 20.
        int margpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, getResources().getDisplayMetrics());
        final RelativeLayout layout = new RelativeLayout(this);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The fullscreen window flag is set before the superclass onCreate runs.
        super.onCreate(savedInstanceState);

        // Used as the header text size and also added as raw pixels to the section margins below.
        int textpx = 35;
        final TextView tAnimals = new TextView(this);
        tAnimals.setId(R.id.animaltext);
        tAnimals.setText("Animals");
        tAnimals.setTextSize(textpx);
        tAnimals.setTextColor(Color.rgb(126,87,194));
        // Kept final because the Animals header listener reapplies these same params when the
        // section expands.
        final RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textparams.setMargins(0,margpx,0,margpx);
        tAnimals.setTypeface(null, Typeface.BOLD);
        tAnimals.setLayoutParams(textparams);

        final RelativeLayout animalslayout = new RelativeLayout(this);
        // Reapplied by the header listener on expand, restoring the section's original size and
        // margins.
        final RelativeLayout.LayoutParams animallayoutparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        layout.addView(tAnimals);
        // Top and bottom margins of twice margpx plus textpx; at density 2.0 that is 2*20+35 = 75
        // px, leaving room for the header above the grid.
        animallayoutparams.setMargins(0, margpx*2+textpx, 0, margpx*2+textpx);
        animalslayout.setLayoutParams(animallayoutparams);

        final ArrayList<Item> itemslist = new ArrayList<>();
        String[] list;
        try {
            // Entries come in the order the asset listing returns them. If listing fails, the list
            // stays empty and the section shows only its header.
            list = getAssets().list("Pictures/Animals");
            if (list.length > 0) {
                for (String file : list) {
                    Item item = new Item();
                    item.SetPicture(file);
                    itemslist.add(item);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        ScrollView scrollView = new ScrollView(this);
        RelativeLayout.LayoutParams scrolllayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrolllayout.addRule(RelativeLayout.BELOW, R.id.toptext);
        scrolllayout.addRule(RelativeLayout.ABOVE, R.id.adView);
        scrollView.setLayoutParams(scrolllayout);

        // ii drives both the column choice and the view id of each image. An image that fails to
        // open throws before the increment, so later images keep their parity and their run of
        // ids.
        int ii=0;
        final ArrayList<Integer> itemids = new ArrayList<>();
        for(Item item: itemslist){
            // The view is an ImageButton, so it responds to taps, but it is typed as ImageView for
            // the scaling and bitmap calls.
            ImageView imgview = new ImageButton(this);
            try {
                // Each image is a 150dp square, set 20dp in from its side edge and 30dp below the
                // image above it; at density 2.0 these are 300, 40 and 60 px.
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        150, getResources().getDisplayMetrics());
                int marginpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        20, getResources().getDisplayMetrics());
                int marginpxtop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        30, getResources().getDisplayMetrics());

                InputStream picture = getAssets().open("Pictures/Animals/"+item.GetPicture());
                Bitmap bmp = BitmapFactory.decodeStream(picture);
                picture.close();
                imgview.setImageBitmap(bmp);
                // Square params sized px by px; together with FIT_XY below, every picture is
                // stretched to the same square.
                RelativeLayout.LayoutParams imagedetails = new RelativeLayout.LayoutParams(px,px);
                imgview.setBackgroundColor(Color.TRANSPARENT);
                ActionBar actionBar = getSupportActionBar();
                actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorAccent)));

                // Even positions go in the left column and odd positions in the right column,
                // giving two images per row.
                if(ii%2==0) {
                    imagedetails.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    imagedetails.setMargins(marginpx, marginpxtop, 0, 0);
                }else{
                    imagedetails.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    imagedetails.setMargins(0, marginpxtop, marginpx, 0);
                }
                ii++;
                imgview.setScaleType(ImageView.ScaleType.FIT_XY);
                // Ids start at 1 because the increment comes first; RelativeLayout reads a rule
                // anchor of 0 as no anchor. Each section uses its own RelativeLayout, so equal ids
                // in different sections do not clash.
                imgview.setId(ii);
                itemids.add(imgview.getId());
                // The tag carries the derived sound file name. Both the tap and the long-press
                // listeners read it to find the sound.
                imgview.setTag(item.GetSound());
                imgview.setOnClickListener(pictureclicked);
                imgview.setOnLongClickListener(picturelongclicked);
                // From the third image on, each image sits below the image two ids earlier, which
                // is in the same column. For example, the fifth image, with id 5 and size 5, is
                // placed below get(2), which is id 3, the left image of the row above.
                if (itemids.size() > 2){
                    imagedetails.addRule(RelativeLayout.BELOW, itemids.get(itemids.size()-3));
                }
                animalslayout.addView(imgview, imagedetails);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        layout.addView(animalslayout);
        // The header's tag holds its section layout, so the listener reaches the grid through
        // getTag() without naming it.
        tAnimals.setTag(animalslayout);
        tAnimals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation pop = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.pop);
                view.startAnimation(pop);
                // Collapsing shrinks the grid to a 100dp-high block under the header and hides it.
                // INVISIBLE still takes up space, so the block keeps its room in the layout.
                if (animalcondition.equals("open")) {
                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            100, getResources().getDisplayMetrics());
                    RelativeLayout.LayoutParams layparams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, px);
                    layparams.addRule(RelativeLayout.BELOW, R.id.animaltext);
                    RelativeLayout.LayoutParams margparams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    margparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    margparams.setMargins(0, px, 0, 0);
                    // The header drops its centered margins and gets a 100dp top margin instead.
                    view.setLayoutParams(margparams);
                    ((RelativeLayout) view.getTag()).setLayoutParams(layparams);
                    ((RelativeLayout) view.getTag()).setVisibility(View.INVISIBLE);
                    animalcondition = "close";
                } else {
                    // Expanding reapplies the original params captured above and shows the grid
                    // again.
                    view.setLayoutParams(textparams);
                    ((RelativeLayout) view.getTag()).setLayoutParams(animallayoutparams);
                    ((RelativeLayout) view.getTag()).setVisibility(View.VISIBLE);
                    animalcondition = "open";
                }
            }
        });

        final TextView tBirds = new TextView(this);
        tBirds.setText("Birds");
        tBirds.setTextSize(textpx);
        tBirds.setTextColor(Color.rgb(126,87,194));
        RelativeLayout.LayoutParams textparams2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textparams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The id has to be set before getId() is read on the next line; before that, the layout
        // has no id to anchor the Birds header.
        animalslayout.setId(R.id.animallayout);
        textparams2.addRule(RelativeLayout.BELOW, animalslayout.getId());
        tBirds.setTypeface(null, Typeface.BOLD);
        tBirds.setLayoutParams(textparams2);
        layout.addView(tBirds);
        final RelativeLayout birdslayout = new RelativeLayout(this);
        final RelativeLayout.LayoutParams birdslayoutparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        birdslayoutparams.setMargins(0, margpx*2+textpx, 0, margpx*2+textpx);
        // The collapse branch of the Birds listener anchors the hidden grid below this id.
        tBirds.setId(R.id.birdtext);
        // The Birds grid is anchored below the Animals grid, not below its own header. Its top
        // margin of twice margpx plus textpx leaves the header room.
        birdslayoutparams.addRule(RelativeLayout.BELOW, animalslayout.getId());
        birdslayout.setLayoutParams(birdslayoutparams);

        final ArrayList<Item> itemslist2 = new ArrayList<>();
        String[] list2;
        try {
            list2 = getAssets().list("Pictures/Birds");
            if (list2.length > 0) {
                for (String file : list2) {
                    Item item = new Item();
                    item.SetPicture(file);
                    itemslist2.add(item);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Same placement and id scheme as the Animals grid, restarting at id 1 inside this
        // separate layout.
        int ii2=0;
        final ArrayList<Integer> itemids2 = new ArrayList<>();
        for(Item item: itemslist2){
            ImageView imgview2 = new ImageButton(this);
            try {
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        150, getResources().getDisplayMetrics());
                int marginpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        20, getResources().getDisplayMetrics());
                int marginpxtop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        30, getResources().getDisplayMetrics());

                InputStream picture = getAssets().open("Pictures/Birds/" + item.GetPicture());
                Bitmap bmp = BitmapFactory.decodeStream(picture);
                picture.close();
                imgview2.setImageBitmap(bmp);
                RelativeLayout.LayoutParams imagedetails = new RelativeLayout.LayoutParams(px, px);
                imgview2.setBackgroundColor(Color.TRANSPARENT);

                if (ii2 % 2 == 0) {
                    imagedetails.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    imagedetails.setMargins(marginpx, marginpxtop, 0, 0);
                } else {
                    imagedetails.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    imagedetails.setMargins(0, marginpxtop, marginpx, 0);
                }

                ii2++;
                imgview2.setScaleType(ImageView.ScaleType.FIT_XY);
                imgview2.setId(ii2);
                itemids2.add(imgview2.getId());
                imgview2.setTag(item.GetSound());
                imgview2.setOnClickListener(pictureclicked);
                imgview2.setOnLongClickListener(picturelongclicked);
                // Stacks each bird image under the one two ids earlier, which is in the same
                // column.
                if (itemids2.size() > 2) {
                    imagedetails.addRule(RelativeLayout.BELOW, itemids2.get(itemids2.size() - 3));
                }

                birdslayout.addView(imgview2, imagedetails);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        layout.addView(birdslayout);
        tBirds.setTag(birdslayout);
        tBirds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation pop = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.pop);
                view.startAnimation(pop);
                if (birdcondition.equals("open")) {
                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            100, getResources().getDisplayMetrics());
                    RelativeLayout.LayoutParams layparams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, px);
                    RelativeLayout.LayoutParams margparams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    margparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    margparams.setMargins(0, 0, 0, 0);
                    // On collapse, the header is pinned directly below the Animals grid with no
                    // margins, in place of its original params.
                    margparams.addRule(RelativeLayout.BELOW, R.id.animallayout);
                    view.setLayoutParams(margparams);
                    layparams.addRule(RelativeLayout.BELOW, R.id.birdtext);
                    ((RelativeLayout) view.getTag()).setLayoutParams(layparams);
                    ((RelativeLayout) view.getTag()).setVisibility(View.INVISIBLE);
                    birdcondition = "close";
                } else {

                    ((RelativeLayout) view.getTag()).setLayoutParams(birdslayoutparams);
                    ((RelativeLayout) view.getTag()).setVisibility(View.VISIBLE);
                    birdcondition = "open";
                }
            }
        });

        final TextView tReactions = new TextView(this);
        tReactions.setText("Reactions");
        tReactions.setTextSize(textpx);
        tReactions.setTextColor(Color.rgb(126,87,194));
        RelativeLayout.LayoutParams textparams3 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textparams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Set before getId() is read on the next line, so the Reactions header and grid can anchor
        // below the Birds grid.
        birdslayout.setId(R.id.birdlayout);
        textparams3.addRule(RelativeLayout.BELOW, birdslayout.getId());
        tReactions.setTypeface(null, Typeface.BOLD);
        tReactions.setLayoutParams(textparams3);
        layout.addView(tReactions);
        final RelativeLayout Reactionslayout = new RelativeLayout(this);
        final RelativeLayout.LayoutParams Reactionslayoutparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Reactionslayoutparams.setMargins(0, margpx*2+textpx, 0, margpx*2+textpx);
        tReactions.setId(R.id.reactiontext);
        Reactionslayoutparams.addRule(RelativeLayout.BELOW, birdslayout.getId());
        Reactionslayout.setLayoutParams(Reactionslayoutparams);

        final ArrayList<Item> itemslist3 = new ArrayList<>();
        String[] list3;
        try {
            list3 = getAssets().list("Pictures/Reactions");
            if (list3.length > 0) {
                for (String file : list3) {
                    Item item = new Item();
                    item.SetPicture(file);
                    itemslist3.add(item);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Same placement and id scheme again, restarting at id 1 inside this third layout.
        int ii3=0;
        final ArrayList<Integer> itemids3 = new ArrayList<>();
        for(Item item: itemslist3){
            ImageView imgview3 = new ImageButton(this);
            try {
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        150, getResources().getDisplayMetrics());
                int marginpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        20, getResources().getDisplayMetrics());
                int marginpxtop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        30, getResources().getDisplayMetrics());

                InputStream picture = getAssets().open("Pictures/Reactions/" + item.GetPicture());
                Bitmap bmp = BitmapFactory.decodeStream(picture);
                picture.close();
                imgview3.setImageBitmap(bmp);
                RelativeLayout.LayoutParams imagedetails = new RelativeLayout.LayoutParams(px, px);
                imgview3.setBackgroundColor(Color.TRANSPARENT);

                if (ii3 % 2 == 0) {
                    imagedetails.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    imagedetails.setMargins(marginpx, marginpxtop, 0, 0);
                } else {
                    imagedetails.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    imagedetails.setMargins(0, marginpxtop, marginpx, 0);
                }

                ii3++;
                imgview3.setScaleType(ImageView.ScaleType.FIT_XY);
                imgview3.setId(ii3);
                itemids3.add(imgview3.getId());
                imgview3.setTag(item.GetSound());
                imgview3.setOnClickListener(pictureclicked);
                imgview3.setOnLongClickListener(picturelongclicked);
                // Places each reaction image below the one two ids earlier, in the same column.
                if (itemids3.size() > 2) {
                    imagedetails.addRule(RelativeLayout.BELOW, itemids3.get(itemids3.size() - 3));
                }
                Reactionslayout.addView(imgview3, imagedetails);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        layout.addView(Reactionslayout);
        tReactions.setTag(Reactionslayout);
        tReactions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation pop = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.pop);
                view.startAnimation(pop);
                if (reactioncondition.equals("open")) {
                    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            100, getResources().getDisplayMetrics());
                    RelativeLayout.LayoutParams layparams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, px);
                    RelativeLayout.LayoutParams margparams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    margparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    margparams.setMargins(0, 0, 0, 0);
                    // On collapse, the header is pinned under the Birds grid with no margins, and
                    // the hidden grid goes below the header.
                    margparams.addRule(RelativeLayout.BELOW, R.id.birdlayout);
                    view.setLayoutParams(margparams);
                    layparams.addRule(RelativeLayout.BELOW, R.id.reactiontext);
                    ((RelativeLayout) view.getTag()).setLayoutParams(layparams);
                    ((RelativeLayout) view.getTag()).setVisibility(View.INVISIBLE);
                    reactioncondition = "close";

                } else {

                    ((RelativeLayout) view.getTag()).setLayoutParams(Reactionslayoutparams);
                    ((RelativeLayout) view.getTag()).setVisibility(View.VISIBLE);
                    reactioncondition = "open";
                }
            }
        });

        // The ScrollView holds the single layout that contains all three headers and grids.
        scrollView.addView(layout);
        // start with every section collapsed
        tAnimals.performClick();
        // Each performClick runs the header's listener, including its pop animation, and flips the
        // section from "open" to "close".
        tBirds.performClick();
        tReactions.performClick();


        // Only the inflated layout gives adView and topparent. The scroll rules above point at
        // toptext and adView, which are siblings only inside topparent.
        setContentView(R.layout.activity_main_screen);

        AdView mAdView = findViewById(R.id.adView);
        // The banner loads only if the inflated layout has an adView.
        if (mAdView != null) {
            mAdView.loadAd(adRequest);
        }

        RelativeLayout relativeLayout = findViewById(R.id.topparent);
        // The scroll view becomes a child of topparent, which is where its BELOW and ABOVE rules
        // can resolve.
        relativeLayout.addView(scrollView);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Reloads as soon as an interstitial is closed, so the next fifth tap can find a loaded
        // ad.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();

        // Defaults to true, but the first-run block above has always stored a value by the time
        // this line runs.
        boolean firstrun = sp.getBoolean("FirstRun", true);
        if (firstrun){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Tap to play..... Hold to share")
                    .setPositiveButton("Ok",  new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int which) {
                        }
                    });
            alertDialogBuilder.show();
            SharedPreferences.Editor edit = sp.edit();
            // Stored as false right after the dialog is shown, so the hint does not appear on
            // later launches.
            edit.putBoolean("FirstRun", false).apply();
        }
    }

    /**
     * Called on every picture tap. The fifth tap shows the interstitial only if one has finished
     * loading, and resets the count either way, so an ad that is not ready is skipped until five
     * more taps.
     */
    private void addclick(){
        clickcount++;
        if (clickcount == 5){
            if(mInterstitialAd.isLoaded()){
                mInterstitialAd.show();
            }
            clickcount=0;
        }

    }

    private void requestNewInterstitial() {
        // Reuses the shared adRequest; called once from onCreate and again whenever an ad is
        // closed.
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shares the copy of the tapped image's sound in the external files directory, named by the
     * image's tag.
     */
    View.OnLongClickListener picturelongclicked =new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            Intent theIntent = new Intent(android.content.Intent.ACTION_SEND);
            theIntent.setType("audio/mp3");
            theIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    "Sent From Soundy ( https://play.google.com/store/apps/details?id=com.apps.soundy");
            theIntent.putExtra(Intent.EXTRA_STREAM,
                    Uri.fromFile(new File(getExternalFilesDir(null), (String) view.getTag())));
            startActivity(Intent.createChooser(theIntent, "Share Sound"));
            // Returning false leaves the long press unconsumed, so releasing the finger can still
            // fire the tap listener.
            return false;
        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the team item opens another screen; every selection still passes to the superclass.
        if(item.getItemId()==R.id.team){
            Intent intent = new Intent(this, Team.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    View.OnClickListener pictureclicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Every tap counts toward the interstitial before its sound is played.
            addclick();
            Animation pop = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.pop);
            view.startAnimation(pop);
            // A playing sound is stopped, and the old player, stopped or finished, is released
            // before the new one replaces it.
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = new MediaPlayer();
            try {
                // The sound is read straight from the assets using the tag's file name, not from
                // the copy made at startup.
                AssetFileDescriptor afd = getAssets().openFd("Sounds/" + view.getTag());
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                player.prepare();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
            } catch (IOException e1) {
            }
        }
    };

    /**
     * Copies until read returns -1, writing only the bytes read each time, so the last partial
     * chunk is not padded. The caller opens and closes both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }
}
