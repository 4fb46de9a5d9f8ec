/*
 * Shows the music catalogue as a list, reusing Video's adapter and view holder and binding each
 * row from Statics.music and Statics.unlocked_music at the same position. Selection lives in the
 * static musicSelectedItemPosition. Tapping an unlocked row selects it, clears Video's selection
 * and asks Main to play its id, while tapping a locked row asks Main for the locked dialog.
 * musicRecycler and recyclerAdapter are set in onCreateView, so they are null until the view is
 * first created.
 */
package me.belmenix.kids.songs;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import me.belmenix.kids.songs.helpers.Media;
import me.belmenix.kids.songs.helpers.MediaType;
import me.belmenix.kids.songs.helpers.Statics;
import me.belmenix.kids.songs.helpers.Tools;

/**
 * Lists Statics.music, as Video lists Statics.video.
 */
public class Music extends Fragment
{
    public static RecyclerView musicRecycler;
    public static Adapter recyclerAdapter;
    /**
     * -1 means no song is selected.
     */
    public static int musicSelectedItemPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.music, container, false);

        musicRecycler = view.findViewById(R.id.music_recycler);
        musicRecycler.setHasFixedSize(true);
        musicRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Statics.music must be filled first; binding also indexes Statics.unlocked_music by row,
        // so that array must be at least as long.
        recyclerAdapter = new Adapter(Statics.music);
        musicRecycler.setAdapter(recyclerAdapter);

        return view;
    }

    static class Adapter extends Video.Adapter
    {
        /**
         * Kept alongside super so binding can read names and ids by row.
         */
        Media[] music;

        Adapter(Media[] music)
        {
            super(music);
            this.music = music;
        }

        @Override
        public void onBindViewHolder(@NonNull final Video.Adapter.ViewHolder viewHolder, final int i)
        {
            // While false, RecyclerView does not reuse this holder for another position.
            viewHolder.setIsRecyclable(false);

            viewHolder.list_logo.setImageResource(R.drawable.music_icon);
            // Numbering starts at 1 in Persian digits, so row 6 reads ۷. before its name.
            viewHolder.list_title.setText(Tools.persianDigits(String.valueOf(i + 1)) + ". " + music[i].getName());

            if (Statics.unlocked_music[i])
            {
                viewHolder.list_logo.setAlpha(1f);
                viewHolder.list_status.setImageResource(R.drawable.playable_icon);
            }
            else
            {
                viewHolder.list_logo.setAlpha(0.5f);
                viewHolder.list_status.setImageResource(R.drawable.locked_icon);
            }

            // One linear turn per 3000 ms, repeating until cancelled; only the selected row starts
            // it.
            ObjectAnimator animLogoRotation = ObjectAnimator.ofFloat(viewHolder.list_logo, "rotation", 0f, 360f);
            animLogoRotation.setInterpolator(new LinearInterpolator());
            animLogoRotation.setDuration(3000);
            animLogoRotation.setRepeatCount(ValueAnimator.INFINITE);

            // -1 matches no row, so with nothing selected every row is styled by its lock flag
            // alone.
            if (musicSelectedItemPosition != i)
            {
                if (Statics.unlocked_music[i])
                {
                    viewHolder.list_background.setBackgroundResource(R.drawable.background_list);
                    viewHolder.list_title.setTextColor(ContextCompat.getColor(viewHolder.list_title.getContext(), R.color.white));
                }
                else
                {
                    viewHolder.list_background.setBackgroundResource(R.drawable.background_list_deactive);
                    viewHolder.list_title.setTextColor(ContextCompat.getColor(viewHolder.list_title.getContext(), R.color.gray));
                }

                viewHolder.list_spin_effect.setVisibility(View.GONE);
                animLogoRotation.cancel();
            }
            else
            {
                viewHolder.list_background.setBackgroundResource(R.drawable.background_list_active);
                viewHolder.list_spin_effect.setVisibility(View.VISIBLE);
                animLogoRotation.start();
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // A locked row leaves both selections unchanged and only opens the dialog.
                    if (Statics.unlocked_music[i])
                    {
                        // Refreshes the old and new selected rows; the full notifyDataSetChanged
                        // after them rebinds every row in any case.
                        notifyItemChanged(musicSelectedItemPosition);
                        musicSelectedItemPosition = i;
                        notifyItemChanged(musicSelectedItemPosition);
                        notifyDataSetChanged();

                        try
                        {
                            // Only one row across both lists stays selected. The field is reset
                            // before notifyItemChanged, so that call gets -1 and the full refresh
                            // redraws the old video row; if Video's adapter is still null, the
                            // exception is recorded and playback goes on.
                            Video.videoSelectedItemPosition = -1;
                            Video.recyclerAdapter.notifyItemChanged(Video.videoSelectedItemPosition);
                            Video.recyclerAdapter.notifyDataSetChanged();
                        }

                        catch (Exception exception)
                        {
                            FirebaseCrashlytics.getInstance().recordException(exception); // Firebase Crashlytics
                            exception.printStackTrace();
                        }

                        Main.play(music[i].getId(), MediaType.Music);
                    }

                    else Main.showDialog(i, MediaType.Music);
                }
            });
        }
    }
}
