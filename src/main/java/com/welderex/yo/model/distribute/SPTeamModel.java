package com.welderex.yo.model.distribute;

public class SPTeamModel {
}
