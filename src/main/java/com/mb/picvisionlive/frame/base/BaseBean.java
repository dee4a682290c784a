/*
 * Empty Serializable base class; every subclass inherits Java serialization.
 */
package com.mb.picvisionlive.frame.base;

import java.io.Serializable;

public class BaseBean implements Serializable{


}
