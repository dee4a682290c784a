/*
 * Declares an empty interface with no members, usable only as a type.
 */
package com.mb.picvisionlive.business.biz.api;

public interface ApiMarker {

}
