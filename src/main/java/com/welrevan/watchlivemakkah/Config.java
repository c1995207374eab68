/*
 * Holds app-wide string constants: the application name and the base address of the app server.
 */
package com.welrevan.watchlivemakkah;

import java.io.Serializable;

public class Config implements Serializable {

	private static final long serialVersionUID = 1L;

	//Strings
	public static final String APPLICATION_NAME = "watch-live-makkah";
	public static final String SERVER_URL = "http://appserver.example/apps/100islamicapps/";

}
