package com.baidu.mobads;

/**
 * Stands in for the Baidu SDK's ad view, in a version that lacks AdService, for the version check test
 */
public class AdView {
}
