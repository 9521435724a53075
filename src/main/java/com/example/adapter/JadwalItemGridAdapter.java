/*
 * Binds a list of ItemJadwal to grid cells, writing each item's Mulai and Acara text into two
 * TextViews of the row layout. getView reuses a recycled cell when one is passed in, and otherwise
 * inflates the layout and tags it with a ViewHolder. Positions outside the list, or a null list,
 * return the cell without binding.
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
import com.example.item.ItemJadwal;

import id.rnh.apps.R;

import java.util.List;

public class JadwalItemGridAdapter extends ArrayAdapter<ItemJadwal> {

	TextView acara;
	TextView mulai;
	private Activity activity;
	private List<ItemJadwal> itemsJadwal;
	private ItemJadwal objAllBean;
	private int row;
	public ImageLoader imageLoader;

	public JadwalItemGridAdapter(Activity act, int resource, List<ItemJadwal> arrayList, int collumnWidth) {
		super(act, resource, arrayList);
		activity = act;
		row = resource;
		itemsJadwal = arrayList;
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
		// Position 5 in a 5-item list gives 6 > 5, so that cell is returned with whatever text it
		// last held.
		if (itemsJadwal == null || (position + 1) > itemsJadwal.size()) {
			return view;
		}
		
		objAllBean = itemsJadwal.get(position);
		// The views are looked up on every bind rather than being cached when the cell is
		// inflated.
		holder.mulai=(TextView)view.findViewById(R.id.jammulai);		
		holder.acara=(TextView)view.findViewById(R.id.acara);
		
		// toString() throws a NullPointerException if Mulai or Acara is null, so both must be set
		// before the item reaches this adapter.
		holder.mulai.setText(objAllBean.getMulai().toString());
		holder.acara.setText(objAllBean.getAcara().toString());
	
		return view;
	}

	public class ViewHolder {
		public ImageView imgv_latetst;
		public TextView deskripsi,mulai,akhir,acara;
	}
}
