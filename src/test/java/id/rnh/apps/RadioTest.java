/*
 * Robolectric tests of the Radio activity, run against StationServer on a localhost port with a
 * fixed clock. Before each test the server is started and ShadowMediaPlayer is given the stream's
 * media info. start() builds the activity, and startLoaded() also waits until both lists have
 * adapters. Assertions cover the status text, the button art, the two lists, play and stop,
 * recording, search, the details screen, the ads adapter and the screen helpers. Work on other
 * threads is awaited by waitFor, which idles the main looper between polls.
 */
package id.rnh.apps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.widget.SearchView;
import com.example.adapter.AllAdsListAdapter;
import com.example.item.ItemAllAds;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import station.StationServer;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {

	/**
	 * The data source key under which ShadowMediaPlayer gets its duration or its error, so it has
	 * to match the URL the activity plays.
	 */
	static final String STREAM = "http://apps.example/radio/majelis.mp3";

	HttpServer server;
	/**
	 * The controller is kept so that a test can drive pause, stop and destroy.
	 */
	ActivityController<Radio> controller;
	Radio radio;

	@Before
	public void startServer() throws Exception {
		// Wednesday (id_jadwal 3), 10:00
		server = StationServer.start(Clock.fixed(Instant.parse("2026-12-16T10:00:00Z"), ZoneOffset.UTC));
		// A duration of 3600000 ms and a preparation delay of 0, so prepare finishes right away
		// and playback can start.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new MediaInfo(3600000, 0));
	}

	@After
	public void stopServer() {
		// stop(0) closes the server at once. The test that swaps servers reassigns server, so the
		// replacement is the one stopped here.
		server.stop(0);
	}

	void start() {
		controller = Robolectric.buildActivity(Radio.class).setup();
		radio = controller.get();
	}

	void startLoaded() throws Exception {
		start();
		waitFor(() -> list(R.id.lsv_acara).getAdapter() != null && list(R.id.lsv_live).getAdapter() != null);
	}

	/** Idles the main looper until done holds: the tasks and the recorder run on their own threads. */
	static void waitFor(BooleanSupplier done) throws Exception {
		// At most 1000 polls about 10 ms apart, roughly ten seconds, before the final assert fails
		// the test.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	ListView list(int id) {
		return (ListView) radio.findViewById(id);
	}

	/** The texts of each row the list's adapter shows, the row's TextViews joined by spaces. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing a null convertView makes the adapter build a fresh row. Every child of the
			// row is cast to TextView.
			ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
			String text = "";
			for (int j = 0; j < row.getChildCount(); j++) {
				// For example, children "00:00" and "Kajian Subuh" give "00:00 Kajian Subuh".
				text += (j > 0 ? " " : "") + ((TextView) row.getChildAt(j)).getText();
			}
			rows.add(text);
		}
		return rows;
	}

	String status() {
		return ((TextView) radio.findViewById(R.id.recd)).getText().toString();
	}

	int art(int id) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, so the art can
		// be compared with R.drawable ids.
		return shadowOf(((ImageView) radio.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	void click(int id) {
		radio.findViewById(id).performClick();
	}

	void play() throws Exception {
		click(R.id.play);
		waitFor(() -> radio.mp.isPlaying());
	}

	/** Taps the schedule's row pos and opens the details screen that the tap starts. */
	VideoPlay details(int pos) {
		list(R.id.lsv_acara).performItemClick(null, pos, pos);
		// getNextStartedActivity takes the intent the tap recorded, so each call sees a new start.
		Intent intent = shadowOf(radio).getNextStartedActivity();
		assertEquals(VideoPlay.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(VideoPlay.class, intent).setup().get();
	}

	/** The first view of type in root's tree. */
	static <T> T find(View root, Class<T> type) {
		// A depth-first, pre-order search in which root itself counts. It returns null when
		// nothing in the tree matches.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void startShowsStandbyWithOffArt() {
		// This checks that the package's launch intent targets Radio.
		assertEquals(Radio.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("id.rnh.apps").getComponent().getClassName());
		start();
		assertFalse(radio.getSupportActionBar().isShowing());
		assertEquals("Radio Standby", status());
		assertEquals(R.drawable.play, art(R.id.play));
		assertEquals(R.drawable.record_off, art(R.id.record));
		assertEquals(R.drawable.stop_off, art(R.id.stop));
	}

	@Test
	public void liveListShowsTheProgrammeOnAirNow() throws Exception {
		startLoaded();
		// At 10:00 only the programme running from 09:00 to 17:00 meets StationServer's rule that
		// start <= now < end.
		assertEquals(Arrays.asList("09:00 NOW LIVE Kabar Rabu"), rows(list(R.id.lsv_live)));
	}

	@Test
	public void scheduleShowsTodaysProgrammesInOrder() throws Exception {
		startLoaded();
		assertEquals(Arrays.asList("00:00 Kajian Subuh", "09:00 Kabar Rabu", "17:00 Ngaji Sore"),
				rows(list(R.id.lsv_acara)));
	}

	@Test
	public void noNetworkShowsInternetConnectionError() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network, getActiveNetworkInfo returns null, which is the no-network
		// case.
		shadowOf(cm).setActiveNetworkInfo(null);
		start();
		assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
		assertEquals("Internet Connection Error",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void emptyAnswerShowsServerConnectionErrorAndEmptyLists() throws Exception {
		server.stop(0);
		// This server answers every path with status 200 and length -1, which means no body. The
		// proxy host set by start stays, and only the port moves to this server.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		server.start();
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		start();
		// The test waits for two toasts before it reads the dialog, and it expects both lists to
		// be left without adapters.
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("Server Connection Error",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(list(R.id.lsv_acara).getAdapter());
		assertNull(list(R.id.lsv_live).getAdapter());
	}

	@Test
	public void playConnectsThenPlaysAndRefusesASecondPlay() throws Exception {
		start();
		click(R.id.play);
		// The dialog is taken before waiting, so the test can later check that it closed once
		// playback began.
		Dialog connecting = ShadowDialog.getLatestDialog();
		assertEquals("Menyambung ke Server Radio",
				((TextView) connecting.findViewById(android.R.id.message)).getText().toString());
		waitFor(() -> radio.mp.isPlaying());
		assertFalse(connecting.isShowing());
		assertEquals(R.drawable.play_on, art(R.id.play));
		assertEquals(R.drawable.stop, art(R.id.stop));
		assertEquals(R.drawable.record, art(R.id.record));
		assertEquals(View.VISIBLE, radio.findViewById(R.id.imageGif).getVisibility());
		assertEquals(View.GONE, radio.findViewById(R.id.imageLogoRadio).getVisibility());
		// A second play while the player is playing is expected to be refused with a toast.
		click(R.id.play);
		assertEquals("Channel Radio sedang Bekerja, Stop Terlebih Dahulu",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failingStreamShowsServerOffline() throws Exception {
		// This makes the player throw the IOException for STREAM in place of using the media info.
		ShadowMediaPlayer.addException(DataSource.toDataSource(STREAM), new java.io.IOException("offline"));
		start();
		// With EMULATE, a call made in an invalid state reports an error as a real player would,
		// rather than throwing.
		shadowOf(radio.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		click(R.id.play);
		waitFor(() -> status().equals("Server Offline / Internetmu Mati"));
		assertFalse(radio.mp.isPlaying());
	}

	@Test
	public void playWorksAgainAfterTheStreamFails() throws Exception {
		start();
		shadowOf(radio.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		play();
		// a dropped stream leaves the player in its error state, as a failed prepare() does
		shadowOf(radio.mp).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
		// The first play after the error is expected to show the offline status, and the play()
		// that follows must succeed.
		click(R.id.play);
		waitFor(() -> status().equals("Server Offline / Internetmu Mati"));
		play();
	}

	@Test
	public void stopResetsThePlayerAndPlayWorksAgain() throws Exception {
		start();
		play();
		click(R.id.stop);
		// IDLE shows that stop reset the player, which is why the play() at the end can prepare
		// again.
		assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(radio.mp).getState());
		assertEquals("Radio Sample Station telah distop", ShadowToast.getTextOfLatestToast());
		assertEquals("Radio di Matikan", status());
		assertEquals(R.drawable.play, art(R.id.play));
		assertEquals(R.drawable.stop_off, art(R.id.stop));
		assertEquals(R.drawable.record_off, art(R.id.record));
		assertEquals(View.VISIBLE, radio.findViewById(R.id.imageLogoRadio).getVisibility());
		assertEquals(View.GONE, radio.findViewById(R.id.imageGif).getVisibility());
		play();
	}

	@Test
	public void recordSavesTheStreamUntilStop() throws Exception {
		start();
		// Record before play is expected to do nothing: the status stays the same and no recorder
		// thread exists.
		click(R.id.record);
		assertEquals("Radio Standby", status());
		assertNull(radio.recorderThread);

		play();
		List<String> statuses = new ArrayList<String>();
		((TextView) radio.findViewById(R.id.recd)).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				statuses.add(s.toString());
			}
		});
		click(R.id.record);
		File dir = new File(Environment.getExternalStorageDirectory(), "SampleStation/ngrekam");
		// The stream sends 400 bytes every 50 ms, which is 8000 a second, so more than 2000 bytes
		// means a quarter second of audio has been saved.
		waitFor(() -> dir.list() != null && dir.list().length == 1 && dir.listFiles()[0].length() > 2000);
		click(R.id.stop);
		Thread recorder = radio.recorderThread;
		// join waits up to five seconds, so stop has to end the recorder thread within that time.
		recorder.join(5000);
		assertFalse(recorder.isAlive());
		assertEquals(Arrays.asList("Nembe ngrekam", "Sampun kesimpen", "Radio di Matikan"), statuses);

		File file = dir.listFiles()[0];
		// The name is expected to be a four-digit field, then four two-digit fields, then the
		// station name and .mp3, all joined by underscores.
		assertTrue(file.getName().matches("\\d{4}_\\d\\d_\\d\\d_\\d\\d_\\d\\d_Sample_Station\\.mp3"));
		byte[] saved = Files.readAllBytes(file.toPath());
		// The saved file has to equal the stream from its first byte, with nothing dropped or
		// added.
		byte[] sent = new byte[saved.length];
		for (int i = 0; i < sent.length; i++) {
			sent[i] = StationServer.sample(i);
		}
		assertArrayEquals(sent, saved);
	}

	@Test
	public void backAndHomeKeepPlayingAndDestroyStops() throws Exception {
		start();
		play();
		// the home item goes through onBackPressed
		shadowOf(radio).clickMenuItem(android.R.id.home);
		// Back moves the task to the background rather than finishing the activity, so playback
		// goes on.
		assertTrue(shadowOf(radio).isTaskMovedToBack());
		assertFalse(radio.isFinishing());
		assertTrue(radio.mp.isPlaying());

		click(R.id.record);
		// The test waits for recordingStream, so the destroy below happens while a recording is
		// open.
		waitFor(() -> radio.recordingStream != null);
		controller.pause().stop().destroy();
		assertEquals("Radio Stoped", ShadowToast.getTextOfLatestToast());
		// END means the player was released on destroy, and the recorder thread is then expected
		// to end as well.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(radio.mp).getState());
		Thread recorder = radio.recorderThread;
		recorder.join(5000);
		assertFalse(recorder.isAlive());
	}

	@Test
	public void searchKeepsTitlesStartingWithTheQueryUntilItLosesFocus() throws Exception {
		startLoaded();
		View decor = radio.getWindow().getDecorView();
		// The first action item opens the search view.
		find(decor, ActionMenuView.class).getChildAt(0).performClick();
		SearchView search = find(decor, SearchView.class);
		// "KA" keeps "Kajian Subuh" and "Kabar Rabu" but drops "Ngaji Sore", so the match is on
		// the start of the title, regardless of case.
		search.setQuery("KA", false);
		assertEquals(Arrays.asList("00:00 Kajian Subuh", "09:00 Kabar Rabu"), rows(list(R.id.lsv_acara)));
		// Row 1 of the filtered list has to open Kabar Rabu, so filtered positions map to the
		// right programme.
		assertEquals("Kabar Rabu", ((TextView) details(1).findViewById(R.id.jamacara)).getText().toString());

		EditText field = find(search, EditText.class);
		assertTrue(field.hasFocus());
		// Losing focus is expected to remove the search view from the tree and bring back all
		// three rows.
		field.clearFocus();
		assertNull(find(decor, SearchView.class));
		assertEquals(3, list(R.id.lsv_acara).getAdapter().getCount());
	}

	@Test
	public void tappingARowOpensItsDetails() throws Exception {
		startLoaded();
		VideoPlay details = details(1);
		assertEquals("09:00 - 17:00", ((TextView) details.findViewById(R.id.jammulai)).getText().toString());
		assertEquals("Kabar Rabu", ((TextView) details.findViewById(R.id.jamacara)).getText().toString());
		assertEquals("Kabar dan sapa pendengar",
				((TextView) details.findViewById(R.id.jamdeskripsi)).getText().toString());
	}

	@Test
	public void adsListShowsEachIconFromTheServer() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<ItemAllAds> ads = new ArrayList<ItemAllAds>();
		// The first two icons are expected to load with the sizes below. The third is expected to
		// end with a drawable that holds no bitmap.
		for (String icon : new String[] { "iklan1.png", "iklan2.png", "none.png" }) {
			ItemAllAds ad = new ItemAllAds();
			ad.setAdsIconurl(icon);
			ads.add(ad);
		}
		AllAdsListAdapter adapter = new AllAdsListAdapter(activity, R.layout.all_ads_item, ads);
		ImageView[] views = new ImageView[3];
		for (int i = 0; i < 3; i++) {
			views[i] = (ImageView) adapter.getView(i, null, null);
		}
		waitFor(() -> Arrays.stream(views).allMatch(view -> view.getDrawable() != null));
		int[][] sizes = { { 40, 30 }, { 64, 48 } };
		for (int i = 0; i < 2; i++) {
			Bitmap icon = ((BitmapDrawable) views[i].getDrawable()).getBitmap();
			assertArrayEquals(sizes[i], new int[] { icon.getWidth(), icon.getHeight() });
		}
		assertNull(((BitmapDrawable) views[2].getDrawable()).getBitmap());
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-hdpi")
	public void screenHelpersConvertAtTheDisplaysDensity() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(480f, Radio.getWidthInPx(context), 0);
		assertEquals(720f, Radio.getHeightInPx(context), 0);
		assertEquals(17, Radio.dip2px(context, 11));
		assertEquals(22, Radio.px2dip(context, 33));
	}
}
