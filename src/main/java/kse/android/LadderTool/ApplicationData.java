/*
 * Records one usage session and posts it as JSON. StartSesssion creates a Session and its Data
 * together, stamps the start time and notes the clock. The set methods add milliseconds per view
 * into Data and copy each total into Session as an h:m:s string. SendData adds the elapsed session
 * time, serializes Session with Gson and sends it on a new thread, which then clears the session.
 * Every method locks this instance, and each setter does nothing while info is null, so
 * StartSesssion must run first.
 */
package kse.android.LadderTool;

import android.app.Application;
import android.text.format.Time;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApplicationData  extends Application {
	 /**
	  * Null means no session is open. Together with data it is set only in StartSesssion and
	  * cleared only after a send.
	  */
	 Session info = null;
	 Data    data = null;
	 /**
	  * Wall-clock milliseconds at StartSesssion; SendData subtracts it from the current time to
	  * get the session length.
	  */
	 long lStartTime = 0;
	 @Override
	public void onCreate() {
	        super.onCreate();
	    }
	synchronized void StartSesssion()
	{
		 Time   now = new Time();
		 now.setToNow();
		 info = new Session();
		 data = new Data();
		 info.Date =  now.toString();
         // Keeps the first 15 characters. Characters 0-3, 4-5 and 6-7 are joined with slashes,
         // character 8 stands alone, and 9-10, 11-12 and 13-14 are joined with colons, followed by
         // the current timezone ID.
         String timeDate = info.Date.substring(0, 15);
         info.Date = timeDate.substring(0, 4) + "/" + timeDate.substring(4, 6) + "/" + timeDate.substring(6, 8) + " "
                 + timeDate.substring(8, 9) + " " + timeDate.substring(9, 11) + ":" + timeDate.substring(11, 13) + ":"
                 + timeDate.substring(13, 15) + " " + Time.getCurrentTimezone();
         lStartTime = System.currentTimeMillis();
	}
	synchronized void SendData()
	{
		if (info != null){
			long lSessionTime = System.currentTimeMillis() - lStartTime;
		    // Example: 3,725,000 ms gives ss = 3725 % 60 = 5, mm = 62 % 60 = 2 and hh = 1, so the
		    // string is "1:2:5". Parts are not zero-padded, and hours wrap at 24.
		    int ss = (int) (lSessionTime / 1000) % 60;
	        int mm = (int) ((lSessionTime / (1000 * 60)) % 60);
	        int hh = (int) ((lSessionTime / (1000 * 60 * 60)) % 24);
		    info.SessionTime = hh + ":" + mm + ":" + ss;
		 Gson gson = new Gson(); 
		 // Serialized here, under the lock, so the worker thread sends a fixed string even if
		 // setters change info later.
		 final String json = gson.toJson(info, Session.class);
		 // Kept so the worker clears the session only if no new session has replaced it by then.
		 final Session sent = info;
		 // Keeps the blocking HTTP exchange off the caller's thread.
		 Thread   objThread=  new Thread(new Runnable() {
             public void run() {
                 HttpURLConnection httpcon = null;
                 try {
                     URL url = new URL("https://analytics.example/laddertool/getdata.php");
                     httpcon  = (HttpURLConnection) url.openConnection();
                     httpcon.setDoOutput(true);
                     httpcon.setRequestProperty("Content-Type", "application/json");
                     httpcon.setRequestProperty("Accept", "application/json");
                     httpcon.setRequestMethod("POST");
                     httpcon.connect();
                     //Write 
                   
                     byte[] outputBytes = json.getBytes("UTF-8");
                     OutputStream os = httpcon.getOutputStream();
                     try {
                         os.write(outputBytes);
                     } finally {
                         os.close();
                     }
                     //Read 
                     char[] buf = new char[1024];
                     // Reads one chunk of the reply, up to 1024 chars, before the connection is
                     // closed.
                     InputStream objS = httpcon.getInputStream();
                 	InputStreamReader isr = new InputStreamReader(objS);
                 	try {
                 		isr.read(buf);
                 	} finally {
                 		isr.close();
                 	}

                 } 
                 catch (Exception e) 
                 {
                     // Any failure is only printed. This includes an error status, for which
                     // getInputStream throws. The session is still cleared in the finally block.
                     e.printStackTrace();
                 }
                 finally
                 {
                	         if (httpcon != null)
                	             httpcon.disconnect();
                	         // Runs on success or failure, so the setters do nothing until
                	         // StartSesssion is called again; a session started since this send is kept.
                	         synchronized (ApplicationData.this) {
                	             if (info == sent) {
                	                 info = null;
                	                 data = null;
                	             }
                	         }
                 }

             }
		 });
   		 objThread.start();
		}
		
	}
	/**
	 * Stored only while a session is open; it is sent with the next SendData.
	 */
	public synchronized void setEmail(String  a_email)
	{
		if (info != null)
			info.Email =  a_email;
	}
	/**
	 * Gson writes these field names as the JSON keys. The view times stay "0:0:0" if their setter
	 * is never called.
	 */
	static class Session
	{
		 String   Date;
		 String   Email = " ";
		 String   SessionTime = "0:0:0";
		 String   LadderViewtime = "0:0:0";
		 String   PIDTime = "0:0:0";
		 String   DataViewTime = "0:0:0";
		 Session()
		 {
			 
		 }
	}
	/**
	 * Running millisecond totals for each view. Only the formatted strings in Session are sent.
	 */
	class Data
	{
		 long   LadderViewtime = 0;
		 long   PIDTime = 0;
		 long   DataViewTime = 0;
	}
	/**
	 * Adds a_ltime to the running total and reformats the whole total. Example: calls with 40,000
	 * and then 30,000 give 70,000 ms, shown as "0:1:10".
	 */
	public synchronized void setLadderviewTime(long    a_ltime)
	{
		long lSessionTime;
		if (info != null)
		{
			// data is non-null here, because it is always created and cleared together with info.
			data.LadderViewtime += a_ltime;
			lSessionTime = data.LadderViewtime;
		    int ss = (int) (lSessionTime / 1000) % 60;
	        int mm = (int) ((lSessionTime / (1000 * 60)) % 60);
	        int hh = (int) ((lSessionTime / (1000 * 60 * 60)) % 24);
		    info.LadderViewtime = hh + ":" + mm + ":" + ss;
		}
	}
	/**
	 * Same accumulation as setLadderviewTime, for the data view total.
	 */
	public synchronized void setDataviewTime(long    a_ltime)
	{
		long lSessionTime;
		if (info != null){
			data.DataViewTime += a_ltime;
			lSessionTime = data.DataViewTime;
		    int ss = (int) (lSessionTime / 1000) % 60;
	        int mm = (int) ((lSessionTime / (1000 * 60)) % 60);
	        int hh = (int) ((lSessionTime / (1000 * 60 * 60)) % 24);
		    info.DataViewTime = hh + ":" + mm + ":" + ss;
		}
	}
	/**
	 * Same accumulation as setLadderviewTime, for the PID total.
	 */
	public synchronized void setPIDTime(long    a_ltime)
	{
		long lSessionTime;
		if (info != null){
			data.PIDTime += a_ltime;
			lSessionTime = data.PIDTime;
		    int ss = (int) (lSessionTime / 1000) % 60;
	        int mm = (int) ((lSessionTime / (1000 * 60)) % 60);
	        int hh = (int) ((lSessionTime / (1000 * 60 * 60)) % 24);
		    info.PIDTime = hh + ":" + mm + ":" + ss;
		}
	}
}
