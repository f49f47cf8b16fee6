/*
 * Drives MainActivity under Robolectric and checks its points, offer list, dialogs, menu actions
 * and ads. Ads are judged by the lines the ad stubs log under tag "Ads", and points by
 * SharedPreferences "MyPrefs" key "a". The helpers seed or read that value, start the activity and
 * clear the log, tap rows, and press dialog OK buttons. Stub ads finish loading only when the main
 * Looper runs its posted tasks, so when tests idle that Looper decides which ads are loaded at a
 * tap. Robolectric gives each test a fresh application, which is why stored() returns -1 before
 * any write.
 */
package com.dalritra.free.talk.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These are the ad kinds as adsShown reports them: the first word of each stub's "shown" log
     * line.
     */
    private static final String INTERSTITIAL = "InterstitialAd", REWARDED = "RewardedVideoAd", START_APP = "StartAppAd";

    /**
     * commit() writes at once, so the value is there before the next start() or menu action reads
     * it.
     */
    private static void store(int points) {
        getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putInt("a", points).commit();
    }

    /**
     * -1 means the key was never written, which tells it apart from a stored 0.
     */
    private static int stored() {
        return getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("a", -1);
    }

    /**
     * Clearing the log after setup drops the banner's line, so adsShown counts only what the test
     * does next.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLog.clear();
        return activity;
    }

    private static String points(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.textView6)).getText().toString();
    }

    /**
     * performItemClick goes through the list's OnItemClickListener, passing the row index as the
     * position.
     */
    private static void tap(MainActivity activity, int row) {
        shadowOf((ListView) activity.findViewById(R.id.custom_listview_example)).performItemClick(row);
    }

    /** The ads shown since start(), by kind, in order. */
    private static List<String> adsShown() {
        // A line such as "InterstitialAd shown: id" gives "InterstitialAd". Lifecycle lines such
        // as "RewardedVideoAd paused" lack " shown" and are skipped.
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.contains(" shown")) shown.add(item.msg.split(" ")[0]);
        }
        return shown;
    }

    /** Presses OK, whose click the dialog hands on through the main Looper. */
    private static void pressOk(Dialog dialog) {
        // Any dialog that is not a framework AlertDialog is cast to the support-library
        // AlertDialog, so any other Dialog type throws ClassCastException.
        Button ok = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        // Idling also runs any tasks the click queued, such as stub ad loads, before the caller
        // checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Dialog dialog) {
        // If the dialog has no view with id alertTitle, this throws NullPointerException.
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    @Test
    public void startShowsPointsOffersBannerAndWelcome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Your points =0", points(activity));
        ListView list = activity.findViewById(R.id.custom_listview_example);
        // There are seven offers: the tests below use row 0 as the rate row and rows 1 to 6 as
        // download rows.
        assertEquals(7, list.getAdapter().getCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(activity.androidListViewStrings[i], ((TextView) list.getChildAt(i).findViewById(R.id.label)).getText());
            ImageView image = list.getChildAt(i).findViewById(R.id.image);
            // This compares the resource each drawable was made from, proving that label i was
            // paired with image_id[i].
            assertEquals((int) activity.image_id[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // Only the banner has shown at start; no other ad appears until the user acts.
        assertEquals(Arrays.asList("AdView"), adsShown());
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(welcome.isShowing());
        assertEquals("WELCOME", shadowOf(welcome).getTitle());
    }

    @Test
    public void welcomeOkShowsLoadedAdsAndRewardAddsTenToStoredTotal() {
        // Stored 20 plus the 10 from the rewarded ad's onRewarded gives 30, both on screen and in
        // MyPrefs. Here the text is the bare number, unlike the "Your points =" text shown at
        // start.
        store(20);
        MainActivity activity = start();
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        pressOk(welcome);
        assertEquals(Arrays.asList(INTERSTITIAL, REWARDED), adsShown());
        assertFalse(welcome.isShowing());
        assertEquals("30", points(activity));
        assertEquals(30, stored());
        // The stub rewards ("coins", 1), so this toast shows the reward item, not the 10 points
        // added.
        assertTrue(ShadowToast.showedToast("onRewarded! currency: coins  amount: 1"));
    }

    @Test
    public void rateRowOpensDialogAndItsOkOpensStoreWithoutPoints() {
        MainActivity activity = start();
        tap(activity, 0);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("Rate 5 star", title(rate));
        // Row 0 shows a StartApp ad at once and adds no points; -1 proves nothing was written.
        assertEquals(Arrays.asList(START_APP), adsShown());
        assertEquals("Your points =0", points(activity));
        assertEquals(-1, stored());
        pressOk(rate);
        assertEquals(Arrays.asList(START_APP, INTERSTITIAL, REWARDED), adsShown());
        // getNextStartedActivity removes the intent it returns, so a second call would give the
        // next intent or null.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.tb.free.talk.tr", store.getDataString());
    }

    @Test
    public void downloadRowsShowTheirAdsAndAddFive() {
        // Per row: the ads its branch shows; a shown rewarded ad pays its 10 besides the row's 5.
        List<List<String>> ads = Arrays.asList(
                Arrays.asList(INTERSTITIAL),
                Arrays.asList(START_APP, INTERSTITIAL, INTERSTITIAL, REWARDED),
                Arrays.asList(INTERSTITIAL, INTERSTITIAL, REWARDED),
                Arrays.asList(INTERSTITIAL, INTERSTITIAL),
                Arrays.asList(REWARDED),
                Arrays.asList(REWARDED));
        // total carries across rows because MyPrefs persists within the test. For example, row 1
        // gives 5, row 2 adds 15 for 20, row 3 adds 15 for 35, and so on up to 70 after row 6.
        int total = 0;
        for (int row = 1; row <= 6; row++) {
            // Each row gets a new activity whose ads are ready when it is tapped, while points
            // carry over through MyPrefs.
            MainActivity activity = start();
            tap(activity, row);
            List<String> shown = ads.get(row - 1);
            total += shown.contains(REWARDED) ? 15 : 5;
            assertEquals("row " + row, shown, adsShown());
            // Download rows write "Your Points =" with a capital P, unlike the start text "Your
            // points =".
            assertEquals("Your Points =" + total, points(activity));
            assertEquals(total, stored());
        }
    }

    @Test
    public void downloadRowWhoseAdIsNotLoadedAddsNothing() {
        MainActivity activity = start();
        tap(activity, 1);
        // No Looper idle ran after the first tap, so its interstitial has not reloaded; the second
        // tap shows nothing and adds no points.
        tap(activity, 1);
        assertEquals(Arrays.asList(INTERSTITIAL), adsShown());
        assertEquals("Your Points =5", points(activity));
        assertEquals(5, stored());
        // Row 2 still shows its StartApp ad, but with the interstitial used up it adds nothing,
        // and the points stay at 5.
        tap(activity, 2);
        assertEquals(Arrays.asList(INTERSTITIAL, START_APP), adsShown());
        assertEquals("Your Points =5", points(activity));
    }

    @Test
    public void redeemNeedsFiftyStoredPoints() {
        // 49 is one short of 50, so the menu shows the minimum dialog and a StartApp ad and starts
        // no activity.
        store(49);
        MainActivity activity = start();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        assertEquals("Minimum 50 points", title(ShadowDialog.getLatestDialog()));
        assertEquals(Arrays.asList(START_APP), adsShown());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Raising the stored value without restarting is enough, so the check reads MyPrefs each
        // time the item is selected.
        store(50);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        Intent redeem = shadowOf(activity).getNextStartedActivity();
        assertEquals(siva.class.getName(), redeem.getComponent().getClassName());
        // Building siva from the captured intent checks that the redeem screen inflates and shows
        // R.string.redeem_text.
        siva screen = Robolectric.buildActivity(siva.class, redeem).setup().get();
        assertEquals(screen.getString(R.string.redeem_text), ((TextView) screen.findViewById(R.id.redeem_text)).getText());
    }

    @Test
    public void refreshShowsInterstitialAndToasts() {
        MainActivity activity = start();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        assertEquals(Arrays.asList(INTERSTITIAL), adsShown());
        // getTextOfLatestToast sees only the most recent toast.
        assertEquals("Refreshed your points", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedAdsReloadThroughMainActivityListeners() {
        MainActivity activity = start();
        pressOk(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowToast.showedToast("onRewardedVideoAdClosed"));
        ShadowLog.clear();
        // pressOk's idle ran the reloads queued by the close callbacks, so refresh finds the
        // interstitial loaded and row 5 finds the rewarded ad loaded.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        tap(activity, 5);
        assertEquals(Arrays.asList(INTERSTITIAL, REWARDED), adsShown());
        // Each replacement takes the listener on, so every interstitial reloads after each close.
        shadowOf(Looper.getMainLooper()).idle();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        assertEquals(Arrays.asList(INTERSTITIAL, REWARDED, INTERSTITIAL), adsShown());
        ShadowLog.clear();
        // Row 4 shows two interstitials per tap. Idling before each tap lets both reload, so three
        // rounds give six.
        for (int round = 0; round < 3; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            tap(activity, 4);
        }
        assertEquals(Collections.nCopies(6, INTERSTITIAL), adsShown());
    }

    @Test
    public void rewardedAdFollowsTheLifecycle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Clearing the log drops the lines from setup. stop() logs nothing, so the four events
        // below come from pause, resume, pause and destroy.
        ShadowLog.clear();
        controller.pause().resume().pause().stop().destroy();
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) events.add(item.msg);
        assertEquals(Arrays.asList("RewardedVideoAd paused", "RewardedVideoAd resumed", "RewardedVideoAd paused",
                "RewardedVideoAd destroyed"), events);
    }

    @Test
    public void pointsLastAcrossRelaunch() {
        // 7 plus 5 from row 1 gives 12, and a fresh start() reads 12 back from MyPrefs.
        store(7);
        MainActivity activity = start();
        assertEquals("Your points =7", points(activity));
        tap(activity, 1);
        assertEquals("Your Points =12", points(activity));
        assertEquals("Your points =12", points(start()));
    }
}
