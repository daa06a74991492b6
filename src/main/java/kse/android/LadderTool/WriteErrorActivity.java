/*
 * Shows an alert saying that writing the item named by the "Item Name" extra failed. Pressing OK
 * cancels the notification whose id is R.layout.data_view and closes this activity. The starting
 * intent must carry extras, since they are read without a check.
 */
package kse.android.LadderTool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Bundle;

public class WriteErrorActivity extends Activity
{
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		String strItemName = getIntent().getExtras().getString("Item Name");

		new AlertDialog.Builder(this)
				.setTitle("Data View")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage(strItemName + " - Write Data Failed")
				.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface arg0, int arg1)
					{
						NotificationManager notificationManager = (NotificationManager) getSystemService(Activity.NOTIFICATION_SERVICE);
						// The cancel id must match the id the notification was posted with for it
						// to be removed.
						notificationManager.cancel(R.layout.data_view);
						WriteErrorActivity.this.finish();
					}
				}).create().show();
	}
}
