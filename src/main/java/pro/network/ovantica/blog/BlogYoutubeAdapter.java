/*
 * Lists BlogVideo items as thumbnail rows built from the youtube_player layout. Each bind puts the
 * row into thumbnail mode: the Glide-loaded image and play button are shown, and the embedded
 * player is hidden. Playback is left to the host. A tap on the play button reports the row's
 * position through OnBlock.onVideoClick, and the host looks the video up in its own list.
 */
package pro.network.ovantica.blog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import java.util.ArrayList;

import pro.network.ovantica.R;

public class BlogYoutubeAdapter extends RecyclerView.Adapter<BlogYoutubeAdapter.MyViewHolder> {
    private ArrayList<BlogVideo> blogArrayList;
    private Context context;
    private OnBlock onBlock;


    public BlogYoutubeAdapter(Context context, ArrayList<BlogVideo> data, OnBlock onBlock) {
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
        ImageView itemImage;
        ImageView playButton;
        CardView video_page;

        public MyViewHolder(View itemView) {
            super(itemView);
            youTubePlayerView = itemView.findViewById(R.id.youtube_view);
            itemImage = itemView.findViewById(R.id.itemImage);
            playButton = itemView.findViewById(R.id.playButton);
            video_page = itemView.findViewById(R.id.video_page);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.youtube_player, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BlogVideo bean = blogArrayList.get(position);
        // These three visibility calls set thumbnail mode on every bind. A reused row therefore
        // starts from the same state whatever it showed for its earlier item.
        holder.itemImage.setVisibility(View.VISIBLE);
        holder.youTubePlayerView.setVisibility(View.GONE);
        holder.playButton.setVisibility(View.VISIBLE);
        Glide.with(context).load(bean.getImage()).into(holder.itemImage);

        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position sent is the one this row was bound with. The host should read the
                // video from a list in the same order as the one given to this adapter through the
                // constructor or notifyData.
                onBlock.onVideoClick(position);
            }
        });

        holder.video_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }


    @Override
    public int getItemCount() {
        return blogArrayList.size();
    }
}
