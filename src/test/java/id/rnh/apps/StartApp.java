/*
 * Reuses RadioTest's STREAM, waitFor and rows, so any change to those helpers also changes this
 * run. It asserts nothing beyond the wait for both lists.
 */
package id.rnh.apps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Clock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import station.StationServer;

/**
 * Starts the app as Android would, under Robolectric: the launcher activity, with the station's
 * replacement server running. Prints what the screen shows and writes target/radio.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// With the system clock, which programmes appear depends on the day and time of the run.
		StationServer.start(Clock.systemDefaultZone());
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RadioTest.STREAM), new MediaInfo(3600000, 0));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("id.rnh.apps");
		// The activity class is taken by name from the launch intent, so the run follows whatever
		// the manifest marks as launcher.
		Activity radio = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		ListView live = (ListView) radio.findViewById(R.id.lsv_live);
		ListView schedule = (ListView) radio.findViewById(R.id.lsv_acara);
		RadioTest.waitFor(() -> live.getAdapter() != null && schedule.getAdapter() != null);

		System.out.println("Status: " + ((TextView) radio.findViewById(R.id.recd)).getText());
		System.out.println("Live: " + RadioTest.rows(live));
		System.out.println("Jadwal: " + RadioTest.rows(schedule));

		View screen = radio.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size. NATIVE graphics mode makes draw produce
		// real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory has to exist under the working directory, or FileOutputStream
		// throws. try-with-resources closes the file even if compress fails.
		try (FileOutputStream out = new FileOutputStream("target/radio.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/radio.png");
	}
}
