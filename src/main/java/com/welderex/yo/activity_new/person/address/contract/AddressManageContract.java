/*
 * Declares an empty contract interface with no view, model or presenter members.
 */
package com.welderex.yo.activity_new.person.address.contract;

public interface AddressManageContract {
}
