/*
 * Holds one shared Gson instance with default settings for JSON conversion.
 */
package com.mb.picvisionlive.frame.base.app;

import com.google.gson.Gson;

public class GsonHolder {

	public static final Gson gson = new Gson();

}
