package com.welderex.yo.model.person;

public class SPInvitation {
}
