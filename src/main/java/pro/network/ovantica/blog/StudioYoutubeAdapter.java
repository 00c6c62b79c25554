/*
 * Lists BlogVideo items as rows from youtube_player_studio that play inline. Each row starts as a
 * title and a Glide-loaded thumbnail with a play button. Tapping play hides these, shows the row's
 * YouTubePlayerView and loads the video by its id. The holder keeps its YouTubePlayer once that
 * player is ready, so later taps reuse it and a rebind pauses it.
 */
package pro.network.ovantica.blog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import java.util.ArrayList;

import pro.network.ovantica.R;

public class StudioYoutubeAdapter extends RecyclerView.Adapter<StudioYoutubeAdapter.MyViewHolder> {
    private ArrayList<BlogVideo> blogArrayList;
    private final Context context;
    private final OnBlock onBlock;


    public StudioYoutubeAdapter(Context context, ArrayList<BlogVideo> data, OnBlock onBlock) {
        this.blogArrayList = data;
        this.context = context;
        this.onBlock = onBlock;
    }

    public void notifyData(ArrayList<BlogVideo> data) {
        this.blogArrayList = data;
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        YouTubePlayerView youTubePlayerView;
        /**
         * Null until this row's player first reports ready. After that it belongs to the holder
         * across rebinds and is reused for every later video shown in this row.
         */
        YouTubePlayer youTubePlayer;
        ImageView itemImage;
        ImageView playButton;
        TextView title;

        public MyViewHolder(View itemView) {
            super(itemView);
            youTubePlayerView = itemView.findViewById(R.id.youtube_view);
            itemImage = itemView.findViewById(R.id.itemImage);
            playButton = itemView.findViewById(R.id.playButton);
            title = itemView.findViewById(R.id.title);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.youtube_player_studio, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BlogVideo bean = blogArrayList.get(position);
        // Resets to thumbnail mode on every bind, pausing the row's player, so a recycled row that
        // was playing neither shows nor plays its old video under another video's thumbnail.
        if (holder.youTubePlayer != null) holder.youTubePlayer.pause();
        holder.itemImage.setVisibility(View.VISIBLE);
        holder.youTubePlayerView.setVisibility(View.GONE);
        holder.playButton.setVisibility(View.VISIBLE);
        holder.title.setText(bean.title);
        Glide.with(context).load(bean.getImage()).into(holder.itemImage);

        // The listener is set anew on each bind, so a tap loads the video the row shows now. bean
        // and holder are captured from this bind.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The switch to player mode happens before any video is requested, so the
                // thumbnail and button disappear at once while the player starts up.
                holder.itemImage.setVisibility(View.GONE);
                holder.youTubePlayerView.setVisibility(View.VISIBLE);
                holder.playButton.setVisibility(View.GONE);
                // The row's player is made on its first tap; later taps load into the same player.
                // The video loads from start, second 0, only once the player reports ready.
                if (holder.youTubePlayer != null) {
                    holder.youTubePlayer.loadVideo(bean.getId(), 0);
                    return;
                }
                // The player is stored in the holder only inside onReady, after the first load has
                // been requested. The pause on rebind and the reuse branch above therefore act
                // only on a player that has reported ready.
                holder.youTubePlayerView.initialize(youTubePlayer -> youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        youTubePlayer.loadVideo(bean.getId(), 0);
                        holder.youTubePlayer = youTubePlayer;
                    }
                }), true);
            }
        });

    }


    @Override
    public int getItemCount() {
        return blogArrayList.size();
    }
}
