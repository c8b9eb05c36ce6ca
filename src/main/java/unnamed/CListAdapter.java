/*
 * Supplies the rows of a CListView: the item list is taken from the view once, in the constructor,
 * and each row is built on demand in getView. Each row keeps a holder object as its view tag, so a
 * recycled view of the same kind skips inflation and view lookups, while a view of another kind is
 * replaced by a freshly inflated layout. In view types 5 and 0 an item's inner element can turn
 * its row into an ad, coupon or HTML row; otherwise the ordinary row is drawn. The adapter is
 * handed to the click and touch listeners, which read its listView and activity fields.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListView;

import java.util.ArrayList;

/**
 * 列表项适配器
 * @filename CListAdapter.java
 */ 
public final class CListAdapter extends BaseAdapter {
	/**
	 * 相关联的视图
	 */
	final CListView listView;
    
    /**
     * 当前列表项
     */
    ArrayList items;
    
    /**
     * 母体Activity
     */
    BaseActivity activity;
    
    /**
     * 内容输入器
     */
    private LayoutInflater inflater;
    
	/**
	 * 适配器构造函数
	 * @param view 相关联的视图
	 * @param activity 母体Activity
	 */
	CListAdapter(CListView view, BaseActivity activity){
		this.listView = view;
		// The list is read once here; after ActionClickListener removes an item it installs a new
		// adapter, which reads the list again.
		this.items = CListView.getFeedItems(view);
		this.activity = activity;
        // 内容输入器
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so ids shift when an earlier item is removed.
        return position;
    }

    /**
     * Binding order: draw a special layout for an inner element, fall back to the ordinary row
     * when none was drawn, then attach the listeners and background shared by all rows.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	// The cast requires every element to be a FeedItem. A null element skips all binding and
    	// the passed convertView is returned untouched.
    	FeedItem mListItem = (FeedItem) items.get(position);
        // Inside, over records whether one of the inner-element cases built the row; the
        // ordinary-row block runs only while it is still false.
        if(mListItem!=null){
        	/**
        	 * 状态变量，是否已加载视图
        	 */
        	boolean over = false;
            // 判断视图类型
            // 判断是否有内嵌元素
            if ((CListView.getViewType(listView) == 5 || CListView.getViewType(listView) == 0)
            		&& mListItem.inner != null && mListItem.inner.type != 0
                    && (!(mListItem.inner.type == 10 
                        && activity.getString(R.string.dev_customer_defined).equals("0")))) {
            	// 根据内嵌项类型分类
        		switch (mListItem.inner.type) {
                    // Ad row, drawn from inner.ad. The image, title, prices, view count, discount
                    // and status image are each shown or hidden on every bind, so nothing from a
                    // recycled row's previous item stays visible.
                    case 1: // 广告项
                        // 定义保持用的对象
                        ImageItemHolder imgivholder;
                        // Reuse only when the tag is an ImageItemHolder; a view tagged by another
                        // row kind lacks these child views, so a new layout is inflated instead.
                        if (convertView != null && convertView.getTag() != null 
                        	&& convertView.getTag() instanceof ImageItemHolder) {
                        	imgivholder = (ImageItemHolder) convertView.getTag();
                        } else {
                            // 重新创建保持对象
                            imgivholder = new ImageItemHolder();
                            // 根据类型选择图片视图布局
                            if(CListView.getViewType(listView) == 5){
                            	// Only view types 5 and 0 reach this switch, so 5 picks climageit
                            	// and 0 picks climageitt.
                            	convertView = inflater.inflate(R.layout.climageit, null);
                            }else{
                            	convertView = inflater.inflate(R.layout.climageitt, null);
                            }
                            // 链接图片
                            imgivholder.image = (ImageView) convertView.findViewById(R.id.citd);
                            // 广告标题
                            imgivholder.title = (TextView) convertView.findViewById(R.id.cl_label);
                            // 高价
                            imgivholder.originalPrice = (TextView) convertView.findViewById(R.id.citdamt);
                            // 现价
                            imgivholder.price = (TextView) convertView.findViewById(R.id.citdat);
                            // 浏览数
                            imgivholder.viewCount = (TextView) convertView.findViewById(R.id.cit_view_num);
                            // 状态图片
                            imgivholder.statusImage = (ImageView) convertView.findViewById(R.id.cl_status_img);
                            // 打折信息
                            imgivholder.discount = (TextView) convertView.findViewById(R.id.cl_discount);
                            // 设置标签
                            convertView.setTag(imgivholder);
                        }
                        // 判断图片是否存在
                        if (!mListItem.inner.ad.imageUrl.equals("")) {
                            // 图片可视化
                            imgivholder.image.setVisibility(View.VISIBLE);
                            // 根据视图类型决定图片尺寸
                            int dwidth;
                            if(CListView.getViewType(listView) == 5){
                            	// Requested image edge is 95 dip for view type 5 and 50 dip for
                            	// type 0, converted to pixels by BitmapCompressor and passed as
                            	// both width and height to buildImageUrl.
                            	dwidth = BitmapCompressor.dipToPx(activity, 95f);
                            }else{
                            	dwidth = BitmapCompressor.dipToPx(activity, 50f);
                            }
                            // 开始异步加载图片
                            activity.imageLoader.loadImage(activity, 
                                AppLog.buildImageUrl(activity,mListItem.inner.ad.imageUrl, dwidth, dwidth), 
                                imgivholder.image, activity.defaultAdImage, 0, 0, null,0);
                        }else{
                            // 不用显示图片
                            imgivholder.image.setVisibility(View.GONE);
                        }
                        // 判断内容是否存在
                        if (!mListItem.inner.ad.title.equals("")) {
                            // 内容可视化
                            imgivholder.title.setVisibility(View.VISIBLE);
                            // 设置内容
                            imgivholder.title.setText(Html.fromHtml(mListItem.inner.ad.title));
                        } else {
                            // 隐藏内容
                            imgivholder.title.setVisibility(View.GONE);
                        } 
                        // 判断现价是否为0
                        if (!mListItem.inner.ad.price.equals("0")) {
                            // 可视化现价
                            imgivholder.price.setVisibility(View.VISIBLE);
                            // 现价
                            imgivholder.price.setText(activity.getString(R.string.label_jiage)
                                + mListItem.inner.ad.price);
                        } else {
                            // 隐藏现价
                            imgivholder.price.setVisibility(View.GONE);
                        }
                        // 判断高价是否为0
                        if (mListItem.inner.ad.originalPrice.equals("0") ||
                        	mListItem.inner.ad.originalPrice.equals("")) {
                            // 隐藏高价
                            imgivholder.originalPrice.setVisibility(View.GONE);
                        } else {
                            // 显示高价
                            imgivholder.originalPrice.setVisibility(View.VISIBLE);
                            // 定义高价
                            imgivholder.originalPrice.setText(activity.getString(R.string.label_jiage)
                                + mListItem.inner.ad.originalPrice);
                            // 生成横线
                            imgivholder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        // The count is shown only when positive, as the view_num text, the number,
                        // then the ci text; 0 or less hides it.
                        if(mListItem.inner.ad.viewCount>0){
                        	imgivholder.viewCount.setVisibility(View.VISIBLE);
                        	imgivholder.viewCount.setText(activity.getString(R.string.view_num) + mListItem.inner.ad.viewCount + activity.getString(R.string.ci));
                        }else{
                        	imgivholder.viewCount.setVisibility(View.GONE);
                        }
                        // 根据颜色类型选择打折标签背景色
                        // Unknown types, and 0, get the same value as type 3, so a recycled row does not
                        // keep the previous item's colour.
                        switch(mListItem.inner.ad.colorType){
	                        	// labelColor is kept on the holder and used just below as the
	                        	// discount label's background.
	                        	case 1:
	                        		imgivholder.labelColor = -7500403;
	                        		break;
	                        	case 2:
	                        		imgivholder.labelColor = -11499221;
	                        		break;
	                        	case 3:
	                        		imgivholder.labelColor = -48636;
	                        		break;
	                        	case 4:
	                        		imgivholder.labelColor = -15424599;
	                        		break;
	                        	default:
	                        		imgivholder.labelColor = -48636;
	                        }
                        // The discount text and its background colour are applied together, and
                        // only when the text is non-empty.
                        if(!mListItem.inner.ad.discount.equals("")){
                        	imgivholder.discount.setVisibility(View.VISIBLE);
                        	imgivholder.discount.setBackgroundColor(imgivholder.labelColor);
                        	imgivholder.discount.setText(mListItem.inner.ad.discount);
                        }else{
                        	imgivholder.discount.setVisibility(View.GONE);
                        }
                        if(!mListItem.inner.ad.statusImage.equals("")){
                        	imgivholder.statusImage.setVisibility(View.VISIBLE);
                        	// getDrawableId resolves the status string as a bundled drawable name;
                        	// 0 means no match, and the string is then given to the image loader
                        	// as a png, sized by the view's current width and height, both 0
                        	// before it has first been laid out.
                        	int recid = BitmapCompressor.getDrawableId(activity, mListItem.inner.ad.statusImage);
                            if(recid == 0){
                            	// 开始异步加载图片
                                activity.imageLoader.loadImage(activity, 
                                		mListItem.inner.ad.statusImage, 
                                    imgivholder.statusImage, activity.defaultAdImage, imgivholder.statusImage.getWidth(), imgivholder.statusImage.getHeight(), "png",1);
                            }else{
                            	// A bundled drawable is set directly, with no loader call.
                            	imgivholder.statusImage.setImageDrawable(listView.getResources().getDrawable(recid));
                            }
                        	
                        }else{
                        	imgivholder.statusImage.setVisibility(View.GONE);
                        }
                        // Marks the row as drawn so the ordinary-row block is skipped.
                        over = true;
                        break;
                    // Inner type 2 draws nothing here and leaves over false, so the item falls
                    // through to the ordinary row.
                    case 2: // 应用安装地址
                        
                        break;
                    case 3: // 优惠券格式
                        // 定义保持用的对象
                        TextItemHolder txtivholder;
                        // Coupon row; reused only when the tag is a TextItemHolder, otherwise
                        // cl_text_row is inflated.
                        if (convertView != null && convertView.getTag() != null 
                            && convertView.getTag() instanceof TextItemHolder) {
                            txtivholder = (TextItemHolder) convertView.getTag();
                        } else {
                            // 优惠券格式用Holder
                            txtivholder = new TextItemHolder();
                            // 优惠券布局
                            convertView = inflater.inflate(R.layout.cl_text_row, null);
                            // 设定视图
                            txtivholder.title = (TextView) convertView.findViewById(R.id.cl_label);
                            txtivholder.name = (TextView) convertView.findViewById(R.id.clt_name);
                            txtivholder.detail = (TextView) convertView.findViewById(R.id.clt_detail);
                            txtivholder.basic = (TextView) convertView.findViewById(R.id.clt_basic);
                            txtivholder.rate = (TextView) convertView.findViewById(R.id.clt_rate);
                            convertView.setTag(txtivholder);
                        }
                        // Name, detail and title are each hidden when empty; name and title are
                        // parsed as HTML, detail is set as plain text.
                        if (!mListItem.inner.coupon.name.equals("")) {
                            txtivholder.name.setVisibility(View.VISIBLE);
                            txtivholder.name.setText(Html.fromHtml(mListItem.inner.coupon.name));
                        } else {
                            txtivholder.name.setVisibility(View.GONE);
                        }
                        if (!mListItem.inner.coupon.detail.equals("")) {
                            txtivholder.detail.setVisibility(View.VISIBLE);
                            txtivholder.detail.setText(mListItem.inner.coupon.detail);
                        } else {
                            txtivholder.detail.setVisibility(View.GONE);
                        }
                        if (!mListItem.inner.coupon.title.equals("")) {
                            txtivholder.title.setVisibility(View.VISIBLE);
                            txtivholder.title.setText(Html.fromHtml(mListItem.inner.coupon.title));
                        } else {
                            txtivholder.title.setVisibility(View.GONE);
                        }
                        
                        // Basic and rate are never hidden by this code: they always show their
                        // label, even when the value is empty.
                        txtivholder.basic.setText(activity.getString(R.string.element_basic)
                            + mListItem.inner.coupon.basic);
                        txtivholder.rate.setText(activity.getString(R.string.element_rate)
                            + mListItem.inner.coupon.rate);
                        over = true;
                        break;
                    // HTML row from inner.html, reused only when the tag is an HtmlItemHolder,
                    // otherwise cl_html_row is inflated.
                    case 4: // HTML格式
                        HtmlItemHolder htmlholder;
                        if(convertView != null && convertView.getTag() != null
                        	&& convertView.getTag() instanceof HtmlItemHolder){
                        	htmlholder = (HtmlItemHolder) convertView.getTag();
                        }else{
                            // 空间创建
                        	htmlholder = new HtmlItemHolder();
                        	convertView = inflater.inflate(R.layout.cl_html_row, null);
                        	// 设定标题
                        	htmlholder.title = (TextView) convertView.findViewById(R.id.cl_label); 
                        	// In this layout the holder's detail is the cl_view_num view and its
                        	// name is clt_detail.
                        	htmlholder.detail = (TextView) convertView.findViewById(R.id.cl_view_num);
                        	htmlholder.name = (TextView) convertView.findViewById(R.id.clt_detail);
                        	convertView.setTag(htmlholder);
                        }
                        // Name is set as plain text while title and detail go through
                        // Html.fromHtml; each is hidden when empty.
                        if(!mListItem.inner.html.name.equals("")){
                        	htmlholder.name.setVisibility(View.VISIBLE);
                        	htmlholder.name.setText(mListItem.inner.html.name);
                        }else{
                        	htmlholder.name.setVisibility(View.GONE);
                        }
                        if(!mListItem.inner.html.title.equals("")){
                        	htmlholder.title.setVisibility(View.VISIBLE);
                        	htmlholder.title.setText(Html.fromHtml(mListItem.inner.html.title));
                        }else{
                        	htmlholder.title.setVisibility(View.GONE);
                        }
                        if(!mListItem.inner.html.detail.equals("")){
                        	htmlholder.detail.setVisibility(View.VISIBLE);
                        	htmlholder.detail.setText(Html.fromHtml(mListItem.inner.html.detail));
                        }else{
                        	htmlholder.detail.setVisibility(View.GONE);
                        }
                        over = true;
                        break;
                    // Unknown inner types, including 10 when it passes the outer check, leave over
                    // false and use the ordinary row.
                    default:
                        break;
                }
            }
            // Ordinary row: used for items without an inner element, for view types other than 5
            // and 0, and whenever no case above set over.
            if(!over){
            	AppLog.log("普通列表 view new");
	            // 根据保持对象选择是重新生成视图还是重利用视图
	            NormalItemHolder holder;
	            // 判断是否为空
	            if(convertView != null && convertView.getTag() != null
	                && convertView.getTag() instanceof NormalItemHolder){
	                // 直接选择缓存
	                holder = (NormalItemHolder) convertView.getTag();
	            }else{
	                // 否则重新生成视图
	                convertView = inflater.inflate(R.layout.clittle,null);
	                // The clittle layout and its holder are created only when the recycled view is
	                // missing or tagged with another holder type.
	                holder = new NormalItemHolder();
	                // 对视图设定相对应的缓存对象
	                holder.title = (TextView) convertView.findViewById(R.id.cl_label);
	                holder.image = (ImageView) convertView.findViewById(R.id.citd);
	                holder.date = (TextView) convertView.findViewById(R.id.cl_date);
	                holder.actionButton = (Button) convertView.findViewById(R.id.cl_but_2);
	                holder.info = (TextView) convertView.findViewById(R.id.cl_view_num);
	
	                // 图片视图特殊设定
	                holder.image.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
	                // Both image dimensions are set to wrap content only when the row is first
	                // created; recycled rows keep these params.
	                holder.image.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
	                // 设定holder为视图标签
	                convertView.setTag(holder);
	            }
	            // 隐藏详细页面入口
	            convertView.findViewById(R.id.cl_but_detail).setVisibility(View.GONE);
	            // 视图类型5时使用图片源地址
	            if (CListView.getViewType(listView) == 5) {
	                // 判断图片源地址是否为空
	                if(!mListItem.imageSource.equals("")){
	                    // 图片视图有效
	                    holder.image.setVisibility(View.VISIBLE);
	                    // 开始异步加载图片
	                    activity.imageLoader.loadImage(activity, 
	                    	AppLog.buildImageUrl(activity,mListItem.imageSource, 0), 
	                        holder.image, activity.defaultListImage, 0, 0, null,0);
	                }else{
	                    // 否则隐藏图片
	                    holder.image.setVisibility(View.GONE);
	                }
	            } else {
	            	// 图片地址非空
	                if (!mListItem.imageUrl.equals("")) {
	                    // 显示图片
	                    holder.image.setVisibility(View.VISIBLE);
	                    // 开始异步加载图片
	                    activity.imageLoader.loadImage(activity, 
	                    		mListItem.imageUrl, 
	                        holder.image, activity.defaultListImage, 0, 0, null,0);
	                } else {
	                	// 隐藏图片
	                    holder.image.setVisibility(View.GONE);
	                }
	            }
	            // 标题非空
	            if (!mListItem.title.equals("")) {
	                // 显示标题
	                holder.title.setVisibility(View.VISIBLE);
	                // 设置标题内容
	                holder.title.setText(Html.fromHtml(mListItem.title));
	            } else {
	                // 隐藏标题
	                holder.title.setVisibility(View.GONE);
	            }
	            // 附加信息非空
	            if(mListItem.info != null && !mListItem.info.equals("")){
	                // 设定附加信息
	                holder.info.setText(Html.fromHtml(mListItem.info));
	                // 设置显示
	                holder.info.setVisibility(View.VISIBLE);
	            }else{
	                // 隐藏附加信息
	                holder.info.setVisibility(View.GONE);
	            }
	            // 时间非空
	            if(mListItem.date != null && !mListItem.date.equals("")){
	                // 设定时间标题
	                holder.date.setText(Html.fromHtml(mListItem.date));
	                // 设置显示
	                holder.date.setVisibility(View.VISIBLE);
	            }else{
	                // 时间隐藏
	                holder.date.setVisibility(View.GONE);
	            }
	            // 判断按钮数目
	            int abn = 0;
	            // Counts non-hidden actions; e.g. three actions with one hidden give abn 2, which
	            // selects the menu button below.
	            for(int i = 0;i<mListItem.actions.size();i++){
	            	if(!mListItem.actions.get(i).hidden){
	            		abn++;
	            	}
	            }
	            // Two or more visible actions turn the button into a menu opener. Its text is
	            // not set here.
	            if (abn > 1) {
	                holder.actionButton.setVisibility(View.VISIBLE);
	                // The listener gets the adapter and the whole item rather than a single
	                // action.
	                holder.actionButton.setOnClickListener(new MoreActionsClickListener(this,mListItem));
	            } else {
	            	if(abn == 1){	
	            		// With abn 1 the first non-hidden action is the only one; it supplies the
	            		// button text and its ActionClickListener, and the break ends the scan.
	            		for(int i = 0;i<mListItem.actions.size();i++){
			            	if(!mListItem.actions.get(i).hidden){
	            				holder.actionButton.setVisibility(View.VISIBLE);
			            		// 只有一个按钮时可以直接显示
			            		holder.actionButton.setText(mListItem.actions.get(i).title);
			                    // 先取得按钮对象
			                    ActionItem ac = mListItem.actions.get(i);
			                    // 设定按钮点击事件
			                    holder.actionButton.setOnClickListener(
			                    	new ActionClickListener(this,ac,mListItem));
			                    break;
			            	}
	            		}
	            	}else{
	            		// Reached with zero visible actions.
	            		holder.actionButton.setVisibility(View.GONE);
	            	}
	            }
            }
            // 设定点击事件
            convertView.setClickable(true);
            // New touch and click listeners are attached on every bind, replacing any left on a
            // recycled view, so a tap acts on the item now shown.
            convertView.setOnTouchListener(new ListItemTouchListener(this));
            // The read_bg colour is reapplied on each bind, overwriting whatever background the
            // recycled view had.
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.read_bg));
            // 阅读按钮事件
            convertView.setOnClickListener(new FeedItemClickListener(this,mListItem));
        }
        // Null when the item is null and no view was passed in.
        return convertView;
    }

}
