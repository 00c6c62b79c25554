// Stand-in for the banner library's adapter (not served by any registry): holds the banners that a
// BannerLayout shows and the listener that it reports taps to.
package com.network.moeidbannerlibrary.banner;

import android.content.Context;

import java.util.List;

public class BaseBannerAdapter {
    final Context context;
    final List<BannerBean> banners;
    BannerLayout.OnBannerItemClickListener listener;
    BannerLayout layout;

    public BaseBannerAdapter(Context context, List<BannerBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the banners again from the first, in the layout that this adapter is set on. */
    public void notifyData() {
        if (layout != null) layout.show(0);
    }
}
