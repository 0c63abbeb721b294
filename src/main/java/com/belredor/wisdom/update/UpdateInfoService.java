/*
 * Fetches a text file over HTTP and turns it into an UpdateInfo by splitting the text on "&". The
 * pieces at indices 1, 2 and 3 become the version, the description and the download URL.
 */
package com.belredor.wisdom.update;

import android.content.Context;

import com.belredor.wisdom.util.LogHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateInfoService {

	public UpdateInfoService(Context context) {
	}

	/**
	 * Read errors are printed and swallowed, leaving partial or empty text. With fewer than three
	 * "&" separators, the split indexing throws ArrayIndexOutOfBoundsException.
	 */
	public UpdateInfo getUpDateInfo() throws Exception {
		String path = "http://downloads.example:9875/Down/update.txt";
		StringBuffer sb = new StringBuffer();  
	    String line = null;  
	    BufferedReader buffer = null;
		try {
			URL url = new URL(path);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
			buffer = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));  
		    // Lines are appended without separators, so line breaks in the file are lost before
		    // splitting.
		    while( (line = buffer.readLine()) != null){  
		        sb.append(line);  
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (buffer!=null) {
				try {
					buffer.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				
			}
		}
	    
		String info = sb.toString();
		UpdateInfo updateInfo = new UpdateInfo();
		// Piece 0, the text before the first "&", is ignored.
		updateInfo.setVersion(info.split("&")[1]);
		LogHelper.i(info.split("&")[1]);
		updateInfo.setDescription(info.split("&")[2]);
		updateInfo.setUrl(info.split("&")[3]);
        return updateInfo;
	}

}
