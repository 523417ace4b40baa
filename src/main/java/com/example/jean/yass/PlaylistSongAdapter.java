/*
 * Lists audio tracks in a RecyclerView, each row with a numbered title, a delete button, a
 * two-part progress bar and an always-filled favorite icon. Filtering rebuilds items in place from
 * the originalItems snapshot by case-insensitive title match. Row, delete and favorite clicks pass
 * only the adapter position to a static PlaylistListener, which decides what to do. updateProgress
 * keeps the playing row's fraction in progressMap, keyed by position, and onBindViewHolder draws
 * each row from it.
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

import androidx.recyclerview.widget.RecyclerView;

import com.agiraoflin.R;
import com.example.jean.yass.data.DatabaseHelper;
import com.example.audio.player.model.AudioTrack;

import java.util.ArrayList;
import java.util.List;

public class PlaylistSongAdapter
    extends RecyclerView.Adapter <PlaylistSongAdapter.PlaylistViewHolder>
    implements Filterable
{

    private static final String TAG = PlaylistSongAdapter.class.getSimpleName();

    /**
     * Static: setListener on any instance replaces it for all.
     */
    private static PlaylistListener listener;
    Context context;
    /**
     * The list passed in, not a copy; filtering clears and refills it, so the caller's list
     * changes too.
     */
    private List<AudioTrack> items;
    /**
     * Snapshot from construction that the filter searches; later removals from items do not reach
     * it.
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

    public PlaylistSongAdapter(Context context, List <AudioTrack> list) {
        this.context = context;
        items = list;
        originalItems = new ArrayList <>(list);
        setHasStableIds(true);
        favoriteDb = new DatabaseHelper(context);
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PlaylistViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audio_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final PlaylistViewHolder playlistViewHolder, int i) {
        final AudioTrack audioTrack = items.get(i);
        // Rows are numbered from 1: position 0 with title "Intro" shows "1    Intro".
        playlistViewHolder.titleView.setText(i + 1 + "    " + audioTrack.getTitle());
        playlistViewHolder.itemView.setTag(audioTrack);
        // A row with no stored progress draws with 0, an empty bar.
        applyProgress(playlistViewHolder, progressMap.get(i, 0.0f));

        favoriteDb.openDatabase();
        // Every row shows the filled icon; the stored flag is not consulted, and taps go to the
        // listener's onFavoriteClick.
        playlistViewHolder.favIcon.setImageResource(R.drawable.fav);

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
    private void applyProgress(PlaylistViewHolder holder, float percentage) {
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

    public void setListener(PlaylistListener listener) {
        PlaylistSongAdapter.listener = listener;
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

    static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        private Button deleteButton;
        ImageView favIcon;
        private View antiProgressView;
        private View progressView;
        private TextView titleView;

        public PlaylistViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.audio_title);
            deleteButton = view.findViewById(R.id.btn_delete);
            progressView = view.findViewById(R.id.song_progress_view);
            antiProgressView = view.findViewById(R.id.song_anti_progress_view);
            favIcon = view.findViewById(R.id.iv_fav_un);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PlaylistSongAdapter.listener != null) {
                        PlaylistSongAdapter.listener.onDelete(getAdapterPosition());
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PlaylistSongAdapter.listener != null) {
                        PlaylistSongAdapter.listener.onItemClick(getAdapterPosition());
                    }
                }
            });
            // The favorite icon only reports the position; this adapter writes nothing to the
            // database.
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PlaylistSongAdapter.listener != null) {
                        PlaylistSongAdapter.listener.onFavoriteClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface PlaylistListener {
        void onDelete(int i);

        void onItemClick(int i);

        void onFavoriteClick(int i);
    }
}
