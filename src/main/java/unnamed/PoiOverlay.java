/*
 * Marker overlay for feed items on the map. The constructor adds an overlay item for each feed
 * item with both coordinates and records that item in marked, so a tap index maps to its feed
 * item. A first tap on a marker shows the popup with its title and selects it. A second tap on the
 * selected marker runs its chosen action, and a tap on the map hides the popup.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2410172.MapCardActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class PoiOverlay extends ItemizedOverlay {
	private CListMapView mapView;
	private TextView titleText;
	private ArrayList items;
	/**
	 * Same length as items; entries stay null for items without coordinates.
	 */
	private GeoPoint[] points;
	/** The items that got a marker, in marker order: a marker's index is its index here. */
	private ArrayList marked = new ArrayList();

	public PoiOverlay(CListMapView mapView, Drawable mark,
			ArrayList items, MapView map) {
		super(mark, map);
		this.mapView = mapView;
		this.items = items;
		this.points = new GeoPoint[items.size()];
		// only items with both coordinates get a marker
		for (int i = 0; i < this.points.length; ++i) {
			if (!((FeedItem) items.get(i)).inner.mapItem.latitude.equals("")
					&& !((FeedItem) items.get(i)).inner.mapItem.longitude.equals("")) {
				// Degrees are scaled to integers, e.g. latitude "39.9" becomes 39900000.
				this.points[i] = new GeoPoint(
						(int) (Double.parseDouble(((FeedItem) items.get(i)).inner.mapItem.latitude) * 1E6),
						(int) (Double.parseDouble(((FeedItem) items.get(i)).inner.mapItem.longitude) * 1E6));
				CListMapView.getOverlayItems(this.mapView).add(
						new OverlayItem(this.points[i], "", ""));
				this.marked.add(items.get(i));
			}
		}
	}

	@Override
	protected final boolean onTap(int index) {
		// a second tap on the selected marker runs its action
		if (CListMapView.getSelectedIndex(this.mapView) == index) {
			FeedItem item = (FeedItem) this.marked.get(CListMapView
					.getSelectedIndex(this.mapView));
			if (item.actions == null || item.actions.size() <= 0)
				return true;
			// The first action marked as the default wins. If none is marked, the first action is used.
			ActionItem actItm = item.actions.get(0);
			for (int i = 0; i < item.actions.size(); ++i) {
				if (item.actions.get(i).isDefault) {
					actItm = item.actions.get(i);
					break;
				}
			}
			if (actItm != null) {
				// Selection is cleared before acting, so the next tap on this marker shows the
				// popup again.
				CListMapView.setSelectedIndex(this.mapView, -1);
				// Type 16 opens MapCardActivity with the item's map data under key "mapitem"; any
				// other type goes to ActionDispatcher.
				if (actItm.type == 16) {
					Intent intent = new Intent(CListMapView.getActivity(this.mapView),
							MapCardActivity.class);
					intent.putExtra("isExtends", true);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle bundle = new Bundle();
					bundle.putSerializable("mapitem", item.inner.mapItem);
					intent.putExtras(bundle);
					CListMapView.getActivity(this.mapView).startActivity(intent);
				} else {
					ActionDispatcher.doActionInContext(
							CListMapView.getActivity(this.mapView), actItm, null);
				}
			}
			return true;
		}

		// first tap shows the popup label over the marker and selects it
		GeoPoint pt = CListMapView.getOverlayItems(this.mapView).get(index).getPoint();
		// The one popup view is moved to the tapped marker's point; no new view is added.
		CListMapView.getMapView().updateViewLayout(
				CListMapView.getPopupView(),
				new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
						MapView.LayoutParams.WRAP_CONTENT, pt,
						1));
		CListMapView.getPopupView().setVisibility(View.VISIBLE);
		this.titleText = ((TextView) (CListMapView.getPopupView()).findViewById(R.id.title));
  		// The title comes from marked, not items, since tap indexes count only items that got a
  		// marker.
  		this.titleText.setText(((FeedItem) this.marked.get(index)).inner.mapItem.title);

		// Recording the index is what sends a second tap on this marker into the action branch.
		CListMapView.setSelectedIndex(this.mapView, index);

		return true;

	}

	@Override
	public final boolean onTap(GeoPoint pt, MapView mapView) {
		// A tap on the map hides the popup before the base overlay handles the tap.
		CListMapView.getPopupView().setVisibility(View.GONE);
		return super.onTap(pt, mapView);
	}
}
