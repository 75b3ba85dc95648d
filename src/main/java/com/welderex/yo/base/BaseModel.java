/*
 * Marker interface with no methods, used as the model type bound.
 */
package com.welderex.yo.base;

public interface BaseModel {

}
