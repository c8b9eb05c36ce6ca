/*
 * Fills the weibo detail page from loaded WeiboData on the UI thread. It sets the header post's
 * author, text, image or repost block, time and tab labels, then the list for the current page
 * mode and the action buttons. Nothing is touched when data is null, and the header part is
 * skipped when there is no header. Each listener created here keeps a reference to this binder and
 * reads view, data and activity from its fields, so the tab, share and image handlers work from
 * the data that was bound.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeiboDetailPageView;

public final class WeiboPageBinder implements Runnable {

    final WeiboDetailPageView view;
    final WeiboData data;
    final BaseActivity activity;

    public WeiboPageBinder(WeiboDetailPageView view, WeiboData data, BaseActivity activity) {
        this.view = view;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (data != null) {
            if (data.header != null) {
                WeiboItem header = data.header;
                if (header.author != null) {
                    // An empty avatarUrl leaves the avatar view without an image or a click
                    // handler; avatarUrl must be non-null because equals is called on it.
                    if (!header.author.avatarUrl.equals("")) {
                        // The same pixel size from dipToPx is passed as both width and height to
                        // buildImageUrl, so the requested image is square.
                        int size = BitmapCompressor.dipToPx(activity, 48.0F);
                        WeiboDetailPageView.getActivity(view).imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, header.author.avatarUrl, size, size), WeiboDetailPageView.getAvatarView(view), WeiboDetailPageView.getActivity(view).defaultImage, 0, 0, null, 0);
                        WeiboDetailPageView.getAvatarView(view).setOnClickListener(new WeiboUserClickListener(this, header));
                    }
                    // An empty name leaves the name view's text and click handler unchanged.
                    if (!header.author.name.equals("")) {
                        WeiboDetailPageView.getNameView(view).setText(header.author.name);
                        WeiboDetailPageView.getNameView(view).setOnClickListener(new WeiboNameClickListener(this, header));
                    }
                    // Header text is bound only when an author is present, because this check sits
                    // inside the author block.
                    if (header.textParts != null && header.textParts.size() != 0) {
                        WeiboDetailPageView.bindTextParts(view, header.textParts, WeiboDetailPageView.getTextContainer(view));
                    }
                }
                // The media area has three cases. The header's own image shows the image view; no
                // image and no repost hides both views; no image with a repost shows the
                // getImagePlaceholder view and fills the repost block.
                if (header.image != null && !header.image.url.equals("")) {
                    WeiboDetailPageView.getImageView(view).setVisibility(View.VISIBLE);
                    WeiboDetailPageView.getImagePlaceholder(view).setVisibility(View.GONE);
                    int size = BitmapCompressor.dipToPx(activity, 150.0F);
                    WeiboDetailPageView.getActivity(view).imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, header.image.url, size, size), WeiboDetailPageView.getImageView(view), WeiboDetailPageView.getActivity(view).defaultImage, 0, 0, null, 0);
                    WeiboDetailPageView.getImageView(view).setOnClickListener(new WeiboImageClickListener(this, header));
                } else if (header.repost == null) {
                    WeiboDetailPageView.getImagePlaceholder(view).setVisibility(View.GONE);
                    WeiboDetailPageView.getImageView(view).setVisibility(View.GONE);
                } else {
                    WeiboDetailPageView.getImagePlaceholder(view).setVisibility(View.VISIBLE);
                    WeiboDetailPageView.getImageView(view).setVisibility(View.GONE);
                    if (header.repost != null) {
                        WeiboItem repost = header.repost;
                        // The repost's name, text and image are each shown when present and hidden
                        // otherwise.
                        if (repost.author != null && !repost.author.name.equals("")) {
                            WeiboDetailPageView.getRepostNameView(view).setVisibility(View.VISIBLE);
                            WeiboDetailPageView.getRepostNameView(view).setText(repost.author.name);
                            WeiboDetailPageView.getRepostNameView(view).setOnClickListener(new WeiboRepostNameClickListener(this, repost));
                        } else {
                            WeiboDetailPageView.getRepostNameView(view).setVisibility(View.GONE);
                        }
                        if (repost.textParts != null && repost.textParts.size() != 0) {
                            WeiboDetailPageView.getRepostTextContainer(view).setVisibility(View.VISIBLE);
                            WeiboDetailPageView.bindTextParts(view, repost.textParts, WeiboDetailPageView.getRepostTextContainer(view));
                        } else {
                            WeiboDetailPageView.getRepostTextContainer(view).setVisibility(View.GONE);
                        }
                        if (repost.image != null && !repost.image.url.equals("")) {
                            WeiboDetailPageView.getRepostImageView(view).setVisibility(View.VISIBLE);
                            int size = BitmapCompressor.dipToPx(activity, 150.0F);
                            WeiboDetailPageView.getActivity(view).imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, repost.image.url, size, size), WeiboDetailPageView.getRepostImageView(view), WeiboDetailPageView.getActivity(view).defaultImage, 0, 0, null, 0);
                            // The repost image gets WeiboAvatarClickListener, which opens the same
                            // full-image dialog as the header image.
                            WeiboDetailPageView.getRepostImageView(view).setOnClickListener(new WeiboAvatarClickListener(this, repost));
                        } else {
                            WeiboDetailPageView.getRepostImageView(view).setVisibility(View.GONE);
                        }
                        // These counts come from the repost, not the header, and each is appended
                        // straight after its resource string with no separator, unlike the tab
                        // labels below, which insert a colon.
                        WeiboDetailPageView.getForwardCountView(view).setText(WeiboDetailPageView.getActivity(view).getString(R.string.weibo_reposted) + repost.forwardCount);
                        WeiboDetailPageView.getCommentCountView(view).setText(WeiboDetailPageView.getActivity(view).getString(R.string.weibo_comment) + repost.commentCount);
                    }
                }
                // createdAt must be non-null; an empty value leaves the time view's previous text.
                if (!header.createdAt.equals("")) {
                    WeiboDetailPageView.getTimeView(view).setText(header.createdAt);
                }
                // The first tab shows the comment count, but its listener switches to page mode 2
                // and the second adapter. The second tab shows the forward count and switches to
                // mode 1.
                WeiboDetailPageView.getFirstTab(view).setText(WeiboDetailPageView.getActivity(view).getString(R.string.weibo_comment) + ":" + header.commentCount);
                WeiboDetailPageView.getFirstTab(view).setOnClickListener(new WeiboTabClickListener(this));
                // Only the second tab's color is set here; the switch runnables recolor both tabs
                // on each switch.
                WeiboDetailPageView.getSecondTab(view).setTextColor(this.view.getResources().getColor(R.color.weibo_tab_text_color));
                WeiboDetailPageView.getSecondTab(view).setText(WeiboDetailPageView.getActivity(view).getString(R.string.weibo_reposted) + ":" + header.forwardCount);
                WeiboDetailPageView.getSecondTab(view).setOnClickListener(new WeiboSecondTabClickListener(this));
            }
            // Only the list for the current page mode is built here. The other tab's adapter is
            // created by the switch runnables the first time that tab is chosen.
            switch (WeiboDetailPageView.getPageMode(view)) {
            case 1:
                if (data.firstPage != null && data.firstPage.items.size() > 0) {
                    WeiboDetailPageView.setFirstAdapter(view, new WeiboAdapter(view, activity, data.firstPage.items));
                    if (data.firstPage.nextPage != null) {
                        WeiboDetailPageView.getFirstAdapter(view).items.add(new WeiboLoadingItem(WeiboDetailPageView.getActivity(view).getString(R.string.weibo_more)));
                    }
                    WeiboDetailPageView.getListView(view).setAdapter(WeiboDetailPageView.getFirstAdapter(view));
                    // This is called after setAdapter so that the measurement sees the new items.
                    view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(view));
                }
                break;
            case 2:
                if (data.secondPage != null && data.secondPage.items.size() > 0) {
                    WeiboDetailPageView.setSecondAdapter(view, new WeiboAdapter(view, activity, data.secondPage.items));
                    if (data.secondPage.nextPage != null) {
                        WeiboDetailPageView.getSecondAdapter(view).items.add(new WeiboLoadingItem(WeiboDetailPageView.getActivity(view).getString(R.string.weibo_more)));
                        WeiboDetailPageView.setPageInfo(view, data.secondPage.nextPage);
                    }
                    WeiboDetailPageView.getListView(view).setAdapter(WeiboDetailPageView.getSecondAdapter(view));
                    view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(view));
                }
                break;
            }
            // The praise and repost buttons get handlers only when the data carries their tab
            // info; the share button gets one whenever data is non-null.
            if (data.praiseTabInfo != null) {
                WeiboDetailPageView.getPraiseButton(view).setOnClickListener(new WeiboPraiseClickListener(this));
            }
            if (data.repostTabInfo != null) {
                WeiboDetailPageView.getRepostButton(view).setOnClickListener(new WeiboRepostClickListener(this));
            }
            WeiboDetailPageView.getShareButton(view).setOnClickListener(new WeiboShareClickListener(this));
        }
    }

}
