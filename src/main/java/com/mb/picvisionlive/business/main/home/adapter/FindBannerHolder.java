/*
 * Drives the discovery page's advert carousel. bind reads the banner list from the first wrapper
 * item and hands it to the ConvenientBanner together with a factory for page holders. It also
 * wires each tap to open that advert and report the click. Each FindBannerImageHolder page loads
 * its image through ImageLoader while the hosting MainActivity is alive. Once the activity is
 * destroyed, the page holder stops the carousel and clears the banner field it shares with the
 * outer holder. Auto-paging starts only when there is more than one advert.
 */
package com.mb.picvisionlive.business.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.BannerBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.main.activity.MainActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.BannerRouter;
import com.mb.picvisionlive.frame.utils.DeviceUtils;

import java.util.List;

public class FindBannerHolder extends DisposableViewHolder<WrapperBean> {

    private Context context;
    private String[] pageTitles = new String[]{
            "", "", "", "",
            "", "", "",};
    private ConvenientBanner banner;
    /**
     * Supplied by the caller and used only to report advert taps.
     */
    private final UserPresenter eventSender;

    public FindBannerHolder(View itemView, Context context, UserPresenter eventSender) {
        super(itemView);
        this.context = context;
        this.eventSender = eventSender;
        banner = (ConvenientBanner) itemView.findViewById(R.id.convenientBanner);
    }

    @Override
    public void bind(final int position, List<WrapperBean> items) {
        // The carousel data always comes from items.get(0), not from position, and the unchecked
        // cast expects that item's data to be a List<BannerBean>. A null or empty list leaves the
        // banner as it was last configured.
        final List<BannerBean> banners = (List<BannerBean>) items.get(0).data;
        if (banners != null && banners.size() != 0) {
            // An empty drawable array supplies no indicator images, unlike the two drawables
            // HomeBannerHolder passes.
            banner.setPageIndicator(new int[]{})
                    .setPointViewVisible(true)
                    .setPages(new CBViewHolderCreator() {
                        @Override
                        public FindBannerImageHolder createHolder(View itemView) {
                            return new FindBannerImageHolder(itemView);
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.item_localimage;
                        }
                    }, banners)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Here position is the tapped page index and shadows the bind
                            // argument. The same index selects the advert both for routing and for
                            // the reported advert id.
                            BannerRouter.openBanner(context, banners.get(position));
                            // Reports the tap together with the device id and the advert id
                            // converted to text.
                            eventSender.clickDiscoveryAdvert("", DeviceUtils.getDeviceUniqueId
                                    (context), banners.get(position).getAdvertId() + "");
                        }
                    })
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                        }
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        }
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                        }
                    });
            // With one advert, e.g. size 1, turning is stopped; with two or more, e.g. size 3,
            // automatic paging starts. Size 0 never reaches this check because of the guard above.
            if (banners.size() <= 1) {
                banner.stopTurning();
            } else {
                banner.startTurning();
            }
        }
    }

    /**
     * An inner class rather than a static one, so each page holder can reach the outer context and
     * banner fields.
     */
    public class FindBannerImageHolder extends Holder<BannerBean> {

        ImageView imageView;

        public FindBannerImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View view) {
            imageView = (ImageView) view.findViewById(R.id.iv_banner);
        }

        @Override
        public void updateUI(BannerBean data) {
            // Null page data is skipped, so the recycled image view keeps its previous picture.
            if (data != null) {
                // The cast expects the context to be a MainActivity. Once that activity is
                // destroyed, no image is loaded, and the carousel is stopped and its reference
                // cleared, so later page updates leave it alone.
                if (!((MainActivity) context).isDestroyed()) {
                    ImageLoader.loadImageNoFade(context, data.getImage(), imageView);
                } else {
                    if (banner != null) {
                        banner.stopTurning();
                        banner = null;
                    }
                }
            }
        }
    }

}
