/*
 * Handles the result of screens started with request code 60234. When they return code 10002 or
 * 10003 with a ReceiverInfo extra, it shows that receiver in the cart view and stores the
 * receiver's id for the order. Any other code, or a missing extra, leaves the view as it was.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.view.WeShopOrderCartView;

public final class ReceiverResultListener implements ActivityResultListener 
{
                private WeShopOrderCartView view;

                public ReceiverResultListener(WeShopOrderCartView view)
                {
                        this.view=view;
                }

                @Override
                public final void onActivityResult(int requestCode, int resultCode, Intent data) 
                {
                        if(requestCode==60234)
                        {
                                if(resultCode==10002||resultCode==10003)
                                {
                                        ReceiverInfo info=(ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
                                        if(info!=null)
                                        {
                                        	// Both receiver lines are made visible and the address
                                        	// hint hidden before any text is set.
                                        	WeShopOrderCartView.getReceiverNameText(view).setVisibility(View.VISIBLE);
                                        	WeShopOrderCartView.getReceiverAddressText(view).setVisibility(View.VISIBLE);
                                                WeShopOrderCartView.getAddressHintView(view).setVisibility(View.GONE);
                                                String titleText=WeShopOrderCartView.getActivity(view).getResources().getString(R.string.receiver_label);
                                                // Mobile is preferred over phone, and both must be
                                                // non-null; the line reads label, space, name, two
                                                // spaces, number. If both numbers are empty, the
                                                // name line keeps its earlier text.
                                                if(!info.mobile.equals(""))
                                                {
                                                        WeShopOrderCartView.getReceiverNameText(view).setText(titleText+" "+info.name + "  " + info.mobile);
                                                }
                                                else if(!info.phone.equals(""))
                                                {
                                                        WeShopOrderCartView.getReceiverNameText(view).setText(titleText+" "+info.name + "  " + info.phone);
                                                }
                                                WeShopOrderCartView.getReceiverAddressText(view).setText(info.address);
                                                // This stored id is what SubmitOrderRunnable sends
                                                // as ReceiverId.
                                                WeShopOrderCartView.setReceiverId(view,info.id);
                                        }
                                }
                        }
                }
}
