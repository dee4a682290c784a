/*
 * Keeps the AppContext passed to its constructor in a private field.
 */
package com.mb.picvisionlive.frame.di;

import com.mb.picvisionlive.frame.base.app.AppContext;

public class AppContextHolder {

    private AppContext appContext = null;

    public AppContextHolder(AppContext appContext) {
        this.appContext = appContext;
    }
}
