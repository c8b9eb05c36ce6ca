/*
 * Fills the person detail page views from loaded page data. The header carries the person's info,
 * three counters and up to two action buttons, and the section's feed items go into a list through
 * a new FeedItemAdapter. Each child view is reached through static accessors on
 * PersonDetailPageView, and the click listeners it attaches receive this binder and the data they
 * act on. As a Runnable that changes views, it must run on the UI thread.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.PersonDetailPageView;

public final class PersonDetailBinder
        implements Runnable {

    /**
     * Does nothing when data is null. data.header must be non-null, since its info is read before
     * any check.
     */
    public final void run() {
        if (data != null) {
            PersonInfo info = data.header.info;
            // Missing info hides the whole info layout. The buttons are skipped with it, because
            // they are bound only inside this branch.
            if (info != null) {
                PersonDetailPageView.getInfoLayout(view).setVisibility(View.VISIBLE);
                if (info != null) {
                    // Each optional field sets its view to VISIBLE or GONE explicitly, so a
                    // previous binding's visibility never lingers. The strings must be non-null
                    // because equals is called on them.
                    if (!info.avatarUrl.equals("")) {
                        PersonDetailPageView.getAvatarView(view).setVisibility(View.VISIBLE);
                        // The converted 64F size is used for both dimensions, asking for a square
                        // avatar.
                        int avatarSize = BitmapCompressor.dipToPx(activity, 64F);
                        PersonDetailPageView.getActivity(view).imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, info.avatarUrl, avatarSize, avatarSize), PersonDetailPageView.getAvatarView(view), PersonDetailPageView.getActivity(view).defaultImage, 0, 0, null, 0);
                    } else {
                        PersonDetailPageView.getAvatarView(view).setVisibility(View.GONE);
                    }
                    if (!info.name.equals("")) {
                        PersonDetailPageView.getNameView(view).setVisibility(View.VISIBLE);
                        PersonDetailPageView.getNameView(view).setText(info.name);
                    } else {
                        PersonDetailPageView.getNameView(view).setVisibility(View.GONE);
                    }
                    // The marked flag only swaps the background drawable; the mark view's
                    // visibility is left as it was.
                    if (info.marked) {
                        PersonDetailPageView.getMarkView(view).setBackgroundResource(R.drawable.person_mark_on);
                    } else {
                        PersonDetailPageView.getMarkView(view).setBackgroundResource(R.drawable.person_mark_off);
                    }
                    if (!info.description.equals("")) {
                        PersonDetailPageView.getDescriptionView(view).setVisibility(View.VISIBLE);
                        PersonDetailPageView.getDescriptionView(view).setText(info.description);
                    } else {
                        PersonDetailPageView.getDescriptionView(view).setVisibility(View.GONE);
                    }
                    if (!info.extra.equals("")) {
                        PersonDetailPageView.getExtraView(view).setVisibility(View.VISIBLE);
                        PersonDetailPageView.getExtraView(view).setText(info.extra);
                    } else {
                        PersonDetailPageView.getExtraView(view).setVisibility(View.GONE);
                    }
                    // The three counters share the screen width
                    PersonDetailPageView.getFirstCountLayout(view).getLayoutParams().width = PersonDetailPageView.getScreenWidth(view) / 3 - 10;
                    // With a 720-pixel screen each layout gets 720 / 3 - 10 = 230 pixels, leaving
                    // 30 of the width unassigned.
                    PersonDetailPageView.getSecondCountLayout(view).getLayoutParams().width = PersonDetailPageView.getScreenWidth(view) / 3 - 10;
                    PersonDetailPageView.getThirdCountLayout(view).getLayoutParams().width = PersonDetailPageView.getScreenWidth(view) / 3 - 10;
                    // Counter values go through String.valueOf, so a value of 0 shows as "0"
                    // rather than being hidden.
                    PersonDetailPageView.getFirstCountView(view).setText(String.valueOf(info.firstCount.value));
                    PersonDetailPageView.getFirstLabelView(view).setText(info.firstCount.label);
                    PersonDetailPageView.getSecondCountView(view).setText(String.valueOf(info.secondCount.value));
                    PersonDetailPageView.getSecondLabelView(view).setText(info.secondCount.label);
                    PersonDetailPageView.getThirdCountView(view).setText(String.valueOf(info.thirdCount.value));
                    PersonDetailPageView.getThirdLabelView(view).setText(info.thirdCount.label);
                    PersonDetailPageView.getFirstCountLayout(view).setOnClickListener(new FirstCountClickListener(this, info));
                    PersonDetailPageView.getSecondCountLayout(view).setOnClickListener(new SecondCountClickListener(this, info));
                    PersonDetailPageView.getThirdCountLayout(view).setOnClickListener(new ThirdCountClickListener(this, info));
                }
                ActionButton primaryButton = data.header.primaryButton;
                if (primaryButton != null) {
                    PersonDetailPageView.getPrimaryButton(view).setVisibility(View.VISIBLE);
                    PersonDetailPageView.getPrimaryButton(view).setText(primaryButton.text);
                    // An active primary button gets the active background and white text. An
                    // inactive one uses the inactive background and text colour but still gets the
                    // click listener below.
                    if (primaryButton.active) {
                        PersonDetailPageView.getPrimaryButton(view).setBackgroundResource(R.drawable.person_button_active);
                        PersonDetailPageView.getPrimaryButton(view).setTextColor(Color.WHITE);
                    } else {
                        PersonDetailPageView.getPrimaryButton(view).setBackgroundResource(R.drawable.person_button_inactive);
                        PersonDetailPageView.getPrimaryButton(view).setTextColor(view.getResources().getColor(R.color.person_button_inactive_text));
                    }
                    PersonDetailPageView.getPrimaryButton(view).setOnClickListener(new PrimaryButtonClickListener(this, primaryButton));
                } else {
                    PersonDetailPageView.getPrimaryButton(view).setVisibility(View.GONE);
                }
                ActionButton secondaryButton = data.header.secondaryButton;
                if (secondaryButton != null) {
                    PersonDetailPageView.getSecondaryButton(view).setVisibility(View.VISIBLE);
                    // An inactive secondary button is only disabled; its text and click listener
                    // keep whatever an earlier binding set.
                    if (secondaryButton.active) {
                        PersonDetailPageView.getSecondaryButton(view).setEnabled(true);
                        PersonDetailPageView.getSecondaryButton(view).setText(secondaryButton.text);
                        PersonDetailPageView.getSecondaryButton(view).setOnClickListener(new SecondaryButtonClickListener(this, secondaryButton));
                    } else {
                        PersonDetailPageView.getSecondaryButton(view).setEnabled(false);
                    }
                } else {
                    PersonDetailPageView.getSecondaryButton(view).setVisibility(View.GONE);
                }
            } else {
                PersonDetailPageView.getInfoLayout(view).setVisibility(View.GONE);
            }
            PersonSection section = data.section;
            // Each run builds a new FeedItemAdapter over the section's item list, and the more
            // view is shown only when the section has a more action.
            if (section != null) {
                PersonDetailPageView.getFeedList(view).setVisibility(View.VISIBLE);
                FeedItemAdapter adapter = new FeedItemAdapter(view, activity, section.items);
                PersonDetailPageView.getFeedList(view).setAdapter(adapter);
                if (section.moreAction != null) {
                    PersonDetailPageView.getMoreView(view).setVisibility(View.VISIBLE);
                    PersonDetailPageView.getMoreView(view).setOnClickListener(new MoreClickListener(this, section));
                } else {
                    PersonDetailPageView.getMoreView(view).setVisibility(View.GONE);
                }
            } else {
                // Without a section, both the feed list and the more view are hidden.
                PersonDetailPageView.getFeedList(view).setVisibility(View.GONE);
                PersonDetailPageView.getMoreView(view).setVisibility(View.GONE);
            }
        }
    }

    private PersonDetailPageView view;
    private PersonPageData data;
    final BaseActivity activity;

    public PersonDetailBinder(PersonDetailPageView view, PersonPageData data, BaseActivity activity) {
        this.view = view;
        this.data = data;
        this.activity = activity;
    }
}
