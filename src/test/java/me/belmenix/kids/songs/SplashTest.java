/*
 * Tests the startup path from Splash to Main or Error against a local web service. A good
 * catalogue fills Statics and sets the locale; no server, or a reply that is not the catalogue,
 * leads to Error with the matching message; and stored flags turn into unlock rules. MainTest
 * reuses the static server and serve, and whoever calls serve relies on an @After method to stop
 * it.
 */
package me.belmenix.kids.songs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import me.belmenix.kids.songs.helpers.Statics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.WebService;

@RunWith(RobolectricTestRunner.class)
public class SplashTest
{
    static HttpServer server;

    static void serve(String catalogue) throws Exception
    {
        // Port 0 lets the system pick a free port, which is then written into
        // Statics.webServiceUrl for Splash to use.
        server = WebService.start(0, catalogue);
        Statics.webServiceUrl = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop()
    {
        if (server != null)
            server.stop(0);
    }

    @Test
    public void reachesMainWithTheCatalogue() throws Exception
    {
        serve("stubs/catalogue.json");
        assertEquals(Main.class.getName(), Start.splash().getComponent().getClassName());

        // Values at fixed positions and the count of seven come from the sample catalogue file.
        assertEquals("fa", java.util.Locale.getDefault().getLanguage());
        assertTrue(Statics.adsAdivery && !Statics.adsTapsell);
        assertEquals("بارون میاد", Statics.music[4].getName());
        assertEquals(26, Statics.video[5].getId());
        assertEquals(7, Statics.music.length);
    }

    @Test
    public void withoutTheServerErrorShowsTheInternetMessage() throws Exception
    {
        // Nothing is expected to listen on port 1, so the request fails.
        Statics.webServiceUrl = "http://localhost:1/";
        assertError(R.string.error_message_internet);

        // The error screen opens once.
        Thread.sleep(100);
        // Null here means no further screen was started after the one assertError consumed.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aReplyThatIsNotTheCatalogueErrorShowsTheDataMessage() throws Exception
    {
        File notTheCatalogue = File.createTempFile("catalogue", ".json");
        // Valid JSON holding only an empty music array, so the expected message is about data, not
        // the connection.
        Files.writeString(notTheCatalogue.toPath(), "{\"music\": []}");
        serve(notTheCatalogue.getPath());
        assertError(R.string.error_message_data);
    }

    static void assertError(int message) throws Exception
    {
        // Error is built from Splash's own intent, so the view shows the message Splash put in it.
        Error error = Robolectric.buildActivity(Error.class, Start.splash()).setup().get();
        assertEquals(error.getString(message), ((TextView) error.findViewById(R.id.error_message)).getText().toString());
    }

    @Test
    public void unlockRules() throws Exception
    {
        serve("stubs/catalogue.json");

        // Without a package the first five items are open and later ones read their own flag.
        splash("unlocked_music_6");
        // Flags are zero-based: music index 5 stays locked, while index 6 opens through
        // unlocked_music_6; video index 5 has no flag and is locked.
        assertArrayEquals(new boolean[] {true, true, true, true, true, false, true}, Statics.unlocked_music);
        assertArrayEquals(new boolean[] {true, true, true, true, true, false}, Statics.unlocked_video);

        // Music, video and ads together make the special package.
        assertTrue(splash("packageMusicUnlocked", "packageVideoUnlocked", "packageAdsUnlocked").getBoolean("packageSpecialUnlocked", false));
        // The merged special package is also expected to imply the music-and-video package.
        assertTrue(Statics.packageSpecialUnlocked && Statics.packageMusicVideoUnlocked);

        // The special package alone opens every package and item.
        splash("packageSpecialUnlocked");
        assertTrue(Statics.packageMusicUnlocked && Statics.packageVideoUnlocked && Statics.packageAdsUnlocked && Statics.unlocked_video[5]);

        // Music and video together, without ads, open both lists and not the special package.
        splash("packageMusicVideoUnlocked");
        // Music index 6 opens here without its own flag.
        assertTrue(Statics.packageMusicUnlocked && Statics.packageVideoUnlocked && Statics.unlocked_music[6]);
        assertFalse(Statics.packageSpecialUnlocked || Statics.packageAdsUnlocked);
    }

    // Stores only these flags, forgets what an earlier run worked out, and runs Splash.
    static SharedPreferences splash(String... flags) throws Exception
    {
        SharedPreferences shp = RuntimeEnvironment.getApplication().getSharedPreferences(Statics.shp_name, 0);
        // commit writes at once, so Splash reads exactly these flags.
        shp.edit().clear().commit();
        for (String flag : flags)
            shp.edit().putBoolean(flag, true).commit();

        // Statics outlives each Splash run within a test, so the five package fields start from
        // false each time.
        Statics.packageSpecialUnlocked = Statics.packageMusicVideoUnlocked = Statics.packageAdsUnlocked = false;
        Statics.packageMusicUnlocked = Statics.packageVideoUnlocked = false;
        Start.splash();
        return shp;
    }
}
