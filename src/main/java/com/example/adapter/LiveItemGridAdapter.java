/*
 * Binds a list of ItemLive to grid cells, filling each cell's start text and Acara text from the
 * item and a fixed "NOW LIVE" label. getView reuses a recycled cell when one is passed in, and
 * otherwise inflates the layout and tags it with a ViewHolder. A null list or an out-of-range
 * position returns the cell without binding.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.imageloader.ImageLoader;
import com.example.item.ItemLive;

import id.rnh.apps.R;

import java.util.List;

public class LiveItemGridAdapter extends ArrayAdapter<ItemLive> {

	private Activity activity;
	private List<ItemLive> itemsLive;
	private ItemLive objAllBeanLive;
	private int row;
	public ImageLoader imageLoader;

	public LiveItemGridAdapter(Activity act, int resource, List<ItemLive> arrayList, int collumnWidth) {
		super(act, resource, arrayList);
		activity = act;
		row = resource;
		itemsLive = arrayList;
		imageLoader = new ImageLoader(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(row, null);
			holder = new ViewHolder();
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Position is out of range when position + 1 exceeds size; for example, index 2 in a
		// 2-item list returns an unbound cell.
		if (itemsLive == null || (position + 1) > itemsLive.size()) {
			return view;
		}
		
		objAllBeanLive = itemsLive.get(position);
		// These ids differ from the schedule adapter's, so the row layout passed to the
		// constructor must contain nowjammulai, nowacara and sedang.
		holder.mulai=(TextView)view.findViewById(R.id.nowjammulai);		
		holder.acara=(TextView)view.findViewById(R.id.nowacara);
		holder.sedang=(TextView)view.findViewById(R.id.sedang);
		
		// toString() throws a NullPointerException if LiveMulai or LiveAcara is null.
		holder.mulai.setText(objAllBeanLive.getLiveMulai().toString());
		// The label is the same for every item and does not come from the data.
		holder.sedang.setText("NOW LIVE");
		holder.acara.setText(objAllBeanLive.getLiveAcara().toString());
	
		return view;
	}

	public class ViewHolder {
		public ImageView imgv_latetst;
		public TextView deskripsi,mulai,akhir,acara,sedang;
	}
}
