/*
 * Runs MainActivity under Robolectric on a 360 by 640 dp xhdpi screen. It prints every visible,
 * non-empty text in tree order and saves a PNG of the window.
 */
package cc.belnonix.huhehaotegongan_android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The start command (README): MainActivity under Robolectric with the stand-in server; prints
 * the texts on the screen and writes a picture of it to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        // The server has to be started before the activity is built, so that the activity's first
        // requests get answers.
        StandInServer.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Settling before reading means the printed texts and the picture include whatever the
        // server's answers put on screen.
        Net.settle();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's size after layout; at xhdpi one dp is 2 pixels, so the
        // 360 dp width becomes 720 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode on the class is what makes this draw produce real pixels.
        root.draw(new Canvas(bitmap));
        File out = new File("target/app-start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen picture: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not shown is skipped together with its whole subtree, so the contents of
        // hidden tabs are never printed.
        if (!view.isShown()) {
            return;
        }
        // The text is printed before the children are visited, so the output follows the order of
        // the view tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
