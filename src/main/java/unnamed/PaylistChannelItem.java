/*
 * One channel row for PaylistActivity, pairing its label with the number that selects the logo and
 * payment type.
 */
package unnamed;

import cn.zhui.client2410172.PaylistActivity;

public final class PaylistChannelItem
{

    public PaylistChannelItem(PaylistActivity paylistactivity, String s, int i)
    {
        label = s;
        logoId = i;
    }

    String label;
    int logoId;
}
