/*
 * Lists audio tracks in a RecyclerView, each row showing a numbered title, a delete button, a
 * two-part progress bar and a favorite icon whose state lives in DatabaseHelper. Filtering
 * rebuilds items in place from the originalItems snapshot by case-insensitive title match. Row and
 * delete clicks pass the adapter position to a static FavoriteListener, while favorite taps are
 * handled here by reading and writing the database. updateProgress keeps the playing row's
 * fraction in progressMap, keyed by position, and onBindViewHolder draws each row from it.
 */
package com.example.jean.yass;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.agiraoflin.R;
import com.example.jean.yass.data.DatabaseHelper;
import com.example.audio.player.model.AudioTrack;

import java.util.ArrayList;
import java.util.List;

public class FavoriteSongAdapter
    extends RecyclerView.Adapter <FavoriteSongAdapter.SongViewHolder>
    implements Filterable
{
    private static final String TAG = FavoriteSongAdapter.class.getSimpleName();
    /**
     * Static, so setListener on any adapter instance replaces the listener for all of them.
     */
    private static FavoriteListener listener;
    Context context;
    /**
     * The caller's list itself, not a copy: filtering clears and refills it, changing the caller's
     * list too.
     */
    private List<AudioTrack> items;
    /**
     * Snapshot taken at construction; the filter searches only this, so tracks added to the list
     * later are never matched.
     */
    private List<AudioTrack> originalItems;
    private Filter filter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<AudioTrack> filteredList = new ArrayList<>();

            // A null or empty query restores every snapshot track.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(originalItems);
            } else {
                // The query is lowercased and trimmed, so " Rain " matches a title such as "Summer
                // Rain".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (AudioTrack item : originalItems) {
                    if (item.getTitle().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the UI thread, where items may be changed and the adapter
            // notified.
            items.clear();
            items.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
    DatabaseHelper favoriteDb;
    /**
     * Maps a position to its played fraction, 0 to 1, which onBindViewHolder reads.
     */
    private SparseArray<Float> progressMap = new SparseArray<>();

    static class SongViewHolder
        extends RecyclerView.ViewHolder
    {
        private Button deleteButton;
        ImageView favIcon;
        private View antiProgressView;
        private View progressView;
        private TextView titleView;

        public SongViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.audio_title);
            deleteButton = view.findViewById(R.id.btn_delete);
            progressView = view.findViewById(R.id.song_progress_view);
            antiProgressView = view.findViewById(R.id.song_anti_progress_view);
            favIcon = view.findViewById(R.id.iv_fav_un);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FavoriteSongAdapter.listener != null) {
                        FavoriteSongAdapter.listener.onDelete(getAdapterPosition());
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FavoriteSongAdapter.listener != null) {
                        FavoriteSongAdapter.listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
    public interface FavoriteListener {
        void onDelete(int i);
        void onItemClick(int i);
    }

    public FavoriteSongAdapter(Context context, List <AudioTrack> list) {
        this.context = context;
        items = list;
        originalItems = new ArrayList <>(list);
        setHasStableIds(true);

        favoriteDb = new DatabaseHelper(context);
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SongViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audio_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final SongViewHolder songViewHolder, final int i) {
        final AudioTrack audioTrack = items.get(i);
        // Rows are numbered from 1: position 0 with title "Intro" shows "1    Intro".
        songViewHolder.titleView.setText(i + 1 + "    " + audioTrack.getTitle());
        songViewHolder.itemView.setTag(audioTrack);
        // A row with no stored progress draws with 0, an empty bar.
        applyProgress(songViewHolder, progressMap.get(i, 0.0f));

         favoriteDb.openDatabase();
        // A stored flag of 0 shows the empty icon; any other value shows the filled one.
        if (favoriteDb.getFavoriteByTitle(audioTrack.getTitle()) == 0){
            songViewHolder.favIcon.setImageResource(R.drawable.un_fav);

        }
        else {

            songViewHolder.favIcon.setImageResource(R.drawable.fav);
        }
        songViewHolder.favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read again at tap time, so the toggle follows the database rather
                // than the icon shown.
                int fav = favoriteDb.getFavoriteByTitle(audioTrack.getTitle());
                if (fav== 0){
                    songViewHolder.favIcon.setImageResource(R.drawable.fav);
                    Toast.makeText(context.getApplicationContext(), "تم إضافة الأغنية إلى المفضلة ", Toast.LENGTH_SHORT).show();
                    fav = 1;
                    // A song not yet stored is inserted as favorite instead of updated.
                    if (!favoriteDb.findTitle(audioTrack.getTitle()).equals(audioTrack.getTitle())) {
                        // A new row is written with favorite 1, and the return skips the update
                        // below.
                        favoriteDb.insertSong(audioTrack.getTitle(), audioTrack.getPath(), 1);
                        return;
                    }

                }
                else {
                    fav = 0;
                    songViewHolder.favIcon.setImageResource(R.drawable.un_fav);
                    Toast.makeText(context.getApplicationContext(), "تم حذف الأغنية من المفضلة ", Toast.LENGTH_SHORT).show();


                }
                // Reached for an existing title in either branch, storing 1 when favoriting and 0
                // when removing.
                favoriteDb.updateSong(audioTrack.getTitle(), audioTrack.getPath(), fav);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so a track's id changes when rows above it go or the list is
        // filtered.
        return i;
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    /**
     * Splits the row between the two views by LinearLayout weight, and the two weights always sum
     * to 1: 0.3 gives the progress view 30% of the shared space and the other view 70%.
     */
    private void applyProgress(SongViewHolder holder, float percentage) {
        Log.d(TAG, "applyProgressPercentage() with percentage = " + percentage);
        LinearLayout.LayoutParams progressParams = (LinearLayout.LayoutParams) holder.progressView.getLayoutParams();
        LinearLayout.LayoutParams antiProgressParams = (LinearLayout.LayoutParams) holder.antiProgressView.getLayoutParams();
        progressParams.weight = percentage;
        holder.progressView.setLayoutParams(progressParams);
        antiProgressParams.weight = 1.0f - percentage;
        holder.antiProgressView.setLayoutParams(antiProgressParams);
    }



    /**
     * items is the player's own list, from which removeAudio has already taken the song, so only
     * the row is taken off the screen here.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
    }

    public void setListener(FavoriteListener listener) {
        FavoriteSongAdapter.listener = listener;
    }

    /**
     * Records the played fraction for the track's row and redraws it, while other entries are
     * redrawn and deleted. For example, moving from row 2 at 0.9 to row 3 at 0.01 notifies row 2,
     * drops its entry and leaves only {3: 0.01}.
     */
    public void updateProgress(AudioTrack audioTrack, float percentage) {
        int idx = items.indexOf(audioTrack);
        Log.d(TAG, "Progress = " + percentage);
        progressMap.put(idx, percentage);
        if (progressMap.size() > 1) {
            for (int i = 0; i < progressMap.size(); i++) {
                if (progressMap.keyAt(i) != idx) {
                    Log.d(TAG, "KeyAt(" + i + ") = " + progressMap.keyAt(i));
                    notifyItemChanged(progressMap.keyAt(i));
                    // The notified row rebinds on the next layout pass, after this delete, so it
                    // draws an empty bar.
                    progressMap.delete(progressMap.keyAt(i));
                }
            }
        }
        notifyItemChanged(idx);
    }
}
