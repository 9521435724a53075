/*
 * Reads parallel string arrays from the starting intent and fills three text views with the
 * entries at one shared index.
 */
package id.rnh.apps;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.Arrays;

/**
 * Shows one programme of the schedule: the one whose id, passed as POSITION, stands in JADWAL_ID.
 */
public class VideoPlay extends SherlockActivity {

	TextView jammulai, jamacara;
	TextView jamdeskripsi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_play);

		Intent i = getIntent();
		// The index is where POSITION's value, as a string, sits in JADWAL_ID. For example, ids
		// {"1","2","3"} with POSITION 2 give index 1. When the id is absent, indexOf gives -1 and
		// the array reads below throw.
		int position = Arrays.asList(i.getStringArrayExtra("JADWAL_ID"))
				.indexOf(String.valueOf(i.getIntExtra("POSITION", 0)));

		jammulai = (TextView) findViewById(R.id.jammulai);
		jamacara = (TextView) findViewById(R.id.jamacara);
		jamdeskripsi = (TextView) findViewById(R.id.jamdeskripsi);

		// Start and end are joined with a spaced dash, for example "09:00 - 17:00".
		jammulai.setText(i.getStringArrayExtra("JADWAL_MULAI")[position] + " - "
				+ i.getStringArrayExtra("JADWAL_AKHIR")[position]);
		jamacara.setText(i.getStringArrayExtra("JADWAL_ACARA")[position]);
		jamdeskripsi.setText(i.getStringArrayExtra("JADWAL_DESKRIPSI")[position]);
	}
}
