/*
 * Drives Main under Robolectric against a local web service serving the sample catalogue, tapping
 * rows and checking the player path, the selection fields and the locked dialog. Each test starts
 * its own server, builds Main from the intent Splash produced, and stops the server afterwards.
 */
package me.belmenix.kids.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import me.belmenix.kids.songs.helpers.Statics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
    Main main;

    @Before
    public void openMain() throws Exception
    {
        // serve points Statics.webServiceUrl at the new server, so it must come before
        // Start.splash.
        SplashTest.serve("stubs/catalogue.json");
        main = Robolectric.buildActivity(Main.class, Start.splash()).setup().get();
    }

    @After
    public void stop()
    {
        SplashTest.server.stop(0);
    }

    // Taps the row at this position and tells whether it is drawn selected then.
    static boolean tap(RecyclerView list, int position)
    {
        list.scrollToPosition(position);
        // Idling lets the scroll lay out the row, since findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling again lets the rebinds from the click run before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.list_spin_effect).getVisibility() == View.VISIBLE;
    }

    String playing()
    {
        return shadowOf(main.player).getVideoPath();
    }

    @Test
    public void tappingAnUnlockedRowPlaysItAndClearsTheOtherListsSelection()
    {
        // Rows 1, 2 and 3 lie within the first five, which SplashTest expects to be open without
        // any package.
        assertTrue(tap(Music.musicRecycler, 1));
        assertEquals(Statics.music[1].getPath(), playing());

        assertTrue(tap(Video.videoRecycler, 2));
        assertEquals(Statics.video[2].getPath(), playing());
        assertEquals(-1, Music.musicSelectedItemPosition);

        tap(Music.musicRecycler, 3);
        assertEquals(Statics.music[3].getPath(), playing());
        assertEquals(-1, Video.videoSelectedItemPosition);
    }

    @Test
    public void tappingALockedRowOpensTheUnlockDialogAndPlaysNothing()
    {
        // Rows 5 and 6 lie past the first five and have no stored flag, so they are locked and
        // never drawn selected.
        assertFalse(tap(Video.videoRecycler, 5));
        assertDialogNames(Statics.video[5].getName());

        assertFalse(tap(Music.musicRecycler, 6));
        assertDialogNames(Statics.music[6].getName());
        TextView title = Music.musicRecycler.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.list_title);
        // Row 6 is numbered seven in Persian digits.
        assertEquals("۷. " + Statics.music[6].getName(), title.getText().toString());
        assertNull(playing());
    }

    static void assertDialogNames(String name)
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // button1 is the positive Close button; the dialog dismisses even with a null listener.
        assertEquals(name, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
