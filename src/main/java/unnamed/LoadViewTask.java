/*
 * Loads a list description off the main thread and then either opens it in a new BaseActivity or
 * builds a matching list view inside a container. The constructor shows a cancelable spinner at
 * once; doInBackground calls loadData, which stores the result in the listInfo field, and
 * onPostExecute reads that field. A non-negative mode passes the list and action data to the new
 * activity as intent extras; a negative mode picks a view class from the action's list type and
 * adds it to the container. A failed or empty result is reported through
 * ActionDispatcher.postToHandler.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.LayoutRelative;
import cn.zhui.client2410172.view.CListFullView;
import cn.zhui.client2410172.view.CListGalleryView;
import cn.zhui.client2410172.view.CListGridImgTxtView;
import cn.zhui.client2410172.view.CListGridView;
import cn.zhui.client2410172.view.CListMapView;
import cn.zhui.client2410172.view.CListView;
import cn.zhui.client2410172.view.CShakeView;

/**
 * Raw AsyncTask: parameters and result are plain Object, so the result is cast back to ListInfo
 * when it arrives.
 */
public final class LoadViewTask extends AsyncTask {
    private Context context;
    private ActionItem actionItem;
    /**
     * 0 starts the activity with startActivity, 1 with startActivityForResult, other non-negative
     * values build the intent but start nothing, and negative values build a view in the
     * container.
     */
    private int mode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private ProgressDialog progressDialog;
    private ListInfo listInfo;
    private String url;
    private Intent intent;
    
	@Override
	protected final Object doInBackground(Object... params) {
		return this.loadData();
	}
	
	@Override
    protected final void onPostExecute(Object result) {
        ListInfo rs = (ListInfo) result;
        // Success needs a non-null result, a success status and at least one grid or feed item;
        // e.g. a successful result with both lists empty takes the notify branch.
        if(listInfo!=null && listInfo.result.success
        		&& (listInfo.gridItems.size()>0 || listInfo.feedItems.size()>0)){
        	if(mode >= 0){
                intent = new Intent(context, BaseActivity.class);
                // 添加ListInfo至Intent层
                intent.putExtra("ListInfo",listInfo);
                intent.putExtra("ActionItem",actionItem);
                // 设置当前的ZhuiId
                intent.putExtra("ZID",actionItem.zid);
                // 设置Actionid
                intent.putExtra("ActionID",actionItem.actionId);
                // 设置SourceId
                intent.putExtra("SourceID",actionItem.sourceId);
                // 将ActionItem参数传送至Activity
                intent.putExtra("ActionParam",actionItem.actionParam);
                // 将innerItem传送至activity
                intent.putExtra("InnerItem", innerItem);
                // 控制是否保留历史
                if(!actionItem.keepHistory){
                    // Without keepHistory the new activity is not kept in the back stack once the
                    // user leaves it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }
                // 判断启动是用的是context还是activity context
                if(mode == 0){
                    // 启动新的Activity 
                    context.startActivity(intent);
                }else if(mode == 1){
                    ((Activity)context).startActivityForResult(intent, 60234);
                }
        	}else{
        		// 根据列表类型生成视图并添加至界面层
                switch(actionItem.listType){
	                // Each case creates its view, applies the constructor's layout params, binds
	                // it with the context cast to BaseActivity and adds it to the container, so
	                // context must be a BaseActivity here.
	                case 1:
	                	CListGridView rview = new CListGridView(context);
	                	rview.setLayoutParams(layoutParams);
	                	// 载入ListInfo并处理相应的事件
	                	rview.bind((BaseActivity) context,actionItem,listInfo);
	                    // 添加至界面层
	                	container.addView(rview);
	                    break;
	                case 2:
	                	CListGalleryView gview = new CListGalleryView(context);
	                	// 设定参数
	                	gview.setLayoutParams(layoutParams);
	                	// 载入ListInfo并处理相应的事件
	                	gview.bind((BaseActivity) context,actionItem,listInfo);
	                	// 添加至界面层
	                	container.addView(gview);
	                    break;
	                case 3:
	                	CListGridImgTxtView hview = new CListGridImgTxtView(context);
	                	hview.setLayoutParams(layoutParams);
	                	// 载入ListInfo并处理相应的事件
	                	hview.bind((BaseActivity) context,actionItem,listInfo);
	                	// 添加至界面层
	                	container.addView(hview);
	                    break;
	                case 4:
	                	CListFullView fview = new CListFullView(context);
	                	// 设定参数
	                	fview.setLayoutParams(layoutParams);
	                	// 载入ListInfo并处理相应的事件
	                	fview.bind((BaseActivity) context,actionItem,listInfo);
	                	// 添加至界面层
	                	container.addView(fview);
	                    break;
	                // Types 5 and 6, and the default branch, all build a plain CListView.
	                case 5:
	                	CListView lview = new CListView(context);
	                	lview.setLayoutParams(layoutParams);
	                	// 载入ListInfo并处理相应的事件
	                	lview.bind((BaseActivity) context,actionItem,listInfo);
	                	container.addView(lview);
	                    break;
	                case 6:
	                	CListView lview_2 = new CListView(context);
	                	lview_2.setLayoutParams(layoutParams);
	                	// 载入ListInfo并处理相应的事件
	                	lview_2.bind((BaseActivity) context,actionItem,listInfo);
	                	container.addView(lview_2);
	                	break;
	                // Type 10 uses the map view only when dev_customer_defined is "1", binding it
	                // without the action item; otherwise it continues to a plain CListView.
	                case 10:
	                	// 按配置决定是否使用地图视图
	                	if(context.getString(R.string.dev_customer_defined).equals("1")){
	                		CListMapView mapview = new CListMapView(context);
	                		mapview.setLayoutParams(layoutParams);
	                		// 载入ListInfo
	                		mapview.bind((BaseActivity) context,listInfo);
	                		container.addView(mapview);
	                		break;
	                	}
	                	CListView lview_3 = new CListView(context);
	                	lview_3.setLayoutParams(layoutParams);
	                	// 载入ListInfo并处理相应的事件
	                	lview_3.bind((BaseActivity) context,actionItem,listInfo);
	                	container.addView(lview_3);
	                	break;
	                // These four types share the shake view, which binds only the action item; the
	                // loaded listInfo is not passed to it.
	                case 11:
	                case 12:
	                case 18:
	                case 19:
	                	// 界面显示与碰一碰一样
	                	CShakeView sView = new CShakeView(context);
	                	sView.setLayoutParams(layoutParams);
	                	// 处理相应事件
	                	sView.bind((BaseActivity) context,actionItem);
	                	container.addView(sView);
	                	break;
	                default:
	                	CListView oview = new CListView(context);
	                	oview.setLayoutParams(layoutParams);
	                	// 载入ListInfo并处理相应的事件
	                	oview.bind((BaseActivity) context,actionItem,listInfo);
	                	container.addView(oview);
	                    break;
                }
        		
        	}
        }else if(listInfo!=null){
        	// 加载失败或内容为空时通知
            ActionDispatcher.postToHandler(
                (Activity)context, listInfo.result.message, listInfo.result);
        }
        // 去掉进度条
        progressDialog.dismiss();
		super.onPostExecute(rs);
	}
	
	/**
	 * The spinner is shown from the constructor, so the task has to be created on the UI thread
	 * with a context that can host a dialog.
	 */
	public LoadViewTask(Context context,ActionItem actionItem,
		String url,int mode,InnerItem innerItem,LayoutRelative container,RelativeLayout.LayoutParams layoutParams){
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.url = url;
		
		// 生成进度条
        progressDialog = new ProgressDialog(context);
        // 展示样式为转圈型
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设定提示语
        progressDialog.setMessage(context.getString(R.string.loading));
        // 设置能否返回取消
        progressDialog.setCancelable(true);
        // 设置点击外侧能否取消
        progressDialog.setCanceledOnTouchOutside(true);
        // 显示进度条
        progressDialog.show();
	}
	
	/**
	 * Runs on the worker thread. On an exception it dismisses the spinner, posts the message with
	 * a null result, and returns listInfo as it stands, null on a first run.
	 */
	private ListInfo loadData(){
		try {
            listInfo = AppLog.loadListInfo(context, actionItem, url, 1, 0, false);
        }catch (Exception e) {
            e.printStackTrace();
            // 干掉进度条
        	progressDialog.dismiss();
        	// The cast requires context to be an Activity.
        	ActionDispatcher.postToHandler((Activity)context, e.getMessage(), null);
        }
		return listInfo;
	}

	
}
