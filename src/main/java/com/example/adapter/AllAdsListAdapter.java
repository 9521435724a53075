/*
 * Binds a list of ItemAllAds to the rows of a list, showing each item's icon fetched by the
 * ImageLoader from a fixed base address plus the item's icon path. getView reuses a recycled row
 * when one is passed in, and otherwise inflates the row layout and tags it with a ViewHolder. A
 * row whose position falls past the end of the list is returned without any binding.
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
import com.example.item.ItemAllAds;

import id.rnh.apps.R;

import java.util.List;

public class AllAdsListAdapter extends ArrayAdapter<ItemAllAds> {

	private Activity activity;
	private List<ItemAllAds> itemsAllAds;
	private ItemAllAds objAllBean;
	private int row;
	/**
	 * Created once per adapter and shared by every row this adapter binds.
	 */
	public ImageLoader imageLoader;

	public AllAdsListAdapter(Activity act, int resource, List<ItemAllAds> arrayOfAllAds) {
		super(act, resource, arrayOfAllAds);
		activity = act;
		row = resource;
		itemsAllAds = arrayOfAllAds;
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
        // Here position + 1 > size means position >= size, so with 3 items, position 3 returns the
        // row unbound; a null list skips binding for every row.
        if (itemsAllAds == null || (position + 1) > itemsAllAds.size()) {
            return view;
        }
        objAllBean = itemsAllAds.get(position);
        // The lookup runs on each bind, not only when the row is first inflated.
        holder.img_ads = (ImageView) view.findViewById(R.id.img_cat);
        
        // The icon path is appended to the base address unchanged, so a null path throws a
        // NullPointerException here.
        imageLoader.DisplayImage("http://apps.example/android/app/images/" + objAllBean.getAdsIconurl().toString(), holder.img_ads);
           
        return view;
    }
	public class ViewHolder {
		public TextView txt;
		public ImageView img_ads;
	}

}
