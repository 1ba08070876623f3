/*
 * An empty public class with no fields, methods or supertype.
 */
package com.obnoro.cn.obnoro.ui.base;

public class BaseAdapter{
}
