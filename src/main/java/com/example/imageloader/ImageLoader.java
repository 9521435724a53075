package com.example.imageloader;

import android.app.Activity;
import android.widget.ImageView;

import id.rnh.apps.Radio;

public class ImageLoader {

	public ImageLoader(Activity activity) {
	}

	/**
	 * Downloads and decodes url off the UI thread, then sets it on imageView.
	 */
	public void DisplayImage(String url, ImageView imageView) {
		new Radio.DownloadImageTask(imageView).execute(url);
	}
}
