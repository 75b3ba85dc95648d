/*
 * Model for the points-usage screen; it declares no requests.
 */
package com.welderex.yo.activity_new.order.model;

import com.welderex.yo.activity_new.order.contract.ScoreUsedContract;

public class ScoreUsedModel implements ScoreUsedContract.Model {
}
