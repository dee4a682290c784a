/*
 * Declares one inject method for each target type whose fields are filled from the object graph.
 * The targets are the business repository, an activity, four group presenters, a presentation
 * presenter, and several live-screen views and dialogs. NetworkModule.provideBiz calls the
 * BusinessRepository overload through AppContext.getComponent().
 */
package com.mb.picvisionlive.frame.di;

import com.mb.picvisionlive.business.biz.BusinessRepository;
import com.mb.picvisionlive.business.im_live.activity.live.AnchorLiveActivity;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.GroupRequestPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.widget.LiveAudienceView;
import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenter.PresentationPresenter;
import com.mb.picvisionlive.live_im.live.frame.customviews.ToolsPopupWindow;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.input.InputTextDialog;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.input.LiveControlView;
import com.mb.picvisionlive.live_im.live.frame.rtmp.ui.lanke.RtmpAc;

public interface ViewInjector {

    /**
     * Java picks the overload at compile time from the argument's static type, so an object must
     * be passed as its exact listed type to reach its own overload.
     */
    void inject(BusinessRepository target);

    void inject(AnchorLiveActivity target);

    void inject(CommunityPresenter presenter);

    void inject(ApiPresenter presenter);

    void inject(UserPresenter presenter);

    void inject(GroupRequestPresenter presenter);

    void inject(LiveAudienceView liveAudienceView);

    void inject(PresentationPresenter presenter);

    void inject(ToolsPopupWindow toolsPopupWindow);

    void inject(InputTextDialog inputTextDialog);

    void inject(LiveControlView liveControlView);

    void inject(RtmpAc rtmpAc);
}
