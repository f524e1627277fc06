/*
 * Shows the stored error log. onCreate sets an optional title from the "summary" extra, clears the
 * text view and starts LoadLogTask. The task shows a blocking progress dialog, reads ErrorLog.txt
 * from the cache path off the UI thread into logText, and then puts the text on screen and
 * dismisses the dialog. Back returns to BackupProgressActivity.
 */
package com.jalrorio.mobilemagnet;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardania.mediaextractor.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shows the error log to the user.
 */
public class LogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hl_log);

        setupActionBar();

        registerUsageReceiver();

        Intent intent=getIntent();
        // The "summary" extra is optional; without it the layout's own title stays.
        String summary=intent.getStringExtra("summary");
        if (summary!=null) {
            ((TextView)(findViewById(R.id.setting_title))).setText(summary);
        }

        Button btn=(Button)findViewById(R.id.back);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView logView = ((TextView)findViewById(R.id.log_text));
        // Cleared so the view is empty while the task reads the file.
        logView.setText("");

        // read the log file
        new LoadLogTask().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        unregisterUsageReceiver();
        super.onDestroy();
    }

    /**
     * Brings BackupProgressActivity forward, reusing it if it is already on top, and then lets the
     * default back handling finish this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, BackupProgressActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * Its string parameters are not used for locating the log, and the Integer result is always 1,
     * so displayLog gets the same value on success and on failure.
     */
    class LoadLogTask extends AsyncTask<String, Integer, Integer> {

    	/**
    	 * Created and shown in onPreExecute, dismissed in displayLog; it is not cancelable, so the
    	 * screen stays blocked until loading ends.
    	 */
    	ProgressDialog progressDialog;
        /**
         * Filled on the background thread and read in onPostExecute on the UI thread, which runs
         * only after doInBackground returns.
         */
        String logText = "";
        
        @Override
        protected void onPreExecute() {
        	super.onPreExecute();
        	progressDialog = new ProgressDialog(LogActivity.this); 
        	progressDialog.setTitle(R.string.hl_please_wait);    
        	progressDialog.setMessage(getString(R.string.hl_loading));
        	progressDialog.setCancelable(false); 
        	progressDialog.show();
        }
        
		@Override
		protected Integer doInBackground(String... params) {
			readErrorLog(params);
			
			return 1;
		}

        @Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			
			displayLog(result);
		}
        
        
        /**
         * Each line is appended with a trailing newline, so two lines "a" and "b" give "a\nb\n". A
         * missing or unreadable file is reported through BackupHelper. The text read so far is
         * kept, which is empty when the file is missing. The input stream is closed in the finally
         * block.
         */
        protected Integer readErrorLog(String... arg0) {
            String path=FileUtils.getCachePath(getApplicationContext()) +
              File.separator+"ErrorLog.txt";
        	File errorLogFile=new File(path);
        	FileInputStream fis = null;
			try {
				fis = new FileInputStream(errorLogFile);
				BufferedReader br = new BufferedReader(new InputStreamReader(fis));
	            String line;
	            
	            while ((line = br.readLine()) != null) {
	            	logText += line + "\n";
	            }
			} catch (FileNotFoundException e) {
				BackupHelper.reportException(getApplicationContext(), "Failed to read error log " + path, e);
				e.printStackTrace();
			} catch (IOException e) {
				BackupHelper.reportException(getApplicationContext(), "Failed to read error log " + path, e);
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			return 1;
        }
        
        /**
         * Must run on the UI thread because it updates the text view and dismisses the progress
         * dialog.
         */
        protected void displayLog(Integer result) {
            TextView logView = ((TextView)findViewById(R.id.log_text));
            logView.setText(logText);
            
            progressDialog.dismiss();
		}
    }
}
