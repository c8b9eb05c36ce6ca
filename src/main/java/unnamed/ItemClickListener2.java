package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2410172.view.ContentShowView;

/**
 * 对话框列表项点击处理
 */
public final class ItemClickListener2 implements DialogInterface.OnClickListener {

	private LoadResult content;
	private ContentShowView view;
	private Context context;
	private CharSequence[] items;
	
	public ItemClickListener2(ContentShowView view,LoadResult cs,Context context,CharSequence[] items){
		this.view = view;
		this.content = cs;
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Indexes below actions.size run that action. The index equal to actions.size starts
	 * view.loadRunnable on a new thread, but only while noRetry is unset. Any other index does
	 * nothing.
	 */
	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// 根据点击项目执行操作
        if(which < content.actions.size()){
            // 执行对应item点击事件
            ActionDispatcher.doActionInContext(context, content.actions
                .get(which), null);
        }else if(which == content.actions.size() && !content.noRetry){
        	new Thread(view.loadRunnable).start();
        }else{
            CharSequence[] shown = this.items;
        }
	}

}
