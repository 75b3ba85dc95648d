/*
 * Binding id constants: only _all exists, as id 0, which DataBinderMapperImpl names.
 */
package com.welderex.yo;

public class BR {
  public static final int _all = 0;
}
