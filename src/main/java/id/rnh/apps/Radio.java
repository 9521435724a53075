/*
 * Plays an internet radio stream and, on request, saves a copy of the same stream to a file, on
 * one screen that also shows two schedule lists loaded as JSON. The play button sets the stream
 * address on a single shared MediaPlayer, and PrepareStream prepares it off the UI thread before
 * starting it. The record button starts a RecorderThread that opens its own connection to the same
 * address and copies bytes to storage until stopRecording closes that stream; isRecording is
 * shared by the buttons, the thread and onDestroy. MyTask2 and MyTask each fetch one schedule
 * endpoint, parse its "Jadwal" array into item objects, mirror every field into index-aligned
 * string arrays, then attach an adapter. The search box rebuilds the schedule list from those
 * arrays, and a list tap passes them to VideoPlay.
 */
package id.rnh.apps;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.actionbarsherlock.widget.SearchView.OnQueryTextListener;
import com.example.adapter.JadwalItemGridAdapter;
import com.example.adapter.LiveItemGridAdapter;
import com.example.imageloader.ImageLoader;
import com.example.item.ItemJadwal;
import com.example.item.ItemLive;
import com.example.util.AlertDialogManager;
import com.example.util.Constant;
import com.example.util.JsonUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import id.rnh.apps.helper.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state lives on the activity: the player, the recording flag and stream, and each schedule
 * kept twice, once as items for an adapter and once as parallel string arrays.
 */
public class Radio extends SherlockActivity {

	private static String urlString;
	private static String nowurl = "http://apps.example/android/sample/jadwal/apilive.php";
	private final static String TAG = Radio.class.getName();
	private ProgressBar mProgressBar;
	private ImageView imageLogo, logoTwitter, logoFB, logoPlayStore, logoYoutube;
	private AdView mAdView;
	private AdView adView;
	private String AppName, ShareUrl, HomeUrl, AD_ID, sdrUrl, ext;
	private Button buttonAboutUs, buttonExit, buttonHome, buttonProfil;
	private WebView mainWebView;
	private InterstitialAd interstitial;

	// Media JAdwal
	JsonUtils util;

	AlertDialogManager alert = new AlertDialogManager();

	ListView lsv_cat, lsv_catNow;

	int textlength = 0;

	JadwalItemGridAdapter objAdapter;
	LiveItemGridAdapter objAdapterLive;

	private int columnWidth;

	private ItemJadwal objAllBean;
	private ItemLive objAllBeanLive;

	List<ItemJadwal> arrayOfLatestJadwal;
	List<ItemLive> arrayOfLatestLive;

	/**
	 * Growing buffers, one per field, from which the matching String[] mirrors are rebuilt after
	 * each loaded item.
	 */
	ArrayList<String> allListJadwal, allListJadwalHari, allListJadwalMulai,
			allListJadwalAkhir, allListJadwalAcara, allListJadwalDeskripsi,
			allListLive, allListLiveHari, allListLiveMulai, allListLiveAkhir,
			allListLiveAcara, allListLiveDeskripsi;

	public ImageLoader imageLoader;

	public static final String URLads = "http://ads.example/app/admin/adsense.php";

	ImageView ads_imageview;
	ImageView vp_imageview;
	ViewPager viewpager;
	/**
	 * Index i in every Jadwal array describes the same loaded item, and likewise for the Live
	 * arrays. onCreate sets them to length 0, so a search that runs before data arrives matches
	 * nothing.
	 */
	String[] allArrayJadwal, allArrayJadwalHari, allArrayJadwalMulai,
			allArrayJadwalAkhir, allArrayJadwalAcara, allArrayJadwalDeskripsi,
			allArrayLive, allArrayLiveHari, allArrayLiveMulai,
			allArrayLiveAkhir, allArrayLiveAcara, allArrayLiveDeskripsi;

	String jadwalid, jadwal, jadwalhari, jadwalmulai, jadwalakhir,
			jadwalacara, jadwaldeskripsi;

	int bufferSize, bytesRead, bytesAvailable, position;
	byte[] buffer;

	String VideoPlayId, radio;

	String id_3;

	JSONObject acaralive;

	// Media Player
	TextView recd;
	ImageView play;
	ImageView rec;
	ImageView stop;
	/**
	 * One player serves every play and stop cycle. The stop handler resets it to idle so the next
	 * play tap may call setDataSource again, and only onDestroy releases it.
	 */
	MediaPlayer mp;

	RecorderThread recorderThread;

	/**
	 * Read and written by the UI thread and by RecorderThread. The record tap sets it true, and
	 * both stopRecording and the end of RecorderThread.run clear it.
	 */
	boolean isRecording = false;

	// Recording Vars
	InputStream recordingStream;

	private RelativeLayout mContentView;
	private VideoView mVideoView;
	private VideoView myVideoView;
	private FrameLayout mCustomViewContainer;
	ProgressBar progressBar;

	Integer vidPosition;
	private WebChromeClient.CustomViewCallback mCustomViewCallback;

	TextView jammulai, jamacara; 
	TextView jamdeskripsi;

	@SuppressLint({ "CutPasteId", "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getSupportActionBar().hide();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.radio);

		// The banner and the interstitial load from the same AdRequest.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID").build();

		adView.loadAd(adRequest);

		// Besides this listener, the interstitial is shown only by the stop handler, and only
		// after a recording has ended and the ad is loaded.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {

				displayInterstitial();
			}
		});

		// This WebView shows a local asset. Its visibility is swapped with imageLogoRadio, so it
		// is visible only while the stream plays.
		WebView web = (WebView) findViewById(R.id.imageGif);
		web.setBackgroundColor(Color.TRANSPARENT);
		web.loadUrl("file:///android_asset/sound.html");
		mp = new MediaPlayer();

		play = (ImageView) findViewById(R.id.play);
		play.setImageResource(R.drawable.play);
		rec = (ImageView) findViewById(R.id.record);
		rec.setImageResource(R.drawable.record_off);
		stop = (ImageView) findViewById(R.id.stop);
		stop.setImageResource(R.drawable.stop_off);
		recd = (TextView) findViewById(R.id.recd);
		recd.setTextColor(Color.RED);
		recd.setText("Radio Standby");

		play.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// A tap while audio is already running only shows a toast. The data source is set
				// only when the player is not playing.
				if (mp.isPlaying()) {
					Toast.makeText(Radio.this,
							"Channel Radio sedang Bekerja, Stop Terlebih Dahulu",
							Toast.LENGTH_SHORT).show();
				} else {
					mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
					try {
						// The stream address comes from the port_audio_majelis string resource,
						// which startRecording also opens.
						mp.setDataSource(Radio.this.getResources().getString(
								R.string.port_audio_majelis));
					} catch (IllegalArgumentException e1) {
						e1.printStackTrace();
					} catch (SecurityException e1) {
						e1.printStackTrace();
					} catch (IllegalStateException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					// prepare() blocks on the network, so it runs in PrepareStream. Playback
					// starts in that task's onPostExecute, not here.
					new PrepareStream().execute();

				}
				recd.setText("Radio diHidupkan");
			}
		});

		stop.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Stop acts only while audio plays. A running recording is stopped before the
				// player, so the file is closed and the flag cleared while the player is still
				// running.
				if (mp.isPlaying()) {
					if (isRecording) {
						stopRecording();
						recd.setText("Sampun kesimpen");
						if (interstitial.isLoaded()) {
							interstitial.show();
						}
					}
					// stop() followed by reset() returns the player to idle, which is the state
					// setDataSource needs on the next play tap.
					mp.stop();
					mp.reset();
					Toast.makeText(Radio.this,
							"Radio Sample Station telah distop",
							Toast.LENGTH_SHORT).show();
					recd.setText("Radio di Matikan");
					play.setImageResource(R.drawable.play);
					stop.setImageResource(R.drawable.stop_off);
					rec.setImageResource(R.drawable.record_off);
					findViewById(R.id.imageLogoRadio).setVisibility(View.VISIBLE);
					findViewById(R.id.imageGif).setVisibility(View.GONE);
				}
			}
		});

		rec.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Recording only makes sense while the stream is playing
				if (mp.isPlaying()) {
					try {
						// A new thread is started only when no recording is running. The flag is set
						// here, so a second tap cannot start another. The button icons below are
						// refreshed on every tap.
						if (!isRecording) {
							isRecording = true;
							recorderThread = new RecorderThread();
							recorderThread.start();
							recd.setText("Nembe ngrekam");
							Toast.makeText(
									Radio.this,
									"Mulai ngrekam, kesimpen nang /sdcard/SampleStation/ngrekam/",
									Toast.LENGTH_SHORT).show();
						}
						play.setImageResource(R.drawable.play_on);
						stop.setImageResource(R.drawable.stop);
						rec.setImageResource(R.drawable.record);

					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				}

			}
		});

		setTitle(Constant.JADWAL_TITLE);

		lsv_catNow = (ListView) findViewById(R.id.lsv_live);

		arrayOfLatestLive = new ArrayList<ItemLive>();

		allListLive = new ArrayList<String>();
		allListLiveHari = new ArrayList<String>();
		allListLiveMulai = new ArrayList<String>();
		allListLiveAkhir = new ArrayList<String>();
		allListLiveAcara = new ArrayList<String>();
		allListLiveDeskripsi = new ArrayList<String>();

		// Zero-length arrays seed the toArray calls in MyTask2, and they give loops over the
		// arrays nothing to visit before data arrives.
		allArrayLive = new String[allListLive.size()];
		allArrayLiveHari = new String[allListLiveHari.size()];
		allArrayLiveMulai = new String[allListLiveMulai.size()];
		allArrayLiveAkhir = new String[allListLiveAkhir.size()];
		allArrayLiveAcara = new String[allListLiveAcara.size()];
		allArrayLiveDeskripsi = new String[allListLiveDeskripsi.size()];

		util = new JsonUtils(getApplicationContext());

		// The two endpoints are fetched by separate tasks, and either may finish first. With no
		// network each branch shows its own toast and alert, so both appear.
		if (JsonUtils.isNetworkAvailable(Radio.this)) {
			new MyTask2().execute("http://apps.example/android/sample/jadwal/apilive.php");
		} else {

			showToast("No Network Connection!!!");
			alert.showAlertDialog(
					Radio.this,
					"Internet Connection Error",
					"Please connect to working Internet connection",
					false);
		}

		setTitle(Constant.JADWAL_TITLE);

		lsv_cat = (ListView) findViewById(R.id.lsv_acara);

		arrayOfLatestJadwal = new ArrayList<ItemJadwal>();

		allListJadwal = new ArrayList<String>();
		allListJadwalHari = new ArrayList<String>();
		allListJadwalMulai = new ArrayList<String>();
		allListJadwalAkhir = new ArrayList<String>();
		allListJadwalAcara = new ArrayList<String>();
		allListJadwalDeskripsi = new ArrayList<String>();

		// The same zero-length seeding for the Jadwal arrays, which the search filter reads.
		allArrayJadwal = new String[allListJadwal.size()];
		allArrayJadwalHari = new String[allListJadwalHari.size()];
		allArrayJadwalMulai = new String[allListJadwalMulai.size()];
		allArrayJadwalAkhir = new String[allListJadwalAkhir.size()];
		allArrayJadwalAcara = new String[allListJadwalAcara.size()];
		allArrayJadwalDeskripsi = new String[allListJadwalDeskripsi.size()];

		util = new JsonUtils(getApplicationContext());

		if (JsonUtils.isNetworkAvailable(Radio.this)) {
			new MyTask().execute("http://apps.example/android/sample/jadwal/apinow.php");
		} else {

			showToast("No Network Connection!!!");
			alert.showAlertDialog(
					Radio.this,
					"Internet Connection Error",
					"Please connect to working Internet connection",
					false);
		}

		lsv_cat.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				// pos indexes the list the adapter currently shows. After a search this is the
				// filtered arrayOfLatestJadwal, not the full load.
				objAllBean = arrayOfLatestJadwal.get(pos);

				Intent intplay = new Intent(Radio.this.getApplicationContext(), VideoPlay.class);

				// POSITION carries the item's id, not its index. The arrays are the full ones
				// built by MyTask, because searching never rebuilds them.
				intplay.putExtra("POSITION", objAllBean.getId());
				intplay.putExtra("JADWAL_ID", allArrayJadwal);
				intplay.putExtra("JADWAL_HARI", allArrayJadwalHari);
				intplay.putExtra("JADWAL_MULAI", allArrayJadwalMulai);
				intplay.putExtra("JADWAL_AKHIR", allArrayJadwalAkhir);
				intplay.putExtra("JADWAL_ACARA", allArrayJadwalAcara);
				intplay.putExtra("JADWAL_DESKRIPSI",
						allArrayJadwalDeskripsi);
				startActivity(intplay);

			}
		});

	}

	public void displayInterstitial() {

	}

	@Override
	public void onBackPressed() {
		// Send the task to the background instead of finishing the activity
		moveTaskToBack(true);
	}

	/**
	 * A new adapter wraps arrayOfLatestJadwal on every call. It is called once after loading and
	 * again after each change to the search text.
	 */
	public void setAdapterToListview() {
		objAdapter = new JadwalItemGridAdapter(Radio.this,
				R.layout.latest_jadwal, arrayOfLatestJadwal, columnWidth);
		lsv_cat.setAdapter(objAdapter);

	}

	/**
	 * Attaches the live list. Only MyTask2 calls it, after its parse.
	 */
	public void setAdapterToListview2() {
		objAdapterLive = new LiveItemGridAdapter(Radio.this,
				R.layout.now_jadwal, arrayOfLatestLive, columnWidth);
		lsv_catNow.setAdapter(objAdapterLive);

	}

	public void showToast(String msg) {
		Toast.makeText(Radio.this, msg, Toast.LENGTH_LONG).show();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_search, menu);

		final SearchView searchView = (SearchView) menu.findItem(R.id.search)
				.getActionView();
		final MenuItem searchMenuItem = menu.findItem(R.id.search);
		searchView.setOnQueryTextFocusChangeListener(new OnFocusChangeListener() {

			// When the field loses focus, the search view collapses and its text is cleared. The
			// false argument sets the text without submitting it.
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					searchMenuItem.collapseActionView();
					searchView.setQuery("", false);
				}
			}
		});

		searchView.setOnQueryTextListener(new OnQueryTextListener() {
			public boolean onQueryTextChange(String newText) {
				// Case-insensitive prefix filter over acara. For example, the query "ka" has
				// length 2, "Kajian" gives subSequence "Ka", and the item is kept. An empty query
				// has length 0, compares "" with "", and keeps every item.
				textlength = newText.length();
				arrayOfLatestJadwal.clear();
				for (int i = 0; i < allArrayJadwalAcara.length; i++) {
					// An acara shorter than the query cannot match, and this check keeps
					// subSequence(0, textlength) within range.
					if (textlength <= allArrayJadwalAcara[i].length()) {
						if (newText
								.toString()
								.equalsIgnoreCase(
										(String) allArrayJadwalAcara[i]
												.subSequence(0, textlength))) {
							// Items rebuilt here carry only id, mulai, akhir, acara and deskripsi.
							// Their hari stays at the ItemJadwal default.
							ItemJadwal objItem = new ItemJadwal();

							// The id is parsed back from the string that MyTask built with
							// String.valueOf(int), so it is the same number.
							objItem.setId(Integer.parseInt(allArrayJadwal[i]));
							objItem.setMulai(allArrayJadwalMulai[i]);
							objItem.setAkhir(allArrayJadwalAkhir[i]);
							objItem.setAcara(allArrayJadwalAcara[i]);
							objItem.setDeskripsi(allArrayJadwalDeskripsi[i]);
							arrayOfLatestJadwal.add(objItem);
						}
					}
				}
				setAdapterToListview();
				// Returning false leaves default handling to the SearchView. Submit returns true
				// because the filter has already run on each change.
				return false;
			}

			public boolean onQueryTextSubmit(String query) {
				return true;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
		// Home goes through onBackPressed, so it also moves the task to the back instead of
		// finishing the activity.
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(menuItem);
		}
	}

	@Override
	protected void onPause() {
		// The video position is saved here, and restored in onResume, only while a custom view
		// container is set.
		if (mCustomViewContainer != null) {
			vidPosition = mVideoView.getCurrentPosition();
		}
		super.onPause();
		// Passing 0, 0 removes the transition animation when the activity pauses.
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onResume() {
		if (mCustomViewContainer != null) {
			mVideoView.seekTo(vidPosition);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Recording and playback are stopped only if audio is still playing when the activity is
		// destroyed. The player is released in every case.
		if (mp.isPlaying()) {
			if (isRecording) {
				stopRecording();
			}
			mp.stop();
			mp.reset();
			Toast.makeText(this, "Radio Stoped", Toast.LENGTH_SHORT).show();

		}
		// Release runs whether or not audio was playing, so the player is never used after
		// onDestroy.
		mp.release();

	}

	//
	// Untuk menentukan pixel ke layar gadget masing masing
	public static final float getHeightInPx(Context context) {
		// The display's int pixel count is widened to float.
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	//
	// Untuk menentukan pixel ke layar gadget masing masing
	public static final float getWidthInPx(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Method untuk mengkonversi dari dp ke bentuk pixel Ini diguanakan untuk
	 * mengkonversi suatu nilai yang nantinya akan di set ke elemen komponen
	 * layout
	 * 
	 * @param dp
	 *            Nilai yang akan dikonversikan
	 * @return Nilai yang sudah dikonversikan
	 */
	public static int dip2px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, dp 15 at density
		// 1.5 gives 22.5 + 0.5 = 23.0, so the result is 23.
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Method untuk mengkonversi dari pixel ke bentuk dp. Ini diguanakan untuk
	 * mengkonversi suatu nilai yang nantinya akan di set ke elemen komponen
	 * layout
	 * 
	 * @param pixel
	 *            Nilai yang akan dikonversikan
	 * @return Nilai yang sudah dikonversikan
	 */
	public static int px2dip(Context context, float pixel) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds the same way. For example, 45 px at density 1.5 gives 30 + 0.5 = 30.5, so the
		// result is 30.
		return (int) (pixel / scale + 0.5f);
	}

	public void startRecording() throws IllegalStateException, IOException {
		// This is a second connection, separate from the MediaPlayer, so the file receives its own
		// copy of the stream bytes. It runs on RecorderThread because it blocks.
		URL url = new URL(
				Radio.this.getResources().getString(R.string.port_audio_majelis));
		recordingStream = url.openStream();

		String FOLDER_PATH = Environment.getExternalStorageDirectory()
				+ File.separator + "SampleStation" + File.separator
				+ "ngrekam";
		FileHelper fileHelper = new FileHelper(FOLDER_PATH);
		// The folder is created only when checkDir reports it missing.
		if (!fileHelper.checkDir()) {
			fileHelper.createDir();
		}

		// Names have minute resolution. Two recordings started within the same minute open the
		// same path, and FileOutputStream without append truncates the first file.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm");
		String fname = sdf.format(new Date());

		FileOutputStream fileOutputStream = new FileOutputStream(new File(
				FOLDER_PATH + File.separator + fname
						+ "_Sample_Station.mp3"));
		int c;
		try {
			// Copies one byte at a time until read returns -1. stopRecording closes the stream
			// this loop reads from. The finally clause closes the file on a normal end or an
			// exception, and the exception passes on to RecorderThread, which logs it.
			while ((c = recordingStream.read()) != -1) {
				fileOutputStream.write(c);
			}
		} finally {
			fileOutputStream.close();
		}

	}

	public void stopRecording() {
		try {
			// The flag is cleared before closing, so a later record tap can start a new thread.
			// The null check covers a stop before any recording has opened a stream.
			isRecording = false;
			if (recordingStream != null)
				recordingStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wraps startRecording() so the blocking copy runs off the UI thread. The record button sets
	 * isRecording before the thread starts, and it is cleared when the copy ends or fails.
	 */
	private class RecorderThread extends Thread {
		public void run() {
			try {
				startRecording();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Clearing the flag here, even after a failure, lets the next record tap start a
				// fresh thread.
				isRecording = false;
			}
		}
	}

	/**
	 * Async Task that prepares the radio stream in the background
	 * */
	private class PrepareStream extends AsyncTask<String, String, Boolean> {
		/**
		 * The dialog is cancelable, but nothing is attached to its cancel. Back only hides it, and
		 * the task still runs and may start playback.
		 */
		private ProgressDialog dialog = new ProgressDialog(Radio.this);

		@Override
		protected Boolean doInBackground(String... args) {

			try {
				// Failures become false, which onPostExecute handles on the UI thread by resetting
				// the player.
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("Menyambung ke Server Radio");
			dialog.show();
		}

		@Override
		protected void onPostExecute(Boolean args) {
			super.onPostExecute(args);
			dialog.dismiss();
			// On success the player starts, the icons switch to their active images, and the
			// animation replaces the logo.
			if (args) {
				mp.start();
				play.setImageResource(R.drawable.play_on);
				stop.setImageResource(R.drawable.stop);
				rec.setImageResource(R.drawable.record);
				findViewById(R.id.imageLogoRadio).setVisibility(View.GONE);
				findViewById(R.id.imageGif).setVisibility(View.VISIBLE);
			} else {
				// reset() returns the failed player to its idle state, so the next play tap can
				// set the source again.
				mp.reset();
				recd.setText("Server Offline / Internetmu Mati");
				Toast.makeText(Radio.this,
						"Koneksi Error atau Server Radio sedang OFF",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	// Menampilkan data jadwal dalam bentuk Array/ArrayList
	private class MyTask extends AsyncTask<String, Void, String> {

		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Radio.this);
			pDialog.setMessage("Loading...");
			// The dialog cannot be cancelled, so it blocks the screen until the fetch returns,
			// even when it fails.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... urls) {

			// Returns the raw response body. Null or empty text is handled in onPostExecute.
			return JsonUtils.getJSONString(urls[0]);
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);

			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}

			// On an empty response the list, its adapter and the arrays stay empty.
			if (strJson == null || strJson.length() == 0) {
				showToast("Server Connection Error");
				alert.showAlertDialog(Radio.this,
						"Server Connection Error",
						"May Server Under Maintaines Or Low Network", false);
				return;
			}
			try {
				// Expects an object with a "Jadwal" array whose elements hold id, id_jadwal,
				// jam_mulai, jam_selesai, acara and deskripsi. A missing key throws, which ends
				// the loop; items parsed before it stay in the list and are still mirrored below.
				JSONObject mainJson = new JSONObject(strJson);
				JSONArray jsonArray = mainJson.getJSONArray("Jadwal");
				JSONObject objJson = null;
				for (int i = 0; i < jsonArray.length(); i++) {
					objJson = jsonArray.getJSONObject(i);
					ItemJadwal objItem = new ItemJadwal();

					objItem.setId(objJson.getInt("id"));
					objItem.setHari(objJson
							.getInt("id_jadwal"));
					objItem.setMulai(objJson
							.getString("jam_mulai"));
					objItem.setAkhir(objJson
							.getString("jam_selesai"));
					objItem.setAcara(objJson
							.getString("acara"));

					objItem.setDeskripsi(objJson
							.getString("deskripsi"));

					// Data added to arraylist adapter
					arrayOfLatestJadwal.add(objItem);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			for (int i = 0; i < arrayOfLatestJadwal.size(); i++) {
				objAllBean = arrayOfLatestJadwal.get(i);
				allListJadwal.add(String.valueOf(objAllBean.getId()));
				// Each toArray call gets an array one element too short, so it allocates a new
				// one. After 3 items every array has length 3, aligned with arrayOfLatestJadwal
				// indices 0 to 2.
				allArrayJadwal = allListJadwal.toArray(allArrayJadwal);
				allListJadwalHari
						.add(String.valueOf(objAllBean.getHari()));
				allArrayJadwalHari = allListJadwalHari
						.toArray(allArrayJadwalHari);
				allListJadwalMulai.add(String.valueOf(objAllBean.getMulai()));
				allArrayJadwalMulai = allListJadwalMulai
						.toArray(allArrayJadwalMulai);
				allListJadwalAkhir.add(String.valueOf(objAllBean.getAkhir()));
				allArrayJadwalAkhir = allListJadwalAkhir
						.toArray(allArrayJadwalAkhir);
				allListJadwalAcara.add(String.valueOf(objAllBean.getAcara()));
				allArrayJadwalAcara = allListJadwalAcara
						.toArray(allArrayJadwalAcara);

				allListJadwalDeskripsi.add(String.valueOf(objAllBean.getDeskripsi()));
				allArrayJadwalDeskripsi = allListJadwalDeskripsi
						.toArray(allArrayJadwalDeskripsi);

			}

			setAdapterToListview();
		}
	}

	/**
	 * Does the same fetch, parse and mirroring as MyTask, but for ItemLive objects shown in
	 * lsv_catNow. It reads the same "Jadwal" keys from its own endpoint.
	 */
	private class MyTask2 extends AsyncTask<String, Void, String> {

		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Radio.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... urls) {

			return JsonUtils.getJSONString(urls[0]);
		}

		@Override
		protected void onPostExecute(String strJson) {
			super.onPostExecute(strJson);

			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}

			if (strJson == null || strJson.length() == 0) {
				showToast("Server Connection Error");
				alert.showAlertDialog(Radio.this,
						"Server Connection Error",
						"May Server Under Maintaines Or Low Network", false);
				return;
			}
			try {
				JSONObject mainJson = new JSONObject(strJson);
				JSONArray jsonArray = mainJson.getJSONArray("Jadwal");
				JSONObject objJsonlive = null;
				for (int i = 0; i < jsonArray.length(); i++) {
					objJsonlive = jsonArray.getJSONObject(i);
					ItemLive objItemLive = new ItemLive();

					objItemLive.setLiveId(objJsonlive.getInt("id"));
					objItemLive.setLiveHari(objJsonlive
							.getInt("id_jadwal"));
					objItemLive.setLiveMulai(objJsonlive
							.getString("jam_mulai"));
					objItemLive.setLiveAkhir(objJsonlive
							.getString("jam_selesai"));
					objItemLive.setLiveAcara(objJsonlive
							.getString("acara"));
					objItemLive.setLiveDeskripsi(objJsonlive
							.getString("deskripsi"));

					// Data added to arraylist adapter
					arrayOfLatestLive.add(objItemLive);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			for (int j = 0; j < arrayOfLatestLive.size(); j++) {
				objAllBeanLive = arrayOfLatestLive.get(j);
				allListLive.add(String.valueOf(objAllBeanLive.getLiveId()));
				// The same one-element-at-a-time rebuild keeps the Live arrays aligned with
				// arrayOfLatestLive.
				allArrayLive = allListLive.toArray(allArrayLive);
				allListLiveHari.add(String.valueOf(objAllBeanLive.getLiveHari()));
				allArrayLiveHari = allListLiveHari.toArray(allArrayLiveHari);
				allListLiveMulai.add(String.valueOf(objAllBeanLive.getLiveMulai()));
				allArrayLiveMulai = allListLiveMulai.toArray(allArrayLiveMulai);
				allListLiveAkhir.add(String.valueOf(objAllBeanLive.getLiveAkhir()));
				allArrayLiveAkhir = allListLiveAkhir.toArray(allArrayLiveAkhir);
				allListLiveAcara.add(String.valueOf(objAllBeanLive.getLiveAcara()));
				allArrayLiveAcara = allListLiveAcara.toArray(allArrayLiveAcara);

				allListLiveDeskripsi.add(String.valueOf(objAllBeanLive.getLiveDeskripsi()));
				allArrayLiveDeskripsi = allListLiveDeskripsi
						.toArray(allArrayLiveDeskripsi);

			}

			setAdapterToListview2();
		}
	}

	/**
	 * Static, so the task holds only the target view, not the activity. The decoded bitmap is
	 * applied on the UI thread.
	 */
	public static class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;

		public DownloadImageTask(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		protected Bitmap doInBackground(String... urls) {
			Bitmap icon = null;
			try {
				InputStream in = new URL(urls[0]).openStream();
				icon = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return icon;
		}

		protected void onPostExecute(Bitmap result) {
			bmImage.setImageBitmap(result);
		}
	}

}
