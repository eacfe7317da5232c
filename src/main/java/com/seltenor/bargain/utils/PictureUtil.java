package com.seltenor.bargain.utils;

/**
 * An empty class: it declares no fields, constructors or methods.
 */
public class PictureUtil {

}
