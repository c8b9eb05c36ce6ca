/*
 * List adapter for the menu bar's entries. Each row is inflated once, and its icon and label views
 * are cached in a holder stored as the view's tag, so recycled rows skip the lookups. The item's
 * type code picks the row: four fixed codes map to the home, favorite, navigation and share
 * entries with built-in icons, labels and handlers. Any other item gets an icon matched from its
 * type, category and title, falling back to its remote image, plus a generic click handler.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
   private LayoutInflater inflater;
   /**
    * Menu entries, each expected to be an ActionItem, since getView casts every position.
    */
   private ArrayList items;
   /**
    * Activity used for string lookups, starting activities and image loading.
    */
   BaseActivity activity;
   String title;
   /**
    * Owning menu bar, used by the click listeners and for resources and the image loader.
    */
   final BaseMenuBar menuBar;

   public MenuItemAdapter(BaseMenuBar bar, BaseActivity ctx, ArrayList item, String page) {
      this.menuBar = bar;
      this.activity = ctx;
      this.items = item;
      this.title = page;

      this.inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   public final int getCount() {
      return this.items.size();
   }

   public final Object getItem(int pos) {
      return this.items.get(pos);
   }

   public final long getItemId(int pos) {
      return pos;
   }

   public final View getView(int pos, View conv, ViewGroup viewGroup) {
      ActionItem item = (ActionItem)this.items.get(pos);
      // A null entry returns the convert view unchanged, which may itself be null.
      if (item == null) return conv;

      ItemHolder holder;
      // A convert view is reused only when its tag is a holder; any other view is replaced by a
      // freshly inflated row.
      if (conv == null || conv.getTag() == null || !(conv.getTag() instanceof ItemHolder)) {
         holder = new ItemHolder(this);
         conv = this.inflater.inflate(R.layout.menu_item, null);
         holder.icon = (ImageView)conv.findViewById(R.id.menu_item_icon);
         holder.label = (TextView)conv.findViewById(R.id.menu_item_text);
         conv.setTag(holder);
      } else {
         holder = (ItemHolder)conv.getTag();
      }

      int icon;
      // Codes 100, 101, 102 and 105 are fixed entries whose label comes from resources, ignoring
      // the item's own title and image.
      switch (item.type) {
         case 100:
            holder.icon.setBackgroundResource(R.drawable.menu_home);
            holder.label.setText(this.menuBar.getResources().getString(R.string.menu_homepage));
            // A new listener is made on every bind; it reaches the menu bar and activity through
            // this adapter.
            conv.setOnClickListener(new MenuHomeClickListener(this));
            break;
         case 101:
            holder.icon.setBackgroundResource(R.drawable.menu_favorite);
            holder.label.setText(this.menuBar.getResources().getString(R.string.menu_favorite));
            conv.setOnClickListener(new FavoriteClickListener(this));
            break;
         case 102:
            holder.icon.setBackgroundResource(R.drawable.menu_action);
            holder.label.setText(this.menuBar.getResources().getString(R.string.menu_navigation));
            conv.setOnClickListener(new MenuActionClickListener(this));
            break;
         case 105:
            holder.icon.setBackgroundResource(R.drawable.menu_share);
            holder.label.setText(this.menuBar.getResources().getString(R.string.menu_share));
            conv.setOnClickListener(new ShareClickListener(this));
            break;
         default:
            // Zero means no built-in icon was matched.
            icon = 0;

            // Pick a built-in icon from the item's code and title; 0 means load its remote image
            try {
               Context context = this.activity;
               int category = item.category;
               int type = item.type;
               String title = item.title;
               // Checks run in order and the first match wins; e.g. a type 500 item whose title
               // contains both the message and option strings gets the inbox icon.
               if (type == 401)
                  icon = R.drawable.menu_logout;
               else if (category == 5 && type == 1 && title.indexOf(context.getString(R.string.post_button)) != -1)
                  icon = R.drawable.menu_compose;
               else if (type == 500 && title.indexOf(context.getString(R.string.message_button)) != -1)
                  icon = R.drawable.menu_inbox;
               else if (type == 500 && title.indexOf(context.getString(R.string.change_login)) != -1)
                  icon = R.drawable.menu_member;
               else if (type == 800)
                  icon = R.drawable.menu_comment;
               else if (type == 500 && title.indexOf(context.getString(R.string.security_button)) != -1)
                  icon = R.drawable.menu_lock;
               else if (type == 500 && title.indexOf(context.getString(R.string.tips_button)) != -1)
                  icon = R.drawable.menu_tips;
               else if (type == 500 && title.indexOf(context.getString(R.string.option_button)) != -1)
                  icon = R.drawable.menu_option;
               else if (title.indexOf(context.getString(R.string.search_button)) == -1 && title.indexOf(context.getString(R.string.search)) == -1) {
                  // Reached only when the title holds neither search string; titles with either
                  // get the search icon whatever their type, unless an earlier check matched.
                  if (title.indexOf(context.getString(R.string.about_button)) != -1)
                     icon = R.drawable.menu_about;
                  else if (title.indexOf(context.getString(R.string.wiki_button)) != -1)
                     icon = R.drawable.menu_wiki;
                  else if (title.indexOf(context.getString(R.string.qa_button)) != -1)
                     icon = R.drawable.menu_qa;
                  else if (type == 500)
                     icon = R.drawable.menu_custom;
               } else {
                  icon = R.drawable.menu_search;
               }
            } catch (Exception e) {
               // Any exception during matching, such as a null title reaching an indexOf call,
               // falls back to the remote image.
               icon = 0;
            }

            // A built-in icon always takes precedence; the remote image is loaded only when no
            // icon matched and the URL is non-empty.
            if (icon != 0) {
               holder.icon.setBackgroundResource(icon);
            } else if (!item.imageUrl.equals("")) {
               // The stored URL is rewritten in place to ask for the 64x64 size; later binds find
               // no 32x32 left, so the rewrite happens once.
               item.imageUrl = item.imageUrl.replace("32x32", "64x64");
               BaseMenuBar.getImageLoader(this.menuBar).loadImage(this.activity, item.imageUrl, holder.icon, null, 0, 0, null, 0);
            }

            // An empty title keeps whatever text the label already holds.
            if (!item.title.equals("")) {
               holder.label.setText(item.title);
            }

            // Each bind installs a new listener bound to this item, replacing the one a recycled
            // row carried.
            conv.setOnClickListener(new ItemClickListener(this, item));
      }

      return conv;
   }
}
