/*
 * Runs MainActivity under Robolectric with native graphics and reports what the screen holds. It
 * prints the points text, each laid-out row's label, and the title and message of the latest alert
 * dialog, then draws the whole window into a PNG.
 */
package com.dalritra.free.talk.time;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part, as Android would for the launcher. Robolectric starts
 * MainActivity, and this prints what the screen shows and saves its picture as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchMainActivity {
    @Test
    public void launch() throws Exception {
        // Sends android.util.Log output, including the ad stubs' "Ads" lines, to standard output.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start, resume and visible, so views are laid
        // out before they are read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(((TextView) activity.findViewById(R.id.textView6)).getText());
        ViewGroup list = activity.findViewById(R.id.custom_listview_example);
        // getChildCount counts only the rows the ListView has laid out, which can be fewer than
        // the adapter's items.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row " + i + ": " + ((TextView) list.getChildAt(i).findViewById(R.id.label)).getText());
        }
        // MainActivityTest shows the WELCOME dialog is open right after setup, so this reports
        // that dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        View screen = activity.getWindow().getDecorView();
        // The decor view's size comes from the layout pass in setup(), and NATIVE graphics mode
        // makes draw() paint real pixels into this bitmap.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if target does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
