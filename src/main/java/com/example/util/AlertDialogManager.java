package com.example.util;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogManager {

	/**
	 * Shows a dialog with the given title and message and an OK button that closes it.
	 */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}
}
