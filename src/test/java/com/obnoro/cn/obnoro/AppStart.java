/*
 * Resolves launcher entries only within the app's own package. Each matching activity is built and
 * run through Robolectric's lifecycle, its decor view tree is walked by print(), and the tree is
 * then measured, laid out and drawn into a 480x800 bitmap. The class uses NATIVE graphics mode so
 * that this drawing produces real pixels.
 */
package com.obnoro.cn.obnoro;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app the way a launcher does, inside Robolectric: each LAUNCHER activity of the
 * manifest is started, the texts on its screen are printed and a screenshot is saved under target/.
 * Not a test (surefire's default pattern skips it); the README runs it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<ResolveInfo> entries = pm.queryIntentActivities(launcher, 0);
        // Fails instead of passing silently when the manifest declares no launcher activity.
        assertFalse("no launcher entry", entries.isEmpty());
        for (ResolveInfo entry : entries) {
            // Copies the launcher intent, so the activity still sees ACTION_MAIN and the launcher
            // category, and sets the resolved component on the copy.
            Intent intent = new Intent(launcher).setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
            Class<? extends Activity> cls = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            // Runs the activity through its start-up lifecycle and makes its window visible, so
            // the decor view holds the real content.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
            System.out.println("== " + entry.loadLabel(pm) + " (" + cls.getSimpleName() + ")");
            View decor = activity.getWindow().getDecorView();
            print(decor);
            // The tree is measured and laid out at exactly the bitmap's size before drawing.
            // Without this pass the views would draw at zero size.
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The file is named after the activity's simple class name and is relative to the
            // working directory. FileOutputStream does not create the target folder, so it must
            // already exist.
            File png = new File("target/" + cls.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE is skipped along with all its
     * children, and TextView subclasses such as Button are printed too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
