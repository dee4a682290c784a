package com.mb.picvisionlive.frame.cache;

/**
 * Empty base type. UserCache extends it and adds only static members.
 */
public class CacheBase {

}
