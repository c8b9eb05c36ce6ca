/*
 * Lets the user drag a view up and down on the HTML screen and treats a tap on it as a back
 * button. Down records the raw Y and arms dragging; each move past the 5 px threshold shifts the
 * view and the activity's menu button together, kept between 0 and maxBottom; up ends a drag or,
 * if nothing moved, goes back in the WebView or asks to exit. The touch state lives in the
 * activity as lastTouchY, dragging and touchMoved.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.HtmlModeActivity;
import unnamed.R;

public final class HtmlDragTouchListener
  implements View.OnTouchListener
{
  final HtmlModeActivity activity;

  public HtmlDragTouchListener(HtmlModeActivity activity)
  {
    this.activity = activity;
  }

  @Override
public final boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
      default:
        break;
      // Record the Y position and start a possible drag.
      case MotionEvent.ACTION_DOWN:
        HtmlModeActivity.setLastTouchY(this.activity, (int)event.getRawY());
        HtmlModeActivity.setDragging(this.activity, true);
        HtmlModeActivity.setTouchMoved(this.activity, false);
        break;
      case MotionEvent.ACTION_UP:
        // touchMoved is set only by a move that shifted the view, so a jitter of 5 px or less
        // still counts as a tap.
        if (HtmlModeActivity.isTouchMoved(this.activity))
        {
          HtmlModeActivity.setDragging(this.activity, false);
        }
        else if (this.activity.webView.canGoBack())
        {
          this.activity.webView.goBack();
          // Only this path consumes the up event; every other path returns false.
          return true;
        }
        else
        {
          new AlertDialog.Builder(this.activity).setIcon(R.drawable.icon_alert).setTitle(R.string.warming).setMessage(R.string.exit_confirm).setPositiveButton(R.string.confirm, new HtmlDragExitDialogListener(this)).setNegativeButton(R.string.cancel, new HtmlCancelDialogListener(this.activity)).show();
          return false;
        }
        break;
      // Moves of 5 px or less are ignored and leave lastTouchY unchanged, so small steps add
      // up. Down at 100, a move to 103 is ignored, and a move to 108 shifts the view by 8.
      case MotionEvent.ACTION_MOVE:
        int deltaY = ((int)event.getRawY() - HtmlModeActivity.getLastTouchY(this.activity));
        int left = view.getLeft();
        int buttonLeft = HtmlModeActivity.getMenuButton(this.activity).getLeft();
        int top = deltaY + view.getTop();
        int right = view.getRight();
        int buttonRight = HtmlModeActivity.getMenuButton(this.activity).getRight();
        int bottom = deltaY + view.getBottom();
        // Both sides of the test reduce to the absolute value of deltaY, since top and bottom are
        // the current edges plus deltaY.
        if ((HtmlModeActivity.isDragging(this.activity)) && ((Math.abs(top - view.getTop()) > 5) || (Math.abs(bottom - view.getBottom()) > 5)))
        {
          // At the upper edge the view sits at 0 and keeps its height: top -12 with height 80
          // becomes 0 to 80.
          if (top < 0)
          {
            top = 0;
            bottom = 0 + view.getHeight();
          }
          // Likewise the bottom never passes maxBottom: with maxBottom 900 and height 80, a bottom
          // of 930 becomes 820 to 900.
          if (bottom > HtmlModeActivity.getMaxBottom(this.activity))
          {
            bottom = HtmlModeActivity.getMaxBottom(this.activity);
            top = bottom - view.getHeight();
          }
          view.layout(left, top, right, bottom);
          // The menu button takes the same top and bottom but keeps its own left and right, so it
          // moves with the view.
          HtmlModeActivity.getMenuButton(this.activity).layout(buttonLeft, top, buttonRight, bottom);
          HtmlModeActivity.setLastTouchY(this.activity, (int)event.getRawY());
          HtmlModeActivity.setTouchMoved(this.activity, true);
        }
        break;
    }
    return false;
  }
}
