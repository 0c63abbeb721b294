/*
 * Application subclass holding two process-wide values, a client Calendar and a server string,
 * through plain accessors; both stay null until set.
 */
package com.belredor.wisdom.bean;

import android.app.Application;

import java.util.Calendar;

public class AppConstants extends Application {
	private Calendar clientC;
	private String ServerC;
	
	public Calendar getClientC() {
		return clientC;
	}
	
	public void setClientC(Calendar clientC) {
		this.clientC = clientC;
	}
	
	public String getServerC() {
		return ServerC;
	}
	
	public void setServerC(String serverC) {
		ServerC = serverC;
	}
	

}
