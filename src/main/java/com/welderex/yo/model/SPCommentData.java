package com.welderex.yo.model;

public class SPCommentData {
}
