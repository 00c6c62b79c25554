// Stand-in for the banner library's BannerLayout (not served by any registry): shows its adapter's
// banner images one at a time, moves to the next every autoPlayDuration ms while auto-playing, and
// reports a tap on the shown banner.
package com.network.moeidbannerlibrary.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BannerLayout extends FrameLayout {
    public interface OnBannerItemClickListener {
        void onItemClick(BannerBean bannerBean);
    }

    private final ImageView image;
    private BaseBannerAdapter adapter;
    private boolean autoPlaying;
    private int autoPlayDuration = 3000;
    private int current;
    private final Runnable next = () -> show(current + 1);

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (adapter != null && adapter.listener != null && !adapter.banners.isEmpty())
                adapter.listener.onItemClick(adapter.banners.get(current));
        });
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
    }

    public void setAutoPlayDuration(int duration) {
        this.autoPlayDuration = duration;
    }

    public void setAdapter(BaseBannerAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        show(0);
    }

    void show(int position) {
        removeCallbacks(next);
        if (adapter.banners.isEmpty()) return;
        current = position % adapter.banners.size();
        Glide.with(getContext()).load(adapter.banners.get(current).getImages()).into(image);
        image.setContentDescription(adapter.banners.get(current).getDescription());
        if (autoPlaying && adapter.banners.size() > 1) postDelayed(next, autoPlayDuration);
    }
}
