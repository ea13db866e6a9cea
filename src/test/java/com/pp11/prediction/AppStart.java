package com.pp11.prediction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import jp.wasabeef.richeditor.RichEditor;

/**
 * The app's start, with Robolectric as its host (README): the server stand-in, then SplashNew and the
 * MainActivity it opens. Each screen's texts are printed and its picture saved under
 * target/screenshots. -Dtaps=... then uses the app, step by step: "id" taps that view, "id:N" selects
 * tab N of that tab strip, "id=text" types the text in that field and "back" presses back; a screen
 * of the app that a step opens is followed, and back returns to the one before.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Toasts seen so far, so each step prints only a toast shown since the one before.
     */
    private static int toasts;

    @Test
    public void start() throws IOException {
        // Screens opened by the steps; the top is the one the next step acts on.
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        AppHost.launch();
        screens.push(AppHost.started);
        System.out.println("The app's server stand-in is at " + AppHost.server().baseUrl());
        show(screens.peek().get(), 0);
        // An unset property splits to one empty string, so no step runs. "a,,b" stops after "a".
        String[] taps = System.getProperty("taps", "").split(",");
        for (int step = 1; step <= taps.length && !taps[step - 1].isEmpty(); step++) {
            String tap = taps[step - 1].trim();
            System.out.println("\n> " + tap);
            Activity screen = screens.peek().get();
            if (tap.equals("back")) {
                screen.onBackPressed();
            } else {
                // Limit 2 keeps any further ":" or "=" in the value: "field=a:b" gives "field" and
                // "a:b".
                String[] idAndValue = tap.split("[:=]", 2);
                // An unknown name gives id 0, which finds no view, so the step just reports it.
                View view = screen.findViewById(screen.getResources().getIdentifier(idAndValue[0], "id", screen.getPackageName()));
                if (view == null) {
                    System.out.println("(not on this screen)");
                } else if (tap.contains("=")) {
                    ((TextView) view).setText(idAndValue[1]);
                } else if (tap.contains(":")) {
                    ((TabLayout) view).getTabAt(Integer.parseInt(idAndValue[1])).select();
                } else {
                    view.performClick();
                }
            }
            AppHost.settle();
            // peek leaves the intent in place for follow, which consumes it.
            Intent next = shadowOf(screen).peekNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(screen.getPackageName())) {
                // The screen below is paused and stopped, as Android would do when another screen
                // covers it.
                screens.peek().pause().stop();
                AppHost.follow(screen);
                screens.push(AppHost.started);
                AppHost.settle();
            } else if (next != null) {
                // Consumed here, so the next step does not see the same intent again.
                System.out.println("(opens outside the app: " + shadowOf(screen).getNextStartedActivity() + ")");
            }
            // A screen that finished, through back or by itself, is destroyed and the one below
            // restarted. The first screen is never popped.
            if (screens.size() > 1 && screens.peek().get().isFinishing()) {
                screens.pop().pause().stop().destroy();
                screens.peek().restart().resume();
                AppHost.settle();
            }
            show(screens.peek().get(), step);
        }
    }

    private static void show(Activity screen, int step) throws IOException {
        // pictures arrive from Picasso's threads in batches a moment apart: a few moments for them
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            AppHost.settle();
        }
        // drawn first: the pagers finish their scrolling as they draw
        View root = screen.getWindow().getDecorView();
        // Needs the decor laid out; a width or height of 0 makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screenshots/step" + step + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("\n== " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        // The latest dialog may belong to an earlier screen, so it is printed only while it is
        // still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        // shownToastCount counts every toast since the test began, not since the last step.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("-- picture: " + file.getPath());
    }

    /** The texts on the screen, and what its HTML views were given, without the markup. */
    private static void printTexts(View view) {
        int[] place = new int[2];
        view.getLocationOnScreen(place);
        // Skips hidden views and views placed sideways off screen, such as pager pages beside the
        // current one, along with everything under them.
        if (view.getVisibility() != View.VISIBLE || place[0] < 0 || place[0] >= view.getRootView().getWidth()) {
            return;
        }
        // Also catches EditText and Button, which are TextViews. Blank texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof RichEditor) {
            String html = ((RichEditor) view).getHtml();
            // When getHtml has nothing, what the view last loaded is read instead.
            if (html == null && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
                html = shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
            }
            // (?s) lets a style block span lines, and tags become spaces: "<b>Prime</b>\n tips"
            // prints as "Prime tips".
            String text = html == null ? "" : html.replaceAll("(?s)<style.*?</style>|<[^>]*>", " ").replaceAll("\\s+", " ").trim();
            if (!text.isEmpty()) {
                System.out.println("[html] " + text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
