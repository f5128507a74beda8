// Stand-in for Kuaishou's com.kwad.sdk.api.KsContentPage: the short-video content page and its listeners.
package com.kwad.sdk.api;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public interface KsContentPage {
    class ContentItem {
        public String id;
        public int position;
        public int materialType;
    }

    interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    interface KsShareListener {
        void onClickShareButton(String shareData);
    }

    interface ExternalViewControlListener {
        void addView(ViewGroup viewGroup);

        void removeView(ViewGroup viewGroup);
    }

    Fragment getFragment();

    void setPageListener(PageListener listener);

    void setVideoListener(VideoListener listener);

    void setShareListener(KsShareListener listener);

    void setExternalViewControlListener(ExternalViewControlListener listener);
}
