package com.dalritra.free.talk.time;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * Screen that awards points for viewing ads and lets the user redeem them once 50 are stored. Both
 * the running total and the persisted value use key "a" in the "MyPrefs" preferences file.
 */
public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String Name = "nameKey";
    TextView pointsText;
    private AdView adView;
    /**
     * In-memory running total. Each award adds to this and then writes it back under key "a".
     */
    public int points=0;
    /**
     * Last value read back from preferences, used for display and for the redeem check.
     */
    public int storedPoints=0;
    int counter = 0;
    int co =1;
    private RewardedVideoAd mAd;
    InterstitialAd mFirstInterstitialAd;
    InterstitialAd mSecondInterstitialAd;
    InterstitialAd mThirdInterstitialAd;
    public SharedPreferences preferences;




    /**
     * Parallel to image_id. The two arrays must keep the same length and order, because the
     * adapter pairs them by index.
     */
    String[] androidListViewStrings = new String[]{"Rate 5 star and Get 25 points", "Download and Get 8 points", "Download and Get 10 points", "Download and Get 5 points", "Download and Get 8 points", "Download and Get 6 points", "Download and Get 7 points"};
    Integer[] image_id = {R.drawable.ic,R.drawable.a,R.drawable.b,R.drawable.c,R.drawable.d,R.drawable.e,R.drawable.f};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        preferences = getSharedPreferences(MyPREFERENCES,MODE_PRIVATE);
        // Defaults to 0 when nothing has been stored yet, for example on first launch.
        storedPoints = preferences.getInt("a",0);
        pointsText = findViewById(R.id.textView6);
        pointsText.setText("Your points =" + storedPoints);
        // Seeds the running total from the stored value, so new awards add to past ones instead of
        // restarting at 0.
        points=storedPoints;
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();




        final ListView androidListView = findViewById(R.id.custom_listview_example);
        androidListView.setAdapter(new AndroidListAdapter(MainActivity.this, image_id, androidListViewStrings));
/////1st
        mFirstInterstitialAd = new InterstitialAd(this);
        mFirstInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // This call replaces mFirstInterstitialAd with a fresh instance. The listener below is
        // therefore attached to the replacement, so setAdListener must stay after this call.
        requestNewFirstInterstitial();
        mFirstInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mFirstInterstitialAd.loadAd(new AdRequest.Builder().build());
                requestNewFirstInterstitial();
                mFirstInterstitialAd.setAdListener(this);
            }
        });
/////2nd
        mSecondInterstitialAd = new InterstitialAd(this);
        mSecondInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Same order rule as above: this replaces mSecondInterstitialAd before its listener is set.
        requestNewSecondInterstitial();
        mSecondInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mSecondInterstitialAd.loadAd(new AdRequest.Builder().build());
                requestNewSecondInterstitial();
                mSecondInterstitialAd.setAdListener(this);
            }
        });
///3rd
        mThirdInterstitialAd = new InterstitialAd(this);
        mThirdInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Same order rule as above: this replaces mThirdInterstitialAd before its listener is set.
        requestNewThirdInterstitial();
        mThirdInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mThirdInterstitialAd.loadAd(new AdRequest.Builder().build());
                requestNewThirdInterstitial();
                mThirdInterstitialAd.setAdListener(this);
            }
        });
        // Shown on every onCreate, including after rotation. Pressing OK shows whichever ads have
        // finished loading.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("WELCOME");
        alertDialog.setMessage( " Download the displaying apps and Talktime will be provided once we get the confirmation from the advertiser");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mFirstInterstitialAd.isLoaded()){
                    mFirstInterstitialAd.show();}

                if (mAd.isLoaded()){
                    mAd.show();}




                dialog.cancel();
            }
        });
        alertDialog.show();
        androidListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Positions 0 to 6 match the seven list entries. Position 0 only opens the rating
                // dialog and adds no points.
                if (position == 0) {
                    rateDialog();
                } else if (position == 1) {
                    // Points are added only when this ad is already loaded. A tap before loading
                    // finishes does nothing and awards nothing.
                    if (mSecondInterstitialAd.isLoaded()) {
                        mSecondInterstitialAd.show();
                        // Every download branch adds 5, whatever number its list label shows.
                        points+=5;

                        preferences = getSharedPreferences(MyPREFERENCES,MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("a", points);
                        // commit() writes synchronously, so the read just below already sees the
                        // new total. With apply() that read could return the old value.
                        editor.commit();
                        storedPoints = preferences.getInt("a",0);
                        pointsText.setText("Your Points =" + storedPoints);


                    }
                } else if (position == 2) {
                    // This ad is shown on every tap, even when no points are awarded.
                    StartAppAd.showAd(MainActivity.this);
                    if (mSecondInterstitialAd.isLoaded()) {
                        mSecondInterstitialAd.show();
                        // After the gating ad, further ads are shown if they are loaded. These
                        // extras do not change the 5 points added.
                        if (mFirstInterstitialAd.isLoaded()){
                            mFirstInterstitialAd.show();}

                        if (mAd.isLoaded()){
                            mAd.show();}



                        points+=5;

                        preferences = getSharedPreferences(MyPREFERENCES,MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("a", points);
                        editor.commit();
                        storedPoints = preferences.getInt("a",0);
                        pointsText.setText("Your Points =" + storedPoints);
                    }
                } else if (position == 3) {
                    if (mThirdInterstitialAd.isLoaded()) {
                        mThirdInterstitialAd.show();
                        if (mFirstInterstitialAd.isLoaded()){
                            mFirstInterstitialAd.show();}

                        if (mAd.isLoaded()){
                            mAd.show();}



                        points+=5;
                        preferences = getSharedPreferences(MyPREFERENCES,MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("a", points);
                        editor.commit();
                        storedPoints = preferences.getInt("a",0);
                        pointsText.setText("Your Points =" + storedPoints);

                    }

                } else if (position == 4) {
                    if (mThirdInterstitialAd.isLoaded()) {
                        mThirdInterstitialAd.show();
                        if (mSecondInterstitialAd.isLoaded()){
                            mSecondInterstitialAd.show();}



                        points+=5;
                        preferences = getSharedPreferences(MyPREFERENCES,MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("a", points);
                        editor.commit();
                        storedPoints = preferences.getInt("a",0);
                        pointsText.setText("Your Points =" + storedPoints);

                    }
                } else if (position == 5) {
                    if (mAd.isLoaded()){
                        mAd.show();
                        points+=5;
                        preferences = getSharedPreferences(MyPREFERENCES,MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("a", points);
                        editor.commit();
                        storedPoints = preferences.getInt("a",0);
                        pointsText.setText("Your Points =" + storedPoints);

                    }
                } else {
                    if (mAd.isLoaded()){
                        mAd.show();
                        points+=5;
                        preferences = getSharedPreferences(MyPREFERENCES,MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("a", points);
                        editor.commit();
                        storedPoints = preferences.getInt("a",0);
                        pointsText.setText("Your Points =" + storedPoints);

                   }
                }
            }
        });
    }

    /**
     * Builds a new instance each time rather than reloading the old one, so any listener on the
     * previous instance does not carry over; onAdClosed sets itself on the new one.
     */
    private void requestNewFirstInterstitial() {
        mFirstInterstitialAd = new InterstitialAd(this);
        mFirstInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mFirstInterstitialAd.loadAd(new AdRequest.Builder().build());
        mFirstInterstitialAd.loadAd(new AdRequest.Builder().build());

    }
    private void requestNewSecondInterstitial() {
        mSecondInterstitialAd = new InterstitialAd(this);
        mSecondInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mSecondInterstitialAd.loadAd(new AdRequest.Builder().build());
        mSecondInterstitialAd.loadAd(new AdRequest.Builder().build());


    }
    private void requestNewThirdInterstitial() {
        mThirdInterstitialAd = new InterstitialAd(this);
        mThirdInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mThirdInterstitialAd.loadAd(new AdRequest.Builder().build());
        mThirdInterstitialAd.loadAd(new AdRequest.Builder().build());


    }
    /**
     * Called at startup and again after each close, because a shown rewarded ad has to be reloaded
     * before it can be shown again.
     */
    private void loadRewardedVideoAd() {
        mAd.loadAd("ca-app-pub-0000000000000000/1111111111",
                new AdRequest.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                // Reads the stored total rather than the in-memory one, so redemption is gated on
                // what has been committed. At 49 points this shows minimumPointsDialog; at 50 it opens the
                // redeem screen.
                storedPoints = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE).getInt("a",0);
                if (storedPoints>=50){
                    startActivity(new Intent(MainActivity.this, siva.class));}
                else{
                    minimumPointsDialog();
                }
                break;
            case R.id.action_refresh:
                // Refresh only shows an ad and a toast. The points display is not re-read here.
                if (mFirstInterstitialAd.isLoaded()){
                    mFirstInterstitialAd.show();}
                Toast.makeText(this, "Refreshed your points", Toast.LENGTH_SHORT).show();
                break;

        }
        return true;
    }

    @Override
    public void onResume() {
        // Forwards the lifecycle to the rewarded ad so its playback follows this activity.
        mAd.resume(this);
        super.onResume();
    }
    @Override
    public void onPause() {
        mAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mAd.destroy(this);
        super.onDestroy();
    }
    @Override
    public void onRewarded(RewardItem reward) {
        // Adds a fixed 10 per reward. reward.getAmount() is shown in the toast but not added.
        points+=10;
        preferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("a", points);
        editor.commit();
        storedPoints=preferences.getInt("a",0);
        // Unlike the list handlers, this shows the bare number with no "Your Points =" prefix.
        pointsText.setText(""+storedPoints);
        Toast.makeText(this, "onRewarded! currency: " + reward.getType() + "  amount: " +
                reward.getAmount(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Toast.makeText(this, "onRewardedVideoAdLeftApplication",
                Toast.LENGTH_SHORT).show();}

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads right away so the next tap or dialog can find a loaded ad.
        loadRewardedVideoAd();
        Toast.makeText(this, "onRewardedVideoAdClosed",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Toast.makeText(this, "onRewardedVideoAdFailedToLoad",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Toast.makeText(this, "watch till end",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoStarted() {
        Toast.makeText(this, "watch till end",
                Toast.LENGTH_SHORT).show();
    }
    private void minimumPointsDialog(){
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Minimum 50 points");
        builder.setMessage("watch and download some more videos to get recharge");
        // The ad is shown while the dialog is still being built, before the dialog itself appears.
        StartAppAd.showAd(this);
        builder.setPositiveButton(getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        builder.create().show();
    }
    private void rateDialog(){
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Rate 5 star");
        builder.setMessage("Rate n must use True Balance as keyword ..else you will not get recharge");
        StartAppAd.showAd(this);
        // add a button
        builder.setPositiveButton(getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (mFirstInterstitialAd.isLoaded()){
                            mFirstInterstitialAd.show();}

                        if (mAd.isLoaded()){
                            mAd.show();}
                        // Opens the store page through a plain VIEW intent. This relies on some
                        // installed app being able to handle the https link.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tb.free.talk.tr")));

                    }
                });

        builder.create().show();
    }
}
