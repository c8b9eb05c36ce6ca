/*
 * Closes whichever dialog its button belongs to; the cart view passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.WeShopOrderCartView;

public final class DismissDialogListener implements DialogInterface.OnClickListener 
{
	public DismissDialogListener(WeShopOrderCartView view)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}
}
