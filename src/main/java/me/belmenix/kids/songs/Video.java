/*
 * Fragment that lists Statics.video in a RecyclerView, with each row styled by its entry in
 * Statics.unlocked_video. Both arrays must be filled, with matching lengths, before the view is
 * created. Tapping an unlocked row records it in the static videoSelectedItemPosition, clears the
 * Music list's selection and starts playback through Main.play. Tapping a locked row calls
 * Main.showDialog instead. The selected row gets the active background, a visible spinner and a
 * spinning logo.
 */
package me.belmenix.kids.songs;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import me.belmenix.kids.songs.helpers.Media;
import me.belmenix.kids.songs.helpers.MediaType;
import me.belmenix.kids.songs.helpers.Statics;
import me.belmenix.kids.songs.helpers.Tools;

public class Video extends Fragment
{
    /**
     * Static, so the list and adapter can be reached without a fragment instance; both are
     * replaced each time the view is created.
     */
    public static RecyclerView videoRecycler;
    public static Adapter recyclerAdapter;
    /**
     * -1 means no video is selected. Being static, the value survives view recreation.
     */
    public static int videoSelectedItemPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.video, container, false);

        videoRecycler = view.findViewById(R.id.video_recycler);
        videoRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        videoRecycler.setLayoutManager(layoutManager);

        // The adapter keeps this array reference, so the array must be non-null when the view is
        // created.
        recyclerAdapter = new Adapter(Statics.video);
        videoRecycler.setAdapter(recyclerAdapter);

        return view;
    }

    static class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder>
    {
        Media[] video;

        Adapter(Media[] video)
        {
            this.video = video;
        }

        @Override
        public int getItemCount()
        {
            return video.length;
        }

        static class ViewHolder extends RecyclerView.ViewHolder
        {
            public ConstraintLayout list_background;
            public ImageView list_logo;
            public TextView list_title;
            public ImageView list_status;
            public SpinKitView list_spin_effect;

            public ViewHolder(View view)
            {
                super(view);

                this.list_background = view.findViewById(R.id.list_background);
                this.list_logo = view.findViewById(R.id.list_logo);
                this.list_title = view.findViewById(R.id.list_title);
                this.list_status = view.findViewById(R.id.list_status);
                this.list_spin_effect = view.findViewById(R.id.list_spin_effect);
            }
        }

        @NonNull
        @Override
        public Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
        {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final Adapter.ViewHolder viewHolder, final int i)
        {
            // The holder is never reused for another position, so each row's views belong to a
            // single bind.
            viewHolder.setIsRecyclable(false);

            viewHolder.list_logo.setImageResource(R.drawable.video_icon);
            // The number is position plus one passed through Tools.persianDigits; position 0 gives
            // the digit for 1, then ". " and the name.
            viewHolder.list_title.setText(Tools.persianDigits(String.valueOf(i + 1)) + ". " + video[i].getName());

            // Indexed by adapter position, so unlocked_video must be at least as long as the video
            // array.
            if (Statics.unlocked_video[i])
            {
                viewHolder.list_logo.setAlpha(1f);
                viewHolder.list_status.setImageResource(R.drawable.playable_icon);
            }
            else
            {
                viewHolder.list_logo.setAlpha(0.5f);
                viewHolder.list_status.setImageResource(R.drawable.locked_icon);
            }

            // A fresh animator is created on every bind: one full turn per 3000 ms, linear,
            // repeating forever. Only the selected row starts it.
            ObjectAnimator animLogoRotation = ObjectAnimator.ofFloat(viewHolder.list_logo, "rotation", 0f, 360f);
            animLogoRotation.setInterpolator(new LinearInterpolator());
            animLogoRotation.setDuration(3000);
            animLogoRotation.setRepeatCount(ValueAnimator.INFINITE);

            // Other rows use the normal or inactive style according to lock state. The selected
            // row only swaps the background and spinner and leaves the title colour as last set.
            if(videoSelectedItemPosition != i)
            {
                if (Statics.unlocked_video[i])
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
                    // A locked row opens the dialog with its position instead of playing.
                    if (Statics.unlocked_video[i])
                    {
                        // The old row, which is -1 on the first tap, and the new row are each
                        // notified, and notifyDataSetChanged then rebinds every row anyway.
                        notifyItemChanged(videoSelectedItemPosition);
                        videoSelectedItemPosition = i;
                        notifyItemChanged(videoSelectedItemPosition);
                        notifyDataSetChanged();

                        try 
                        {
                            // Any exception while refreshing the Music list is recorded and
                            // swallowed, so the play call below still runs.
                            Music.musicSelectedItemPosition = -1;
                            Music.recyclerAdapter.notifyItemChanged(Music.musicSelectedItemPosition);
                            Music.recyclerAdapter.notifyDataSetChanged();
                        } 

                        catch (Exception exception) 
                        {
                            FirebaseCrashlytics.getInstance().recordException(exception); // Firebase Crashlytics
                            exception.printStackTrace();
                        }

                        // Passes the media id from the payload, not the list position.
                        Main.play(video[i].getId(), MediaType.Video);
                    }
                    
                    else Main.showDialog(i, MediaType.Video);
                }
            });
        }
    }
}
