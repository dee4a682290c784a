/*
 * Binds the header of an image post: a grid of its images, an optional related-star tag, the read
 * count, a running total of reward currency received, and buttons for rewarding and for the gift
 * ranking. Each holder owns one presenter. It requests the gift catalogue as soon as the holder is
 * built and sends every reward request, and its callbacks update this holder's state. The reward
 * dialog is created on the first avatar tap and then reused; it gets the gift list either at
 * creation or when the load finishes later. Successful rewards raise receivedSauce locally from
 * queued or typed amounts instead of reloading the post.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.GiftBean;
import com.mb.picvisionlive.business.biz.bean.InfoDetailBean;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.activity.ImagesDetailActivity;
import com.mb.picvisionlive.business.common.activity.InfoGiftRankListActivity;
import com.mb.picvisionlive.business.common.adapter.viewholder.adapter.ImageDetailAdapter;
import com.mb.picvisionlive.frame.base.callback.ResultView;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.utils.DeviceUtils;
import com.mb.picvisionlive.frame.widget.RewardDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

public class ImagesDetailViewHolder extends DisposableViewHolder<WrapperBean> {
    private final Context context;
    private final ImagesDetailActivity.ImageClickListener listener;
    private List<String> imageList;
    private RewardDialogFragment rewardDialog;
    private List<GiftBean> giftList;
    /**
     * Holds the gift amounts of requests still awaiting a reply, in send order. Each infoReward
     * result or failure removes one from the head, so matching depends on replies arriving in send
     * order.
     */
    private final Deque<Integer> pendingGiftSauce = new ArrayDeque<Integer>();
    private InfoDetailBean infoDetail;
    /**
     * Holds the total shown in the received label. It is seeded from the bean when a new post is
     * bound and afterwards only added to here.
     */
    private long receivedSauce;
    /**
     * Holds the last typed reward amount. The freeToGiveInfoReward success adds it to the total
     * and deducts it in the dialog.
     */
    private int freeSauce;
    private CommunityPresenter presenter = new CommunityPresenter(new ResultView() {
        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void onResult(String type, Object e) {
            if ("imageText".equals(type)) {
                // The dialog may not exist yet. In that case the list is kept here and handed over
                // when the dialog is first created.
                giftList = (List<GiftBean>) e;
                if (rewardDialog != null) {
                    rewardDialog.setGifts(giftList, null);
                }
            } else if ("infoReward".equals(type)) {
                // Each request queues its gift amount in onGiftSelected before it goes out. The
                // total is raised locally, not fetched again.
                int sauce = pendingGiftSauce.poll();
                receivedSauce += sauce;
                receiverSelaText.setText("已收到" + receivedSauce + "色拉");
                rewardDialog.showRewardAnimation(sauce);
            } else if ("freeToGiveInfoReward".equals(type)) {
                receivedSauce += freeSauce;
                receiverSelaText.setText("已收到" + receivedSauce + "色拉");
                // A gift plays a reward animation, but a typed amount is instead passed to
                // spendSauce.
                rewardDialog.spendSauce(freeSauce);
            }
        }

        @Override
        public void onResultWithPage(String type, Object e, Page page) {

        }

        @Override
        public void onFailure(String type, Throwable throwable) {
            if ("infoReward".equals(type)) {
                // Dropping the head on failure keeps the queue aligned with the requests that are
                // still outstanding.
                pendingGiftSauce.poll();
            }
        }

        @Override
        public void onMessage(String msg) {

        }
    });

    RecyclerView imageRecycler;
    TextView tagText;
    TextView readCountText;
    private final TextView receiverSelaText;
    ImageView giftRankButton;
    CircleImageView avatar;
    ImageView singleImage;

    public ImagesDetailViewHolder(View itemView, Context context, ImagesDetailActivity.ImageClickListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        imageRecycler = (RecyclerView) itemView.findViewById(R.id.rv_images);
        tagText = (TextView) itemView.findViewById(R.id.tv_tag);
        readCountText = (TextView) itemView.findViewById(R.id.tv_read_count);
        receiverSelaText = (TextView) itemView.findViewById(R.id.tv_receiver_sela);
        giftRankButton = (ImageView) itemView.findViewById(R.id.iv1);
        this.avatar = (CircleImageView) itemView.findViewById(R.id.cir);
        singleImage = (ImageView) itemView.findViewById(R.id.iv_single_image);
        // The catalogue is requested once per holder, before any bind, so the first avatar tap may
        // already find it loaded.
        presenter.getGiftList("imageText");
    }

    @Override
    public void bind(int position, List<WrapperBean> dataList) {
        final WrapperBean wrapperBean = dataList.get(position);
        if (wrapperBean.data instanceof InfoDetailBean) {
            // This compares references, not contents. Rebinding the same bean object keeps the
            // locally raised total, while a new object, even for the same post, reloads it from
            // the bean.
            boolean newPost = wrapperBean.data != infoDetail;
            infoDetail = (InfoDetailBean) wrapperBean.data;
            loadImages(infoDetail);
            if (null != infoDetail.getRelationStar()) {
                if (TextUtils.isEmpty(infoDetail.getRelationStar().getNickname())) {
                    tagText.setVisibility(View.INVISIBLE);
                } else {
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setText(infoDetail.getRelationStar().getNickname());
                }
            }
            // The image list is rebuilt on every bind, so the grid layout and its adapter are
            // replaced each time.
            imageRecycler.setLayoutManager(new GridLayoutManager(context, spanCount(imageList)));
            imageRecycler.setAdapter(new ImageDetailAdapter(context, imageList, listener));

            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handlers read infoDetail through the holder field. A dialog created
                    // while one post was bound therefore sends rewards for whatever post is bound
                    // at tap time.
                    if (rewardDialog == null) {
                        rewardDialog = new RewardDialogFragment();
                        if (giftList != null) {
                            rewardDialog.setGifts(giftList, context);
                        }
                        rewardDialog.setListener(new RewardDialogFragment.OnRewardListener() {
                            @Override
                            public void onGiftSelected(int position, GiftBean gift) {
                                // Only logged-in users queue an amount, but the request is sent
                                // either way.
                                if (UserCache.hasLoggedIn()) pendingGiftSauce.offer(gift.getSauce());
                                presenter.rewardInformation("infoReward", "" + infoDetail.getId(), "" + gift.getSauce(), DeviceUtils.getDeviceUniqueId(context));
                            }

                            @Override
                            public void onAmountInput(String amount) {
                                // Integer.valueOf throws NumberFormatException for text that is
                                // not a decimal integer, and then no request is sent.
                                freeSauce = Integer.valueOf(amount);
                                presenter.rewardInformation("freeToGiveInfoReward", "" + infoDetail.getId(), amount, DeviceUtils.getDeviceUniqueId(context));
                            }
                        });
                    }
                    // The context must be a BaseActivity, because the dialog is shown through its
                    // support fragment manager under the tag "reward".
                    rewardDialog.show(((BaseActivity) context).getSupportFragmentManager(), "reward");
                }
            });

            giftRankButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InfoGiftRankListActivity.start(context, "" + infoDetail.getId(), 1);
                }
            });
            // Binding a different bean resets the local total from it, and later rewards add to
            // that value.
            if (newPost) {
                receivedSauce = infoDetail.getReceivedSauceCount();
            }
            receiverSelaText.setText("已收到" + receivedSauce + "色拉");


            readCountText.setText("阅读量：" + infoDetail.getReadCount());
        }
    }


    private void loadImages(InfoDetailBean infoDetail) {
        // The content is split on commas, so "a.jpg,b.jpg" gives two entries and an empty string
        // gives one empty entry. Arrays.asList returns a fixed-size list.
        imageList = Arrays.asList(infoDetail.getContent().split(","));
    }

    public int spanCount(List<String> imgs) {
        // One image gets one column, and two or four images get two columns (a 1x2 or 2x2 grid).
        // Every other count, such as three, five or more, uses three columns.
        return imgs.size() == 1 ? 1 : imgs.size() == 2 || imgs.size() == 4 ? 2 : 3;
    }
}
