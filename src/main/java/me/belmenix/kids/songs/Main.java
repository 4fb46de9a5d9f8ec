/*
 * Hosts the video player and serves the list fragments through static calls that reach it via the
 * main field, which stays null until a Main has run onCreate.
 */
package me.belmenix.kids.songs;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import me.belmenix.kids.songs.helpers.Media;
import me.belmenix.kids.songs.helpers.MediaType;
import me.belmenix.kids.songs.helpers.Statics;

/**
 * The static play and showDialog act on the Main that was created last.
 */
public class Main extends AppCompatActivity
{
    static Main main;
    VideoView player;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        main = this;
        setContentView(R.layout.main);
        player = findViewById(R.id.player);
    }

    /**
     * Any type other than Music selects the video array.
     */
    static Media[] list(MediaType type)
    {
        return type == MediaType.Music ? Statics.music : Statics.video;
    }

    public static void play(int id, MediaType type)
    {
        // Every item with a matching id is set and started in turn; no match plays nothing.
        for (Media media : list(type))
            if (media.getId() == id)
            {
                main.player.setVideoPath(media.getPath());
                main.player.start();
            }
    }

    public static void showDialog(int position, MediaType type)
    {
        // position indexes the type's array, unlike play, which takes an id.
        new AlertDialog.Builder(main)
                .setTitle(list(type)[position].getName())
                .setMessage(R.string.locked_message)
                .setPositiveButton(R.string.close, null)
                .show();
    }
}
