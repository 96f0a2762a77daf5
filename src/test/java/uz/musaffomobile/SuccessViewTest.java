/*
 * Draws SuccessView with native graphics into a 100 by 100 bitmap after set amounts of animation
 * time and samples pixels. The tests check that the circle's stroke appears before the check mark,
 * with colour and durations taken from attributes or from the defaults. The choreographer is
 * paused, so the animation advances only as idleFor moves the clock.
 */
package uz.musaffomobile;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import uz.musaffomobile.views.SuccessView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuccessViewTest {

    private Activity activity;

    @Before
    public void setUp() {
        // animation frames then follow the clock, one at a time
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.setupActivity(Activity.class);
    }

    /** Measures and lays out the view at 100 x 100 px, lets it animate frame by frame for the given time and draws it. */
    private static Bitmap drawAfter(SuccessView view, long millis) {
        // Measuring and laying out on every call keeps the view at 100 by 100 px even when it is
        // drawn twice.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        // Each step idles 16 ms, so 300 ms runs 19 frames, 304 ms in all, and 0 runs none. Time
        // adds up across calls on one view: the second draw in assertCircleThenCheck comes about
        // 2304 ms after the start.
        for (long frame = 0; frame < millis; frame += 16) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A third into the circle its stroke has passed -20 degrees, (89, 34); later the check's corner (50, 75) shows. */
    private static void assertCircleThenCheck(SuccessView view, int stroke) {
        Bitmap circle = drawAfter(view, 300);
        assertEquals(stroke, circle.getPixel(89, 34));
        // At 300 ms the check's corner must still be empty, so the check starts only after the
        // circle.
        assertNotEquals(stroke, circle.getPixel(50, 75));
        assertEquals(stroke, drawAfter(view, 2000).getPixel(50, 75));
    }

    @Test
    public void drawsCircleThenCheckFromAttributes() {
        // Sets a red stroke, a 1000 ms circle, a 200 ms check and a 6 px line.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sv_color_stroke, "#FF0000")
                .addAttribute(R.attr.sv_duration_circle, "1000")
                .addAttribute(R.attr.sv_duration_right, "200")
                .addAttribute(R.attr.sv_stroke_width, "6px")
                .build();
        assertCircleThenCheck(new SuccessView(activity, attrs), Color.RED);
    }

    @Test
    public void drawsCircleThenCheckWithDefaults() {
        assertCircleThenCheck(new SuccessView(activity, null), Color.parseColor("#5BCFF2"));
    }

    @Test
    public void drawsItsCircleBeforeTheFirstFrame() {
        // Even with no frame run, the centre pixel is not 0, so the view draws something before
        // its animation has advanced.
        assertNotEquals(0, drawAfter(new SuccessView(activity, null), 0).getPixel(50, 50));
    }
}
