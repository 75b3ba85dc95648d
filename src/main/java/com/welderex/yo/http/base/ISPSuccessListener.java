/*
 * Callback contract receiving a message string and an untyped response object.
 */
package com.welderex.yo.http.base;

public interface ISPSuccessListener {
    
    void onResponse(String errorMsg, Object response);
    
}
