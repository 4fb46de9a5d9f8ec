/*
 * Gives the tests the intent of the screen Splash opens, which MainTest and SplashTest pass on to
 * build Main or Error; the start test instead prints the error message or both lists with lock
 * marks.
 */
package me.belmenix.kids.songs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import me.belmenix.kids.songs.helpers.Media;
import me.belmenix.kids.songs.helpers.Statics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs Splash under Robolectric and prints the screen that it reaches: mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    // Runs Splash until it opens the next screen, and returns that screen's intent.
    static Intent splash() throws InterruptedException
    {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Up to 400 rounds of 25 ms, about ten seconds, idling the main looper each time; peek
        // leaves the intent for the final get.
        for (int i = 0; i < 400 && shadowOf(splash).peekNextStartedActivity() == null; i++)
        {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null when Splash opened nothing in time.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void start() throws InterruptedException
    {
        Intent next = splash();
        if (next.hasExtra("message"))
            System.out.println("Error: " + next.getStringExtra("message"));
        else
        {
            // Main is set up so its screen opens; the lists printed come straight from Statics.
            Robolectric.buildActivity(Main.class, next).setup();
            print("Music", Statics.music, Statics.unlocked_music);
            print("Video", Statics.video, Statics.unlocked_video);
        }
    }

    static void print(String title, Media[] list, boolean[] unlocked)
    {
        for (int i = 0; i < list.length; i++)
            System.out.println(title + " " + (i + 1) + ". " + list[i].getName() + (unlocked[i] ? "" : " (locked)"));
    }
}
